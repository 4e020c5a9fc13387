/*
 * Binds StoreProductFragment's stateLayout, rlShopCar, ivToTop and tabLayout from the inflated
 * view, each required to exist, and nulls all four on unbind. Some ids map to fields with
 * different names, for example tl_product to tabLayout and iv_toTop to ivToTop.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class StoreProductFragment$$ViewBinder<T extends StoreProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.rl_shopCar, "field 'rlShopCar'");
    target.rlShopCar = finder.castView(view, R.id.rl_shopCar, "field 'rlShopCar'");
    view = finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop'");
    target.ivToTop = finder.castView(view, R.id.iv_toTop, "field 'ivToTop'");
    view = finder.findRequiredView(source, R.id.tl_product, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_product, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.rlShopCar = null;
    target.ivToTop = null;
    target.tabLayout = null;
  }
}
