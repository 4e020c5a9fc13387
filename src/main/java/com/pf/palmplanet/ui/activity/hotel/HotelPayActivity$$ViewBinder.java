/*
 * Binds tvInfo, the two radio buttons, their RadioGroup and btnSure on HotelPayActivity, and
 * routes btn_sure taps to its no-argument onViewClicked(). unbind resets those five fields to
 * null.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class HotelPayActivity$$ViewBinder<T extends HotelPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rbWx'");
    target.rbWx = finder.castView(view, R.id.rb_wx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'rbAli'");
    target.rbAli = finder.castView(view, R.id.rb_ali, "field 'rbAli'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // Because onViewClicked takes no view, this listener ignores p0; the debounce still stops
    // repeat taps in one window from opening the success screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The listener on btn_sure stays on the view after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvInfo = null;
    target.rbWx = null;
    target.rbAli = null;
    target.rg = null;
    target.btnSure = null;
  }
}
