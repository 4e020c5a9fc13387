/*
 * On bind, finds the view with id tabLayout in the source and casts it into the target's
 * CommonTabLayout field. findRequiredView fails with the "field 'tabLayout'" description if the
 * view is absent. Unbind sets the field back to null.
 */
package com.pf.palmplanet.base;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pf.palmplanet.R;

public class BaseTabFragmentActivity$$ViewBinder<T extends com.pf.palmplanet.base.BaseTabFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
    }
}
