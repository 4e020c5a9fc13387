/*
 * Binds BaseGlobeFragment's two view fields for ButterKnife: bind finds the required state_layout
 * and ll_bar views in the source, casting the first to StateLayout, and unbind sets both fields
 * back to null so the fragment drops its view references.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class BaseGlobeFragment$$ViewBinder<T extends BaseGlobeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
    target.llBar = view;
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.llBar = null;
  }
}
