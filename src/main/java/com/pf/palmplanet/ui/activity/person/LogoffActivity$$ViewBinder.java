/*
 * Finds the required btn_logoff view and routes its clicks, through a debouncing listener, to the
 * activity's onViewClicked. Unbind has nothing to clear because no view is stored in a field.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class LogoffActivity$$ViewBinder<T extends LogoffActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_logoff, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
