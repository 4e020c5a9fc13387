/*
 * Presents a cancel screen that fills a flexbox with fifteen checkable reasons and logs the
 * checked ones each time the selection changes. initViews builds the reasons, initData restyles
 * the submit button with its own background and label, and taps on that button reach
 * onViewClicked.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.util.HomeViewHelper;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderCancelActivity extends SwipeBackActivity {
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.fbl)
    CLFlexboxLayout fbl;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Override
    public String getTitleText() {
        return "支付订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_order_cancel;
    }

    @Override
    protected void initViews() {

        fillCancelReasons();
    }

    @Override
    public void initData() {

        btnSure.setBackgroundResource(R.drawable.shape_bgmark_c21);
        btnSure.setText("提交");
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    public void fillCancelReasons() {

        // Each reason is the same text with its index 0 to 14 appended, so every label is
        // distinct.
        List<String> reasons = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            reasons.add("订单信息填错了" + i);
        }

        for (int i = 0; i < reasons.size(); i++) {
            String reason = reasons.get(i);
            // One checkbox per reason goes into fbl in list order; that order is what lets the
            // listener below map indices back to reasons.
            HomeViewHelper.createFilterCheckBox(getSelf(), reason, fbl);
        }

        fbl.setOnItemMultipleCheckListener((parent, view, isChecked, checkedIndex) -> {
            // checkedIndex holds positions of checked items in fbl, used directly as indices into
            // reasons; with items 0 and 3 checked, the reasons ending in 0 and 3 are logged with
            // an empty tag.
            for (int i = 0; i < checkedIndex.size(); i++) {
                LogUtils.info("", reasons.get(checkedIndex.get(i)));
            }
        });

    }


    /**
     * Submitting only closes the screen, through finishTopActivity.
     */
    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        finishTopActivity();
    }
}
