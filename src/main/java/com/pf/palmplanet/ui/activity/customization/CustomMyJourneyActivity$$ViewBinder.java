/*
 * Connects the activity's list, pull-to-refresh container and submit button to their layout views,
 * and routes button taps to the activity's onViewClicked. bind must run before the activity uses
 * those fields, and unbind clears them afterwards. A missing view makes findRequiredView fail, and
 * its message names the field.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class CustomMyJourneyActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.customization.CustomMyJourneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    // The debouncing listener drops taps that arrive too quickly after an earlier one, so a rapid
    // double tap runs the submit check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the binder from keeping the activity's views reachable after
    // unbinding.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btn = null;
  }
}
