/*
 * Binds the status layout view into StoreServiceActivity.stateLayout, failing with the field name
 * if the id is missing, and sets the field back to null on unbind.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class StoreServiceActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.person.StoreServiceActivity> implements ButterKnife.ViewBinder<T> {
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
