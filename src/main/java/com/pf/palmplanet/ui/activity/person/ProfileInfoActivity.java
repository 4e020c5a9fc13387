/*
 * Shows the personal-info screen in a swipe-back activity, setting activity_profile_info in
 * onCreate after the base setup. getLayoutId returns the same layout and getTitleText supplies the
 * title. initViews and initData are empty, so the screen has no behaviour beyond its layout.
 */
package com.pf.palmplanet.ui.activity.person;

import android.os.Bundle;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class ProfileInfoActivity extends SwipeBackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_info;
    }

    @Override
    public String getTitleText() {
        return "个人信息";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {

    }
}
