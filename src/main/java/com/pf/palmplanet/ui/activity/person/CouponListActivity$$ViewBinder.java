/*
 * ButterKnife binder for CouponListActivity. bind finds the state layout, the top bar and the tab
 * layout by id and casts each into its field, throwing if an id is missing. unbind sets the same
 * three fields back to null. No click handlers are bound here.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.MyCommonTabLayout;

public class CouponListActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.person.CouponListActivity> implements ButterKnife.ViewBinder<T> {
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
