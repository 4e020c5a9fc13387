/*
 * An order detail screen that supplies only its layout on a swipe-back base; it has no title or
 * right text, and initViews and initData do nothing.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class ShopMallOrderDetailActivity extends SwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall_order_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {

    }
}
