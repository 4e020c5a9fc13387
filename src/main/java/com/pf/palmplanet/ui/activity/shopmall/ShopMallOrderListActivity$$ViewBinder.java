/*
 * Binds the order-list screen's views by id onto a ShopMallOrderListActivity and wires its click
 * handlers. Each bound view is looked up with findRequiredView and cast to the field's type with
 * castView. The pay button and the title-right container send clicks to target.onViewClicked
 * through a debouncing listener. unbind clears the view fields again.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.MyCommonTabLayout;

public class ShopMallOrderListActivity$$ViewBinder<T extends ShopMallOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every view below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_totalPrice, "field 'tvTotalPrice'");
    // tv_goPAy is both stored as a field and given a click handler, so one lookup serves both
    // jobs.
    view = finder.findRequiredView(source, R.id.tv_goPAy, "field 'tvGoPAy' and method 'onViewClicked'");
    target.tvGoPAy = finder.castView(view, R.id.tv_goPAy, "field 'tvGoPAy'");
    // The debouncing listener suppresses a rapid repeat tap, so onViewClicked runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    // vInfoDot is declared as a plain View, so it is assigned without a cast.
    target.vInfoDot = view;
    // ll_title_right has no field and is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.ivTitleRight = null;
    target.stateLayout = null;
    target.tabLayout = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.tvGoPAy = null;
    target.llBottom = null;
    target.llTop = null;
    target.vInfoDot = null;
  }
}
