/*
 * Binds the spell-group activity's layout views onto its fields and sends clicks from four views
 * to the activity's single onViewClicked handler. Each view is looked up by id in the source and,
 * where it is kept, cast to the field's type. The description string passed with each lookup names
 * the field or method the view serves. The bind call has to run before the activity reads these
 * fields. The unbind call clears the six stored references.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class ShopSpellGroupActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.shopmall.ShopSpellGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.tabL_bottom, "field 'tabLBottom'");
    target.tabLBottom = finder.castView(view, R.id.tabL_bottom, "field 'tabLBottom'");
    view = finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop'");
    target.ivToTop = finder.castView(view, R.id.iv_toTop, "field 'ivToTop'");
    view = finder.findRequiredView(source, R.id.rl_shopCar, "field 'rlShopCar'");
    target.rlShopCar = finder.castView(view, R.id.rl_shopCar, "field 'rlShopCar'");
    // This view is both kept in a field and given a click listener, so one lookup serves both
    // purposes, and the description names both.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.vInfoDot = view;
    // The search, order and message views only get listeners and are never stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.tabLBottom = null;
    target.ivToTop = null;
    target.rlShopCar = null;
    target.ivTitleRight = null;
    target.vInfoDot = null;
  }
}
