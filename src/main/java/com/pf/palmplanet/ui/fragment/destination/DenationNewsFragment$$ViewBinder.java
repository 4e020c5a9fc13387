/*
 * Connects the view with id state_layout to the fragment's stateLayout field on bind, failing with
 * the field name in the message if the layout lacks it, and sets the field back to null on unbind.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class DenationNewsFragment$$ViewBinder<T extends DenationNewsFragment> implements ButterKnife.ViewBinder<T> {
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
