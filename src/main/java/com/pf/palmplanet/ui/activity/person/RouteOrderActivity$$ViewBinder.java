/*
 * Connects RouteOrderActivity's three layout views to its fields and releases them again. bind
 * looks up each id in the source and casts the view to the field's type, failing with the quoted
 * field name if the view is missing or of another type. unbind sets the same three fields back to
 * null so the activity stops holding those views.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.MyCommonTabLayout;

/**
 * ButterKnife 代码自动生成。用于绑定组件
 */
public class RouteOrderActivity$$ViewBinder<T extends RouteOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.tabLayout = (MyCommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.stateLayout = null;
        target.llTop = null;
        target.tabLayout = null;
    }
}
