/*
 * Shows a payment summary as one centered, styled text built in initViews, above a RadioGroup
 * holding two radio buttons and a confirm button. Tapping btn_sure opens HotelPaySuccessActivity
 * through jumpToActivity, the only click handling on this screen.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.SpanUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

public class HotelPayActivity extends SwipeBackActivity {
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.rb_wx)
    RadioButton rbWx;
    @Bind(R.id.rb_ali)
    RadioButton rbAli;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Override
    public String getTitleText() {
        return "支付订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_pay;
    }

    @Override
    protected void initViews() {

        buildPriceInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    protected BaseActivity getSelf() {
        // getSelf returns this activity, the context given to SpanUtils and to dip2px below.
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Builds a centered block: price at 26, hotel name at 12, then room and stay lines at 10, each
     * with its own setAlign(ALIGN_CENTER).
     */
    private void buildPriceInfo() {

        // The builder gets this activity as context, and the line heights 26 and 18 go through
        // ScreenUtils2.dip2px with that same context.
        SpanUtils builderInfo = new SpanUtils(getSelf());

        // Each style call after appendLine(...) applies to the text just added, so the order of
        // appendLine then the style calls per line matters.
        builderInfo
                .appendLine("123.00")
                .setForegroundColor(getResources().getColor(R.color.font_19))
                .setFontSize(26, true)
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .appendLine("如家酒店(北京市首都机场二号店)")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .setFontSize(12, true)
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .setLineHeight(ScreenUtils2.dip2px(getSelf(), 26))
                .setBold()
                .appendLine("高级双床房（1间）")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .setFontSize(10, true)
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .setLineHeight(ScreenUtils2.dip2px(getSelf(), 18))
                .appendLine("8月2日入住  3月4日离店 共3晚")
                .setForegroundColor(getResources().getColor(R.color.font_a2))
                .setFontSize(10, true)
                .setAlign(Layout.Alignment.ALIGN_CENTER);

        // create() yields the whole four-line span, which replaces any text tvInfo had from the
        // layout.
        SpannableStringBuilder spannableStringBuilder = builderInfo.create();
        tvInfo.setText(spannableStringBuilder);
    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked() {

        // Only the target class is passed, so the success screen receives no price or order data.
        jumpToActivity(HotelPaySuccessActivity.class);
    }
}
