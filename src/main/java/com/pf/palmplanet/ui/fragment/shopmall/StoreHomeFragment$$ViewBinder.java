/*
 * Binds the three views of the paging layout (recycler, state layout and swipe-refresh container)
 * into StoreHomeFragment fields, each required to exist, and nulls them on unbind. The header
 * views are not bound here; the fragment looks those up itself.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class StoreHomeFragment$$ViewBinder<T extends StoreHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    // The field name differs from the id: swipe_refresh_layout is bound to swipeRefreshL.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
    target.swipeRefreshL = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.stateLayout = null;
    target.swipeRefreshL = null;
  }
}
