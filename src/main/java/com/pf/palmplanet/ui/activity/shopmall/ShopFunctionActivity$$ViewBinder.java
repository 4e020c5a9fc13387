/*
 * Connects each bound view of ShopFunctionActivity to the activity's fields and sends clicks on
 * five of them to the activity's single onViewClicked handler. bind runs first. It looks up each
 * id in the source with findRequiredView, which fails with the quoted description if the view is
 * missing, then casts the view to the field's type. For tvAllKind, ivSwitch, etSearch, ivToTop and
 * ivTitleRight it also attaches a debouncing click listener. unbind clears the same fourteen
 * fields so the activity keeps no view references after its views are gone.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class ShopFunctionActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.shopmall.ShopFunctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup overwrites it before its cast and listener
    // use it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tl_function, "field 'tlFunction'");
    target.tlFunction = finder.castView(view, R.id.tl_function, "field 'tlFunction'");
    // The description names both the field and the click method, so a missing view reports that
    // both depend on it.
    view = finder.findRequiredView(source, R.id.tv_allKind, "field 'tvAllKind' and method 'onViewClicked'");
    target.tvAllKind = finder.castView(view, R.id.tv_allKind, "field 'tvAllKind'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, which dispatches on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_allKind, "field 'llAllkind'");
    target.llAllkind = finder.castView(view, R.id.ll_allKind, "field 'llAllkind'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopCar, "field 'rlShopCar'");
    target.rlShopCar = finder.castView(view, R.id.rl_shopCar, "field 'rlShopCar'");
    view = finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = finder.castView(view, R.id.iv_toTop, "field 'ivToTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    // vInfoDot is declared as a plain View, so it is stored without a cast.
    target.vInfoDot = view;
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here.
    target.rlTitle = null;
    target.tlFunction = null;
    target.tvAllKind = null;
    target.llAllkind = null;
    target.cb = null;
    target.ivSwitch = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.rlShopCar = null;
    target.ivToTop = null;
    target.stateLayout = null;
    target.ivTitleRight = null;
    target.vInfoDot = null;
  }
}
