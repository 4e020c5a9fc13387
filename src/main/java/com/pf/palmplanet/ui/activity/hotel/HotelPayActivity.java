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
import cn.rallera.cplibrary.util.i_2;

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
        return this;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Builds a centered block: price at 26, hotel name at 12, then room and stay lines at 10, each
     * with its own g(ALIGN_CENTER).
     */
    private void buildPriceInfo() {

        SpanUtils builderInfo = new SpanUtils(getSelf());

        // Each style call after c(...) applies to the text just added, so the order of c then l,
        // k, g per line matters.
        builderInfo
                .c("123.00")
                .l(getResources().getColor(R.color.font_19))
                .k(26, true)
                .i()
                .g(Layout.Alignment.ALIGN_CENTER)
                .c("如家酒店(北京市首都机场二号店)")
                .l(getResources().getColor(R.color.font_a2))
                .k(12, true)
                .g(Layout.Alignment.ALIGN_CENTER)
                .m(i_2.a(getSelf(), 26))
                .i()
                .c("高级双床房（1间）")
                .l(getResources().getColor(R.color.font_a2))
                .k(10, true)
                .g(Layout.Alignment.ALIGN_CENTER)
                .m(i_2.a(getSelf(), 18))
                .c("8月2日入住  3月4日离店 共3晚")
                .l(getResources().getColor(R.color.font_a2))
                .k(10, true)
                .g(Layout.Alignment.ALIGN_CENTER);

        SpannableStringBuilder spannableStringBuilder = builderInfo.f();
        tvInfo.setText(spannableStringBuilder);
    }


    /**
     * Paying goes straight to the success screen with no use of the rbWx or rbAli choice.
     */
    @OnClick(R.id.btn_sure)
    public void onViewClicked() {

        jumpToActivity(HotelPaySuccessActivity.class);
    }
}
