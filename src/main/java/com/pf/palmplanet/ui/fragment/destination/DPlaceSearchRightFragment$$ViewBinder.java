/*
 * Binds the fragment's two view fields from the inflated source: the view with id recyclerView to
 * rvRight and the view with id swipe_refresh_layout to swipeRefreshL. findRequiredView fails with
 * the quoted field name when the layout lacks either view.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class DPlaceSearchRightFragment$$ViewBinder<T extends DPlaceSearchRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvRight'");
    target.rvRight = finder.castView(view, R.id.recyclerView, "field 'rvRight'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
    target.swipeRefreshL = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
  }

  @Override
  public void unbind(T target) {
    // Clears both references on unbind so the fragment no longer holds the views after they are
    // torn down.
    target.rvRight = null;
    target.swipeRefreshL = null;
  }
}
