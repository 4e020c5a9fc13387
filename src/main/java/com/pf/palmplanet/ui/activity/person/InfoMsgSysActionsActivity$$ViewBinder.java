/*
 * Binds the required state_layout view into the activity's stateLayout field on bind, and sets
 * that field back to null on unbind.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class InfoMsgSysActionsActivity$$ViewBinder<T extends InfoMsgSysActionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, rather than returning null, when the id is missing.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
