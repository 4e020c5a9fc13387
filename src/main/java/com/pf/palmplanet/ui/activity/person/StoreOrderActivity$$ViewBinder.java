/*
 * Looks up the status layout, top bar and tab strip by id on bind and stores them in the matching
 * StoreOrderActivity fields, then sets those same fields to null on unbind so the activity stops
 * holding the views.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class StoreOrderActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.person.StoreOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is not found in source, it fails with an error naming the field
    // instead of leaving it null.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.llTop = null;
    target.tabLayout = null;
  }
}
