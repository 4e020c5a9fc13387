/*
 * ButterKnife binder that finds R.id.state_layout in source, casts it to StateLayout and assigns
 * it to the target's stateLayout; findRequiredView throws when it is missing, and unbind sets the
 * field back to null.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class CollectContentTravelFragment$$ViewBinder<T extends CollectContentTravelFragment>
        implements ButterKnife.ViewBinder<T> {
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
