/*
 * Binds the code-entry screen's four views to their fields by id and wires two click listeners.
 * The countdown label's listener calls onViewClicked with the view, which sends the code again.
 * The back icon's listener calls the no-argument onViewClicked, which only closes the screen. Both
 * listeners debounce repeated taps, and unbind nulls all four fields so the target no longer holds
 * the views.
 */
package com.pf.palmplanet.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;
import com.pf.palmplanet.widget.VerificationCodeView;

public class InputCodeActivity$$ViewBinder<T extends InputCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // vcv is only stored here; the activity sets its completion listener in initViews.
    view = finder.findRequiredView(source, R.id.vcv, "field 'vcv'");
    target.vcv = finder.castView(view, R.id.vcv, "field 'vcv'");
    view = finder.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = finder.castView(view, R.id.tv_countDown, "field 'tvCountDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.vcv = null;
    target.tvCountDown = null;
    target.ivBack = null;
  }
}
