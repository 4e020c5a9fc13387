package com.pf.palmplanet.ui.fragment.person;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

/**
 * Binds stateLayout and fails through findRequiredView if R.id.state_layout is absent from the
 * layout.
 */
public class InfoMsgFragment$$ViewBinder<T extends InfoMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the fragment holds no view after unbind.
    target.stateLayout = null;
  }
}
