/*
 * Fills the view fields of DntionMapNavigateActivity from the layout. bind looks up each required
 * view by id and stores it in the matching field of the target. It also gives the go-detail bar
 * and the location button click handlers that both call onViewClicked. unbind sets the same six
 * fields back to null.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class DntionMapNavigateActivity$$ViewBinder<T extends DntionMapNavigateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, so every one of these views
    // must exist in activity_dntion_map_navigate.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_go_detail, "field 'llGoDetail' and method 'onViewClicked'");
    target.llGoDetail = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // start two jumps or two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loc_refresh, "field 'ivLocRefresh' and method 'onViewClicked'");
    target.ivLocRefresh = finder.castView(view, R.id.iv_loc_refresh, "field 'ivLocRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout_eat, "field 'tabLayoutEat'");
    target.tabLayoutEat = finder.castView(view, R.id.tabLayout_eat, "field 'tabLayoutEat'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not touch these fields, since each one is null again.
    target.mapView = null;
    target.llGoDetail = null;
    target.ivLocRefresh = null;
    target.tabLayoutEat = null;
    target.group = null;
    target.llBottom = null;
  }
}
