/*
 * Fills the product-detail activity's view fields from its layout and wires its click handlers.
 * bind looks up each id in source through the finder, casts the view and assigns it to the
 * matching field on target. Seven of those views also get a debouncing click listener that
 * forwards to the target's onViewClicked. unbind sets the same fields back to null, so bind must
 * run before the activity reads any of them.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

/**
 * T lets one binder fill the activity or any subclass of it, since every field is written through
 * target.
 */
public class ShopMallProductDetailActivity$$ViewBinder<T extends ShopMallProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup searches source for the id and fails if the view is absent, with the
    // quoted text naming the field in the error, so every id here must exist in the activity's
    // layout.
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    // Reused for each view that needs both a field and a listener, so the found view is cast once
    // and then wired.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    // The listener forwards to onViewClicked, which picks the action from the view's id; the same
    // pattern repeats for the store, service, cart, add-to-cart and buy views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'"), R.id.iv_title_right, "field 'ivTitleRight'");
    target.tlTop = finder.castView((View) finder.findRequiredView(source, R.id.tl_top, "field 'tlTop'"), R.id.tl_top, "field 'tlTop'");
    target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_addCar, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = finder.castView(view, R.id.tv_addCar, "field 'tvAddCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTitle = finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.llTop1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_top1, "field 'llTop1'"), R.id.ll_top1, "field 'llTop1'");
    // Assigned without castView because the field is declared as a plain View.
    target.llTitleRight = (View) finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.nestScrollView = finder.castView((View) finder.findRequiredView(source, R.id.nestScrollView, "field 'nestScrollView'"), R.id.nestScrollView, "field 'nestScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, so the activity keeps no view references after unbinding;
    // the click listeners set in bind stay on the views.
    target.etSearch = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.ivTitleRight = null;
    target.tlTop = null;
    target.stateLayout = null;
    target.tvStore = null;
    target.tvService = null;
    target.tvCar = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.llTitle = null;
    target.llTop1 = null;
    target.llTitleRight = null;
    target.nestScrollView = null;
  }
}
