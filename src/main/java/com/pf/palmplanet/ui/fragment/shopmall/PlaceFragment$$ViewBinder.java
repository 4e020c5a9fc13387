/*
 * Puts the state_layout view into the fragment's stateLayout field when bound and nulls that field
 * when unbound.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class PlaceFragment$$ViewBinder<T extends com.pf.palmplanet.ui.fragment.shopmall.PlaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // An absent state_layout view makes findRequiredView throw, and the message uses the given
    // field description.
    target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
