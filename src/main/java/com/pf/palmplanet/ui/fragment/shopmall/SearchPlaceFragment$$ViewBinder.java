/*
 * Fills the fragment's stateLayout field from the view with id state_layout and clears the field
 * again on unbind.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class SearchPlaceFragment$$ViewBinder<T extends com.pf.palmplanet.ui.fragment.shopmall.SearchPlaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A layout without state_layout makes this throw, and the message names field 'stateLayout'.
    target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
