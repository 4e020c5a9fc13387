package com.pf.palmplanet.ui.fragment.person;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

/**
 * Binds the required state layout view onto the fragment field.
 */
public class CollectGoodsFragment$$ViewBinder<T extends CollectGoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the field on unbind to release the view.
        target.stateLayout = null;
    }
}
