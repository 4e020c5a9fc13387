package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class InfoDynamicFansListActivity$$ViewBinder<T extends InfoDynamicFansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description if the layout lacks state_layout.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
