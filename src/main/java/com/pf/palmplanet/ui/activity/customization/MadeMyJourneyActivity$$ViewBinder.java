/*
 * Connects the views of the trip-customization screen to fields of MadeMyJourneyActivity through
 * ButterKnife, and sends taps on six of those views to its onViewClicked method. bind looks up
 * each id in the source's view tree, casts the view to the field's declared type and assigns it.
 * Click-bearing views also receive a debouncing listener. unbind sets every field back to null.
 * The fields can only be read between a call to bind and the matching unbind.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class MadeMyJourneyActivity$$ViewBinder<T extends MadeMyJourneyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched. The finder handles whether that is an
     * activity or a view, so the lookups below stay the same either way.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. Each listener block below is attached to whichever
        // view was looked up just before it, so the order of these steps matters.
        View view;
        // findRequiredView fails with an error that includes the description string when the id is
        // absent. Every id listed here must therefore exist in the layout. root is a plain View,
        // so it needs no cast.
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = view;
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
        // castView converts the view to the field's declared type. It also fails, naming the
        // field, when the layout holds a different widget type.
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.ll_head_root, "field 'llHeadRoot'");
        target.llHeadRoot = finder.castView(view, R.id.ll_head_root, "field 'llHeadRoot'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.nestScrollView, "field 'nestScrollView'");
        target.nestScrollView = finder.castView(view, R.id.nestScrollView, "field 'nestScrollView'");
        view = finder.findRequiredView(source, R.id.tv_section_title_places, "field 'tvSectionTitlePlaces'");
        target.tvSectionTitlePlaces = finder.castView(view, R.id.tv_section_title_places, "field 'tvSectionTitlePlaces'");
        // The description names both the field and onViewClicked, so a missing view reports both
        // of its uses.
        view = finder.findRequiredView(source, R.id.rl_place_start, "field 'rlPlaceStart' and method 'onViewClicked'");
        target.rlPlaceStart = finder.castView(view, R.id.rl_place_start, "field 'rlPlaceStart'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled. A quick double tap therefore does not open the picker or start
        // submission twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners forward to one method, which branches on the id of the tapped
                // view.
                target.onViewClicked(v);
            }
        });
        // The generic ids iv_left, tv_content and iv_right are bound to the start-row fields
        // ivLeftPlaceS, tvContentPlaceS and ivRightPlaceS.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeftPlaceS'");
        target.ivLeftPlaceS = finder.castView(view, R.id.iv_left, "field 'ivLeftPlaceS'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContentPlaceS'");
        target.tvContentPlaceS = finder.castView(view, R.id.tv_content, "field 'tvContentPlaceS'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRightPlaceS'");
        target.ivRightPlaceS = finder.castView(view, R.id.iv_right, "field 'ivRightPlaceS'");
        view = finder.findRequiredView(source, R.id.ll_made_content, "field 'llMadeContentPlaceS'");
        target.llMadeContentPlaceS = finder.castView(view, R.id.ll_made_content, "field 'llMadeContentPlaceS'");
        view = finder.findRequiredView(source, R.id.tv_section_title_placee, "field 'tvSectionTitlePlaceE'");
        target.tvSectionTitlePlaceE = finder.castView(view, R.id.tv_section_title_placee, "field 'tvSectionTitlePlaceE'");
        view = finder.findRequiredView(source, R.id.tv_add_place_end, "field 'tvAddPlaceEnd' and method 'onViewClicked'");
        target.tvAddPlaceEnd = finder.castView(view, R.id.tv_add_place_end, "field 'tvAddPlaceEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llPlaceEnd is the container that destination chips are later added to.
        view = finder.findRequiredView(source, R.id.ll_place_end, "field 'llPlaceEnd'");
        target.llPlaceEnd = finder.castView(view, R.id.ll_place_end, "field 'llPlaceEnd'");
        view = finder.findRequiredView(source, R.id.tv_section_title_theme, "field 'tvSectionTitleTheme' and method 'onViewClicked'");
        target.tvSectionTitleTheme = finder.castView(view, R.id.tv_section_title_theme, "field 'tvSectionTitleTheme'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_theme, "field 'rvTheme'");
        target.rvTheme = finder.castView(view, R.id.rv_theme, "field 'rvTheme'");
        view = finder.findRequiredView(source, R.id.tv_theme_tip, "field 'tvThemeTip'");
        target.tvThemeTip = finder.castView(view, R.id.tv_theme_tip, "field 'tvThemeTip'");
        view = finder.findRequiredView(source, R.id.ll_section_traffic, "field 'llSectionTraffic'");
        target.llSectionTraffic = finder.castView(view, R.id.ll_section_traffic, "field 'llSectionTraffic'");
        view = finder.findRequiredView(source, R.id.tv_section_title_traffic_way, "field 'tvSectionTitleTrafficWay' and method 'onViewClicked'");
        target.tvSectionTitleTrafficWay = finder.castView(view, R.id.tv_section_title_traffic_way, "field 'tvSectionTitleTrafficWay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_traffic, "field 'rvTraffic'");
        target.rvTraffic = finder.castView(view, R.id.rv_traffic, "field 'rvTraffic'");
        view = finder.findRequiredView(source, R.id.tv_traffic_tip, "field 'tvTrafficTip'");
        target.tvTrafficTip = finder.castView(view, R.id.tv_traffic_tip, "field 'tvTrafficTip'");
        view = finder.findRequiredView(source, R.id.tv_tip_make, "field 'tvTipMake' and method 'onViewClicked'");
        target.tvTipMake = finder.castView(view, R.id.tv_tip_make, "field 'tvTipMake'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last binding is the submit button. Its tap leads to the validation in the activity.
        view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all 26 fields that bind assigned, so the activity no longer refers to the views. Any
     * read of them after this gets null.
     */
    @Override
    public void unbind(T target) {
        target.root = null;
        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.tvTitle = null;
        target.ivBg = null;
        target.llHeadRoot = null;
        target.recyclerView = null;
        target.nestScrollView = null;
        target.tvSectionTitlePlaces = null;
        target.rlPlaceStart = null;
        target.ivLeftPlaceS = null;
        target.tvContentPlaceS = null;
        target.ivRightPlaceS = null;
        target.llMadeContentPlaceS = null;
        target.tvSectionTitlePlaceE = null;
        target.tvAddPlaceEnd = null;
        target.llPlaceEnd = null;
        target.tvSectionTitleTheme = null;
        target.rvTheme = null;
        target.tvThemeTip = null;
        target.llSectionTraffic = null;
        target.tvSectionTitleTrafficWay = null;
        target.rvTraffic = null;
        target.tvTrafficTip = null;
        target.tvTipMake = null;
        target.btn = null;
    }
}
