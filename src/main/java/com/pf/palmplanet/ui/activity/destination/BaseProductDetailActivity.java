/*
 * Abstract swipe-back base for product detail screens: on creation it runs the parent setup first,
 * then installs the shared product detail layout as its content.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.os.Bundle;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.SwipeBackActivity;

/**
 * Description :产品详情基类
 */
public abstract class BaseProductDetailActivity extends SwipeBackActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_product_detail);

    }



}
