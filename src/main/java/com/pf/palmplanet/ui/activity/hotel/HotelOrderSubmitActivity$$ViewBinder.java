/*
 * Binds the fifteen view fields of HotelOrderSubmitActivity to their layout ids and attaches a
 * debounced click listener to five of them, each forwarding to onViewClicked(View). The activity's
 * switch then tells those taps apart by view id, and unbind nulls all fifteen fields.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;

public class HotelOrderSubmitActivity$$ViewBinder<T extends HotelOrderSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final because the anonymous listeners below capture target.
   */
  @Override public  void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, which appears in the error if the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_date_s, "field 'tvDateS'");
    target.tvDateS = finder.castView(view, R.id.tv_date_s, "field 'tvDateS'");
    view = finder.findRequiredView(source, R.id.tv_date_e, "field 'tvDateE'");
    target.tvDateE = finder.castView(view, R.id.tv_date_e, "field 'tvDateE'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_has, "field 'tvHas'");
    target.tvHas = finder.castView(view, R.id.tv_has, "field 'tvHas'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    // This description also names onViewClicked, because the same view gets both a field and a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_content_person_num, "field 'tvContentPersonNum' and method 'onViewClicked'");
    target.tvContentPersonNum = finder.castView(view, R.id.tv_content_person_num, "field 'tvContentPersonNum'");
    // The listener passes the tapped view p0 so onViewClicked can branch on its id; debouncing
    // keeps taps within one debounce window from toggling the person count picker more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ll_person_num_select is cast to RadioGroup, the type of rgPersonNumSelect, so the
    // layout must declare a RadioGroup under that id.
    view = finder.findRequiredView(source, R.id.ll_person_num_select, "field 'rgPersonNumSelect'");
    target.rgPersonNumSelect = finder.castView(view, R.id.ll_person_num_select, "field 'rgPersonNumSelect'");
    view = finder.findRequiredView(source, R.id.et_name_person, "field 'etNamePerson'");
    target.etNamePerson = finder.castView(view, R.id.et_name_person, "field 'etNamePerson'");
    view = finder.findRequiredView(source, R.id.tv_phone_ex, "field 'tvPhoneEx' and method 'onViewClicked'");
    target.tvPhoneEx = finder.castView(view, R.id.tv_phone_ex, "field 'tvPhoneEx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_require, "field 'etRequire'");
    target.etRequire = finder.castView(view, R.id.et_require, "field 'etRequire'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // btnSure and llBottom forward to the same method; in the activity, btn_sure opens the detail
    // screen and ll_bottom shows the fee popup.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom is both a click target and the popup anchor used by showFeePopup, so this field
    // must be set before that popup is first shown.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fields are nulled but the five click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvDateS = null;
    target.tvDateE = null;
    target.tvType = null;
    target.tvHas = null;
    target.tvState = null;
    target.tvContentPersonNum = null;
    target.rgPersonNumSelect = null;
    target.etNamePerson = null;
    target.tvPhoneEx = null;
    target.etPhone = null;
    target.tvTime = null;
    target.etRequire = null;
    target.tvMoney = null;
    target.btnSure = null;
    target.llBottom = null;
  }
}
