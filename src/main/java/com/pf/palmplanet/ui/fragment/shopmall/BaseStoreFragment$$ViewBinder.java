/*
 * Copies the view with id state_layout into the fragment's stateLayout field on bind and sets that
 * field back to null on unbind.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class BaseStoreFragment$$ViewBinder<T extends com.pf.palmplanet.ui.fragment.shopmall.BaseStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the layout has no state_layout view, and the quoted string
    // names the field in that error.
    target.stateLayout = (StateLayout) finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
  }
}
