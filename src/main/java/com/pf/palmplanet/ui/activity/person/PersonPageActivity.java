/*
 * Shows activity_person_page in a swipe-back activity by setting it directly in onCreate after the
 * base setup. The base hooks return 0 or null, and initViews and initData are empty, so everything
 * on screen comes from that layout.
 */
package com.pf.palmplanet.ui.activity.person;

import android.os.Bundle;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class PersonPageActivity extends SwipeBackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_page);
    }



    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseActivity getSelf() {
        return null;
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
