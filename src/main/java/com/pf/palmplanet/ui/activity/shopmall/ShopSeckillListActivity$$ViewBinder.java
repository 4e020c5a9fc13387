/*
 * Attaches the state layout, the scroll-to-top image and the cart layout of
 * ShopSeckillListActivity to ids state_layout, iv_toTop and rl_shopCar, and nulls all three on
 * unbind.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class ShopSeckillListActivity$$ViewBinder<T extends ShopSeckillListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if its id is missing from the inflated layout. That makes a layout
        // without any one of these views fail at bind time.
        target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        target.ivToTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop'"), R.id.iv_toTop, "field 'ivToTop'");
        target.rlShopCar = finder.castView((View) finder.findRequiredView(source, R.id.rl_shopCar, "field 'rlShopCar'"), R.id.rl_shopCar, "field 'rlShopCar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from keeping the views after unbind.
        target.stateLayout = null;
        target.ivToTop = null;
        target.rlShopCar = null;
    }
}
