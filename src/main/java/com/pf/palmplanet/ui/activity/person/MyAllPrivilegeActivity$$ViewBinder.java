/*
 * Looks up the required state_layout, recyclerView and swipe_refresh_layout views, casts each one
 * and stores it in the matching activity field on bind. Unbind sets all three fields back to null.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class MyAllPrivilegeActivity$$ViewBinder<T extends MyAllPrivilegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The id swipe_refresh_layout feeds the field named swipeRefreshL, and this line is the only
    // place the two are linked.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
    target.swipeRefreshL = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.recyclerView = null;
    target.swipeRefreshL = null;
  }
}
