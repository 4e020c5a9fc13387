/*
 * Defines an empty hotel home screen that supplies its layout resource and returns null for the
 * title and right-hand texts, while its view and data setup hooks do nothing.
 */
package com.pf.palmplanet.ui.activity.hotel;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class HotelHomeActivity extends SwipeBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_home;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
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
