/*
 * Binds the browsing-history screen's views once the layout is inflated. bind finds the state
 * layout and the right title icon by id and casts them into the activity's fields. It also puts a
 * debounced click listener on the right title container, which forwards to onViewClicked. unbind
 * nulls both fields.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class MySkimListActivity$$ViewBinder<T extends MySkimListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    // The debounced listener drops taps that come too close together, so a double tap opens the
    // clear dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stateLayout = null;
    target.ivTitleRight = null;
  }
}
