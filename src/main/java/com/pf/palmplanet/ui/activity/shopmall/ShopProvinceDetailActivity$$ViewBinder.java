/*
 * Copies views out of the activity's layout into its view fields, wires two click handlers, and
 * clears those fields again on unbind. bind first lets the parent binder fill the fields it
 * handles, then looks up each id as a required view, casts it to the field's type and assigns it.
 * unbind runs the parent's unbind and then nulls every field this binder set. bind has to run
 * before the activity reads any of these fields, and after unbind they are all null.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.ExpandableTextView;

public class ShopProvinceDetailActivity$$ViewBinder<T extends ShopProvinceDetailActivity> extends BaseShopPlaceDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base activity's bound fields are already set before
        // this subclass's fields are filled.
        super.bind(finder, target, source);
        // Each lookup throws, with an error naming the field, if the id is not found under source;
        // castView does the same when the view is not of the field's type.
        target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        target.ctlTitle = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.ctlTitle, "field 'ctlTitle'"), R.id.ctlTitle, "field 'ctlTitle'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabL_bottom, "field 'tabLayout'"), R.id.tabL_bottom, "field 'tabLayout'");
        // The field is a plain View, so no castView type check is needed here.
        target.vTopShape = (View) finder.findRequiredView(source, R.id.v_top_shape, "field 'vTopShape'");
        target.ivBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
        target.llProduct = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
        target.gridL = (GridLayout) finder.castView((View) finder.findRequiredView(source, R.id.gridL, "field 'gridL'"), R.id.gridL, "field 'gridL'");
        target.llProvince = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_province, "field 'llProvince'"), R.id.ll_province, "field 'llProvince'");
        // The same view is both stored in tvProvince and given a listener, so it is kept in a
        // local and the description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = (TextView) finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same onViewClicked, and the activity tells them
                // apart with v.getId().
                target.onViewClicked(v);
            }
        });
        target.tvPinyin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pinyin, "field 'tvPinyin'"), R.id.tv_pinyin, "field 'tvPinyin'");
        // The local is reused for the second view that needs both a field and a click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_city_more, "field 'ivCityMore' and method 'onViewClicked'");
        target.ivCityMore = (ImageView) finder.castView(view, R.id.iv_city_more, "field 'ivCityMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cb is the sort checkbox that the activity later attaches to its sort popup.
        target.cb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb, "field 'cb'"), R.id.cb, "field 'cb'");
        target.tvDes = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        target.llAction1Content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action1_content, "field 'llAction1Content'"), R.id.ll_action1_content, "field 'llAction1Content'");
        target.llAction2Content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action2_content, "field 'llAction2Content'"), R.id.ll_action2_content, "field 'llAction2Content'");
        target.ivPs1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ps_1, "field 'ivPs1'"), R.id.iv_ps_1, "field 'ivPs1'");
        target.tvPsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ps_title, "field 'tvPsTitle'"), R.id.tv_ps_title, "field 'tvPsTitle'");
        target.ivPs2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ps_2, "field 'ivPs2'"), R.id.iv_ps_2, "field 'ivPs2'");
        target.llAction1Title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action1_title, "field 'llAction1Title'"), R.id.ll_action1_title, "field 'llAction1Title'");
        target.ivGy1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gy_1, "field 'ivGy1'"), R.id.iv_gy_1, "field 'ivGy1'");
        target.tvGyTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gy_title, "field 'tvGyTitle'"), R.id.tv_gy_title, "field 'tvGyTitle'");
        target.ivGy2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gy_2, "field 'ivGy2'"), R.id.iv_gy_2, "field 'ivGy2'");
        target.ivCx1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cx_1, "field 'ivCx1'"), R.id.iv_cx_1, "field 'ivCx1'");
        target.tvCxTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cx_title, "field 'tvCxTitle'"), R.id.tv_cx_title, "field 'tvCxTitle'");
        target.ivCx2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cx_2, "field 'ivCx2'"), R.id.iv_cx_2, "field 'ivCx2'");
        target.llAction3Content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action3_content, "field 'llAction3Content'"), R.id.ll_action3_content, "field 'llAction3Content'");
        target.llAction2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_action2, "field 'llAction2'"), R.id.ll_action2, "field 'llAction2'");
        // This is the container that the activity shows or hides as a whole, depending on whether
        // any activities came back.
        target.llRootActions = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root_actions, "field 'llRootActions'"), R.id.ll_root_actions, "field 'llRootActions'");
    }

    @Override
    public void unbind(T target) {
        // The parent unbind runs first, then this class's own fields are cleared, so the activity
        // no longer holds these view references.
        super.unbind(target);
        // Every field assigned in bind is nulled here; the click listeners are not removed from
        // the views themselves.
        target.stateLayout = null;
        target.ctlTitle = null;
        target.tabLayout = null;
        target.vTopShape = null;
        target.ivBg = null;
        target.llProduct = null;
        target.gridL = null;
        target.llProvince = null;
        target.tvProvince = null;
        target.tvPinyin = null;
        target.ivCityMore = null;
        target.cb = null;
        target.tvDes = null;
        target.llAction1Content = null;
        target.llAction2Content = null;
        target.ivPs1 = null;
        target.tvPsTitle = null;
        target.ivPs2 = null;
        target.llAction1Title = null;
        target.ivGy1 = null;
        target.tvGyTitle = null;
        target.ivGy2 = null;
        target.ivCx1 = null;
        target.tvCxTitle = null;
        target.ivCx2 = null;
        target.llAction3Content = null;
        target.llAction2 = null;
        target.llRootActions = null;
    }
}
