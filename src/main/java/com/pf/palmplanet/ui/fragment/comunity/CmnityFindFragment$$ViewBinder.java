/*
 * Connects the discovery fragment's fields to views in its layout. bind looks up the required
 * state layout and publish button by id and assigns them to the target, and unbind sets both to
 * null so the fragment stops referencing those views.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class CmnityFindFragment$$ViewBinder<T extends CmnityFindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.iv_pub, "field 'ivPub'");
        target.ivPub = view;
    }
    @Override
    public void unbind(T target) {
        target.stateLayout = null;
        target.ivPub = null;
    }
}
