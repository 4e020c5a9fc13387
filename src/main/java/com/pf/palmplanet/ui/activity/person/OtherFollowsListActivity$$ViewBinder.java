/*
 * Binds the follow list's state layout: bind finds the required view by id and casts it into the
 * activity's stateLayout field, and unbind sets that field back to null.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class OtherFollowsListActivity$$ViewBinder<T extends OtherFollowsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override public void unbind(T target) {
    target.stateLayout = null;
  }
}
