/*
 * Binds the phone-entry screen's views to their fields by id and sends clicks to its handler. bind
 * looks up each required view in the source, casts it to the field's type and stores it in the
 * target. The back icon and the submit button both get a debouncing click listener that calls
 * onViewClicked with the clicked view, and the activity switches on that view's id. unbind nulls
 * the same five fields so the target no longer holds the views.
 */
package com.pf.palmplanet.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'");
    target.tvHint1 = finder.castView(view, R.id.tv_hint1, "field 'tvHint1'");
    view = finder.findRequiredView(source, R.id.et_codePhone, "field 'etCodeLogin'");
    target.etCodeLogin = finder.castView(view, R.id.et_codePhone, "field 'etCodeLogin'");
    // One lookup serves both the field and the click listener, so the same view object is cast,
    // stored and wired.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvHint = null;
    target.tvHint1 = null;
    target.etCodeLogin = null;
    target.ivBack = null;
    target.btn = null;
  }
}
