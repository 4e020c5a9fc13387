/*
 * Binds the state_layout view to the fragment's stateLayout field and releases that reference on
 * unbind.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class FindStoreAllFragment$$ViewBinder<T extends com.pf.palmplanet.ui.fragment.shopmall.FindStoreAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fails with an error naming field 'stateLayout' if the inflated layout lacks a view with id
    // state_layout.
    target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
