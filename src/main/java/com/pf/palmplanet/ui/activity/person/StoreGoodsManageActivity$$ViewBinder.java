/*
 * Binds StoreGoodsManageActivity's views by id and sends clicks on tv_right, tv_submit and
 * ll_select to its onViewClicked. Every view is required, so a missing id stops binding with an
 * error. castView converts each view to its field's type, except llBottom, which is declared as a
 * plain View and is assigned directly. The listeners are DebouncingOnClickListener instances,
 * which ignore a second click that comes too soon after the first. ll_select only gets a listener
 * and has no field.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class StoreGoodsManageActivity$$ViewBinder<T extends StoreGoodsManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = view;
    view = finder.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the seven fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.stateLayout = null;
    target.llTop = null;
    target.tabLayout = null;
    target.tvRight = null;
    target.cb = null;
    target.tvSubmit = null;
    target.llBottom = null;
  }
}
