/*
 * Binds the hotel picker's views to its fields and sends clicks on the confirm button and on the
 * right-hand title text to one shared handler.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class MadeSelectHotelListActivity$$ViewBinder<T extends MadeSelectHotelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    // The btn view is both stored on the target and given a listener; ButterKnife's debouncing
    // listener drops a click that follows another too closely, so a quick double tap reaches
    // onViewClicked once.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_right is not kept in a field; it only gets a listener, and onViewClicked tells the two
    // views apart by id.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the four view fields; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.etSearch = null;
    target.rlTitle = null;
    target.btn = null;
  }
}
