/*
 * Binds the required state layout view into the hot-destination screen's field and clears that
 * field on unbind.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class DestinationHotActivity$$ViewBinder<T extends DestinationHotActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.stateLayout = null;
    }

}
