/*
 * Connects HotelSearchActivity's view fields to an inflated layout: a search box, four flexbox tag
 * areas each with its container, three check labels, a RecyclerView and the title bar. bind looks
 * up each id in source, casts the view to the field's type and stores it on target. The three
 * check labels also forward their clicks to target.onViewClicked. unbind clears all fourteen
 * fields afterwards.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class HotelSearchActivity$$ViewBinder<T extends HotelSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When an id is missing, findRequiredView fails with a message naming the quoted field, and
    // the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.fbl_history, "field 'fblHistory'");
    target.fblHistory = finder.castView(view, R.id.fbl_history, "field 'fblHistory'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.tv_hot_check, "field 'tvHotCheck' and method 'onViewClicked'");
    target.tvHotCheck = finder.castView(view, R.id.tv_hot_check, "field 'tvHotCheck'");
    // Debouncing ignores a repeat click that arrives before the previous one has been handled, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbl_hot, "field 'fblHot'");
    target.fblHot = finder.castView(view, R.id.fbl_hot, "field 'fblHot'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.tv_hotel_check, "field 'tvHotelCheck' and method 'onViewClicked'");
    target.tvHotelCheck = finder.castView(view, R.id.tv_hotel_check, "field 'tvHotelCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbl_hotel, "field 'fblHotel'");
    target.fblHotel = finder.castView(view, R.id.fbl_hotel, "field 'fblHotel'");
    view = finder.findRequiredView(source, R.id.ll_hotel, "field 'llHotel'");
    target.llHotel = finder.castView(view, R.id.ll_hotel, "field 'llHotel'");
    view = finder.findRequiredView(source, R.id.tv_business_check, "field 'tvBusinessCheck' and method 'onViewClicked'");
    target.tvBusinessCheck = finder.castView(view, R.id.tv_business_check, "field 'tvBusinessCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbl_business, "field 'fblBusiness'");
    target.fblBusiness = finder.castView(view, R.id.fbl_business, "field 'fblBusiness'");
    view = finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness'");
    target.llBusiness = finder.castView(view, R.id.ll_business, "field 'llBusiness'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The view with id rl_title is stored in the llTitle field and cast to that field's
    // LinearLayout type, so the layout must declare it as a LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.rl_title, "field 'llTitle'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not read these fields: each one is null until bind runs again.
    target.etSearch = null;
    target.fblHistory = null;
    target.llHistory = null;
    target.tvHotCheck = null;
    target.fblHot = null;
    target.llHot = null;
    target.tvHotelCheck = null;
    target.fblHotel = null;
    target.llHotel = null;
    target.tvBusinessCheck = null;
    target.fblBusiness = null;
    target.llBusiness = null;
    target.recyclerView = null;
    target.llTitle = null;
  }
}
