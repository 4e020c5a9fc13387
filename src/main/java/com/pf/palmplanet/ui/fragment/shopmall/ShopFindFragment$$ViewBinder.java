/*
 * Looks up the state_layout view in the source and stores it in the target fragment's stateLayout
 * field; findRequiredView makes a missing view an error, and unbind sets the field back to null.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class ShopFindFragment$$ViewBinder<T extends ShopFindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
