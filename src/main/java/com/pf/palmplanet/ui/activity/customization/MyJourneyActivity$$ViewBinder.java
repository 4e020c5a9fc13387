/*
 * Binds the single state layout view to its field and clears it on unbind; no click listeners are
 * set.
 */
package com.pf.palmplanet.ui.activity.customization;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class MyJourneyActivity$$ViewBinder<T extends MyJourneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
