/*
 * ButterKnife binder that finds R.id.state_layout in source, casts it to StateLayout and stores it
 * in the target's stateLayout; findRequiredView throws when the view is absent, and unbind clears
 * the field.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class CollectContentNewsFragment$$ViewBinder<T extends CollectContentNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.stateLayout = null;
    }
}
