/*
 * Stores CommunityWritingFragment's state_layout view in stateLayout on bind and clears that field
 * on unbind; bind fails when the layout lacks that view.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class CommunityWritingFragment$$ViewBinder<T extends CommunityWritingFragment> implements ButterKnife.ViewBinder<T> {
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
