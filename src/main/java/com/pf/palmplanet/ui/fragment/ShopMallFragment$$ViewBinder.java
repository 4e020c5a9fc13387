/*
 * Finds each view the fragment uses by resource id, casts it to the declared widget type and
 * stores it in the matching field of the target fragment. It wires six of those views to the
 * fragment's single onViewClicked method. unbind later clears the same fifteen fields. bind must
 * finish before ShopMallFragment reads any of these fields. The description strings passed to the
 * finder are only the text reported when a view is missing or has the wrong type.
 */
package com.pf.palmplanet.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class ShopMallFragment$$ViewBinder<T extends ShopMallFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call must come right
        // after the lookup of its own view, before the next assignment.
        View view;
        // findRequiredView fails and reports the description text if the layout has no view with
        // this id. castView fails the same way if the view is not the expected widget class.
        view = (View) finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = (FrameLayout) finder.castView(view, R.id.fl, "field 'fl'");
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        // A DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, which tells the views apart by id. A new
                // clickable view therefore also needs a case there.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_shopCar, "field 'rlShopCar'");
        target.rlShopCar = (RelativeLayout) finder.castView(view, R.id.rl_shopCar, "field 'rlShopCar'");
        view = (View) finder.findRequiredView(source, R.id.rl_home_title, "field 'rlHomeTitle'");
        target.rlHomeTitle = (RelativeLayout) finder.castView(view, R.id.rl_home_title, "field 'rlHomeTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_home_bottom, "field 'llHomBottom'");
        target.llHomBottom = (LinearLayout) finder.castView(view, R.id.ll_home_bottom, "field 'llHomBottom'");
        view = (View) finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop' and method 'onViewClicked'");
        target.ivToTop = (ImageView) finder.castView(view, R.id.iv_toTop, "field 'ivToTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_shop, "field 'rbShop'");
        target.rbShop = (RadioButton) finder.castView(view, R.id.rb_shop, "field 'rbShop'");
        view = (View) finder.findRequiredView(source, R.id.rb_find, "field 'rbFind'");
        target.rbFind = (RadioButton) finder.castView(view, R.id.rb_find, "field 'rbFind'");
        view = (View) finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = (RadioGroup) finder.castView(view, R.id.group, "field 'group'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_find, "field 'tvSearchFind' and method 'onViewClicked'");
        target.tvSearchFind = (TextView) finder.castView(view, R.id.tv_search_find, "field 'tvSearchFind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_top_title, "field 'rlTopTitle'");
        target.rlTopTitle = (RelativeLayout) finder.castView(view, R.id.rl_top_title, "field 'rlTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_title_center, "field 'ivTitleCenter' and method 'onViewClicked'");
        target.ivTitleCenter = (ImageView) finder.castView(view, R.id.iv_title_center, "field 'ivTitleCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast type must match the widget declared in the layout for v_info_dot, or castView
        // fails when the view is bound.
        view = (View) finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
        target.vInfoDot = (TextView) finder.castView(view, R.id.v_info_dot, "field 'vInfoDot'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, any access to these fields from the fragment throws
        // NullPointerException, so every UI update must happen before unbind.
        target.fl = null;
        target.tvSearch = null;
        target.rlShopCar = null;
        target.rlHomeTitle = null;
        target.llHomBottom = null;
        target.ivToTop = null;
        target.rbShop = null;
        target.rbFind = null;
        target.group = null;
        target.tvSearchFind = null;
        target.rlTopTitle = null;
        target.ivTitleLeft = null;
        target.ivTitleCenter = null;
        target.ivTitleRight = null;
        target.vInfoDot = null;
    }
}
