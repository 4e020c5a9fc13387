/*
 * Shows the activity_hotel_pay_success layout under the same title text as the pay screen, with no
 * bound views and no setup of its own in initViews or initData.
 */
package com.pf.palmplanet.ui.activity.hotel;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class HotelPaySuccessActivity extends SwipeBackActivity{

    @Override
    public String getTitleText() {
        return "支付订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_pay_success;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }
}
