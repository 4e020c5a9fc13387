/*
 * Binds and clears the ButterKnife view field of CollectTrafficRouteFragment: bind looks up the
 * required state_layout view in the source and casts it into stateLayout, and unbind sets it back
 * to null.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class CollectTrafficRouteFragment$$ViewBinder<T extends CollectTrafficRouteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override public void unbind(T target) {
    target.stateLayout = null;
  }
}
