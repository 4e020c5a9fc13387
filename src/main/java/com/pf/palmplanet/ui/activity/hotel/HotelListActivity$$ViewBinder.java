/*
 * Connects a HotelListActivity to its inflated layout. bind looks up each view by resource ID and
 * casts it into the matching field of the target. For seven IDs it also attaches a click listener
 * that forwards to the target's onViewClicked. unbind later nulls the eighteen fields that bind
 * assigned. The fields are written directly, so the binder's IDs and field names must stay in step
 * with the activity, and those fields must be reachable from this package.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

@SuppressWarnings("unchecked")public class HotelListActivity$$ViewBinder<T extends HotelListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs findRequiredView, which fails with an error naming the quoted field or method
   * when the ID is missing from source. castView then reports the same text if the view has the
   * wrong type. The one local view variable is reused for every step.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_date_label, "field 'tvDateLabel'");
    target.tvDateLabel = finder.castView(view, R.id.tv_date_label, "field 'tvDateLabel'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the date text reaches onViewClicked once. The same wiring
    // repeats for the map, sort, price, location and filter views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onViewClicked'");
    target.tvMap = finder.castView(view, R.id.tv_map, "field 'tvMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tvLoc'");
    target.tvLoc = finder.castView(view, R.id.tv_loc, "field 'tvLoc'");
    view = finder.findRequiredView(source, R.id.ll_loc, "field 'llLoc' and method 'onViewClicked'");
    target.llLoc = finder.castView(view, R.id.ll_loc, "field 'llLoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'");
    target.llAnchor = finder.castView(view, R.id.ll_anchor, "field 'llAnchor'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The back icon is looked up only to receive a click listener. No field stores it, which is
    // why unbind has no matching line.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * once unbound. The listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.stateLayout = null;
    target.llSearch = null;
    target.tvCity = null;
    target.tvDateLabel = null;
    target.tvDate = null;
    target.etSearch = null;
    target.tvMap = null;
    target.tvSort = null;
    target.llSort = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvLoc = null;
    target.llLoc = null;
    target.tvFilter = null;
    target.llFilter = null;
    target.llAnchor = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
