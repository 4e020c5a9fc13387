/*
 * Binds BaseMyTabFragmentActivity's tabLayout field to the R.id.tabLayout view, failing through
 * findRequiredView when that view is absent, and nulls the field again on unbind.
 */
package com.pf.palmplanet.base;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.MyCommonTabLayout;

public class BaseMyTabFragmentActivity$$ViewBinder<T extends BaseMyTabFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (MyCommonTabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
    }
}
