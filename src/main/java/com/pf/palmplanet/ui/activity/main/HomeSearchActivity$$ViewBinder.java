/*
 * Binds the views and click handlers of the home search screen to the activity's fields after the
 * base search screen's own bindings. bind first lets the parent binder run, then looks up each
 * view by id in the given source and casts it to the field's type. Four views send clicks to the
 * activity's onViewClicked through debouncing listeners. unbind reverses the field assignments so
 * the activity stops holding the views. The fields set here must stay in step with the @Bind
 * annotations in HomeSearchActivity, and the click ids with its @OnClick list.
 */
package com.pf.palmplanet.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity$$ViewBinder;
import com.pf.palmplanet.widget.FlexBoxLayoutMaxLines;

/**
 * 首页的搜索
 */
public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> extends BaseSearchActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the shared search views first, so everything the base class sets up is
        // in place before this screen's views are assigned.
        super.bind(finder, target, source);

        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so every view bound here must exist in the inflated layout.
        target.tvHistoryTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_history_tag, "field 'tvHistoryTag'"),
                R.id.tv_history_tag,
                "field 'tvHistoryTag'");

        // This one lookup serves both the ivDelete field and its click listener, which is why the
        // description names both.
        View ivDelete = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = (ImageView) finder.castView(ivDelete, R.id.iv_delete, "field 'ivDelete'");
        // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
        // the activity, which then switches on its id.
        ivDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.fblHistory = (FlexBoxLayoutMaxLines) finder.castView((View) finder.findRequiredView(source, R.id.fbl_history, "field 'fblHistory'"),
                R.id.fbl_history,
                "field 'fblHistory'");

        target.llHsitoryDelete = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_delete, "field 'llHsitoryDelete'"),
                R.id.ll_history_delete,
                "field 'llHsitoryDelete'");

        target.tvHotTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_tag, "field 'tvHotTag'"),
                R.id.tv_hot_tag,
                "field 'tvHotTag'");
        target.fblHot = (FlexBoxLayoutMaxLines) finder.castView((View) finder.findRequiredView(source, R.id.fbl_hot, "field 'fblHot'"),
                R.id.fbl_hot,
                "field 'fblHot'");
        target.llHot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'"),
                R.id.ll_hot,
                "field 'llHot'");
        target.tabLayout = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"),
                R.id.tabLayout,
                "field 'tabLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
                R.id.recyclerView,
                "field 'recyclerView'");
        target.rlTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"),
                R.id.rl_title,
                "field 'rlTitle'");
        // tv_right, iv_history_shrink and iv_hot_shrink are looked up only to attach a listener;
        // no field keeps them.
        View view3 = (View) finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.iv_history_shrink, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.iv_hot_shrink, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    /**
     * Clears the ten fields assigned in bind after the parent unbinds its own; the click listeners
     * attached in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvHistoryTag = null;
        target.ivDelete = null;
        target.fblHistory = null;
        target.llHsitoryDelete = null;
        target.tvHotTag = null;
        target.fblHot = null;
        target.llHot = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.rlTitle = null;

    }
}
