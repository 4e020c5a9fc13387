/*
 * Shows an order detail screen whose order text is built once in initViews as a styled span and
 * set on tvOrderInfo. Three buttons share onViewClicked(View): btn_sure opens HotelPayActivity and
 * btn_left opens HotelOrderCancelActivity, both through jumpToActivity from the base class.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.SpanUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class HotelOrderDetailActivity extends SwipeBackActivity {
    @Bind(R.id.tv_order_info)
    TextView tvOrderInfo;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void initViews() {

        buildOrderInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseActivity getSelf() {
        // getSelf returns this activity, which the span builder and the dip2px calls use as their
        // context.
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Lays out four label/value rows; labels use font_a2 and values font_19, and each row ends
     * with the same 28-unit setLineHeight(...) call from ScreenUtils2.dip2px.
     */
    private void buildOrderInfo() {

        // Each row is an append for the label followed by an appendLine for the value, so every
        // value ends the line and the next label starts a new one; label strings carry trailing
        // spaces so the values start at roughly the same column.
        SpanUtils builderInfo = new SpanUtils(getSelf());

        // setFontSize(12, true) is set once at the start of the chain and applies before the first row.
        builderInfo.setFontSize(12, true)
                .append("入住人            ")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .appendLine("尼古拉斯、撒旦")
                .setForegroundColor(getResources().getColor(R.color.font_19))
                .setLineHeight(ScreenUtils2.dip2px(getSelf(), 28))
                .append("联系号码        ")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .appendLine("+86 188 9999 9999")
                .setForegroundColor(getResources().getColor(R.color.font_19))
                .setLineHeight(ScreenUtils2.dip2px(getSelf(), 28))
                .append("订单编号        ")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .appendLine("124567651231")
                .setForegroundColor(getResources().getColor(R.color.font_19))
                .setLineHeight(ScreenUtils2.dip2px(getSelf(), 28))
                .append("下单时间        ")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .appendLine("2021-04-23 08:21:50")
                .setForegroundColor(getResources().getColor(R.color.font_19))
                .setLineHeight(ScreenUtils2.dip2px(getSelf(), 28));

        // create() turns the chained rows into one SpannableStringBuilder, which the TextView then
        // shows in place of its layout text.
        SpannableStringBuilder spannableStringBuilder = builderInfo.create();
        tvOrderInfo.setText(spannableStringBuilder);
    }

    @OnClick({R.id.btn_left, R.id.btn_sure, R.id.btn_right})
    public void onViewClicked(View view) {
        // The switch works on the clicked view's id, so one method serves all three buttons named
        // in the @OnClick list; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.btn_sure:
                // Only the target class is handed to jumpToActivity, so no order data travels to
                // the pay screen.
                jumpToActivity(HotelPayActivity.class);
                break;
            case R.id.btn_right:
                break;
            case R.id.btn_left:

                jumpToActivity(HotelOrderCancelActivity.class);
                break;
        }
    }
}
