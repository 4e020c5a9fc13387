/*
 * Binds the store coupon activity's state layout and recycler view to its fields by id, casting
 * each to its field type; unbind clears both references.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class ShopStoreCouponActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.shopmall.ShopStoreCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.recyclerView = null;
  }
}
