/*
 * Connects HotelRecommendActivity's view fields to the views of an inflated layout and routes
 * clicks back to it. bind looks up each id in source, casts the view to the field's type and
 * stores it on target. Five of the views (current city, date row, brand, price and the confirm
 * button) also get a click listener that forwards to target.onViewClicked, which switches on the
 * view id. unbind clears the same sixteen fields, so bind must run before the activity reads them,
 * and the fields are null again after unbind.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class HotelRecommendActivity$$ViewBinder<T extends HotelRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a layout missing any of these ids stops binding there and leaves the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
    view = finder.findRequiredView(source, R.id.tv_city_cur, "field 'tvCityCur' and method 'onViewClicked'");
    target.tvCityCur = finder.castView(view, R.id.tv_city_cur, "field 'tvCityCur'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // The divider fields are declared as plain View, so the found view is stored without a cast.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_date_s, "field 'tvDateS'");
    target.tvDateS = finder.castView(view, R.id.tv_date_s, "field 'tvDateS'");
    view = finder.findRequiredView(source, R.id.tv_date_e, "field 'tvDateE'");
    target.tvDateE = finder.castView(view, R.id.tv_date_e, "field 'tvDateE'");
    view = finder.findRequiredView(source, R.id.tv_date_des, "field 'tvDateDes'");
    target.tvDateDes = finder.castView(view, R.id.tv_date_des, "field 'tvDateDes'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout_good, "field 'tabLayoutGood'");
    target.tabLayoutGood = finder.castView(view, R.id.tabLayout_good, "field 'tabLayoutGood'");
    view = finder.findRequiredView(source, R.id.rv_good, "field 'rvGood'");
    target.rvGood = finder.castView(view, R.id.rv_good, "field 'rvGood'");
    view = finder.findRequiredView(source, R.id.tabLayout_around, "field 'tabLayoutAround'");
    target.tabLayoutAround = finder.castView(view, R.id.tabLayout_around, "field 'tabLayoutAround'");
    view = finder.findRequiredView(source, R.id.rv_around, "field 'rvAround'");
    target.rvAround = finder.castView(view, R.id.rv_around, "field 'rvAround'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the views go with their layout; any later read of these fields by
    // the activity sees null until bind runs again.
    target.tvCityName = null;
    target.tvCityCur = null;
    target.line1 = null;
    target.tvDateS = null;
    target.tvDateE = null;
    target.tvDateDes = null;
    target.llDate = null;
    target.line2 = null;
    target.tvBrand = null;
    target.line3 = null;
    target.tvPrice = null;
    target.btnSure = null;
    target.tabLayoutGood = null;
    target.rvGood = null;
    target.tabLayoutAround = null;
    target.rvAround = null;
  }
}
