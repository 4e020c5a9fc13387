/*
 * Binds the scenic-spot picker's views to its fields and routes clicks on the confirm button and
 * on the right-hand title text to one handler.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class MadeSelectSiteListActivity$$ViewBinder<T extends MadeSelectSiteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    // The btn field is declared as a plain View, so the found view is assigned with no cast; the
    // debouncing listener ignores a click that comes too soon after the previous one.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_right only gets a listener and is not stored; onViewClicked separates the two views by
    // id.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the four view fields but leaves the click listeners in place.
   */
  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.etSearch = null;
    target.rlTitle = null;
    target.btn = null;
  }
}
