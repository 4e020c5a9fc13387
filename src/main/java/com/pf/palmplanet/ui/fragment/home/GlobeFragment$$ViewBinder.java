/*
 * Connects GlobeFragment's stateLayout field to its layout: bind finds the required state_layout
 * view in the source and casts it into the field, and unbind sets that field back to null.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class GlobeFragment$$ViewBinder<T extends GlobeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
