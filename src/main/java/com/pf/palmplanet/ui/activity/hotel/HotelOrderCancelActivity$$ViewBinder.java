/*
 * Wires HotelOrderCancelActivity's three view fields to their layout views and routes taps on
 * btn_sure to its onViewClicked(). bind runs against the inflated layout, and unbind clears the
 * fields again.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.pf.palmplanet.R;

public class HotelOrderCancelActivity$$ViewBinder<T extends HotelOrderCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every bound id must exist there.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.fbl, "field 'fbl'");
    target.fbl = finder.castView(view, R.id.fbl, "field 'fbl'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // DebouncingOnClickListener drops repeat taps that arrive before it resets, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on btn_sure stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvInfo = null;
    target.fbl = null;
    target.btnSure = null;
  }
}
