/*
 * Binds tvOrderInfo and btnSure on HotelOrderDetailActivity and sends taps on btn_sure, btn_left
 * and btn_right to the same onViewClicked(View), which tells them apart by the tapped view's id.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class HotelOrderDetailActivity$$ViewBinder<T extends HotelOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo'");
    target.tvOrderInfo = finder.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on so the target's switch can read its id.
        target.onViewClicked(p0);
      }
    });
    // btn_left and btn_right are required views without fields, so they get a listener but leave
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners on the three buttons are left in place; only the two fields are reset.
   */
  @Override public void unbind(T target) {
    target.tvOrderInfo = null;
    target.btnSure = null;
  }
}
