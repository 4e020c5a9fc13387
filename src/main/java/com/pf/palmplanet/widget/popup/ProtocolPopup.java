/*
 * Centered consent dialog whose body text joins three string resources with three bracketed
 * document titles. Each title is a blue tappable link that opens an in-app web page with its own
 * title and address. Confirm and cancel both dismiss the dialog when autoDismiss is set and then
 * report to the optional ProtocolCallback, through onAgree() or cancel().
 */
package com.pf.palmplanet.widget.popup;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.common.AgreementUrls;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper.ProtocolCallback;

/**
 * 隐私协议
 */
public class ProtocolPopup extends CenterPopupView {

    public ProtocolCallback callback;
    public BaseActivity activity;

    public ProtocolPopup(@NonNull BaseActivity context, ProtocolCallback callback) {
        super(context);
        this.activity = context;
        this.callback = callback;
        addInnerContent();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTheme();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        setProtocolText(tvContent);
        HomeViewHelper.setTextsBold(true, tvTitle);
        tvConfirm.setOnClickListener(this::onConfirm);
        tvCancel.setOnClickListener(this::onRefuseClick);
    }

    /**
     * Span ranges come from the literal lengths, not from searching: the first title is 8
     * characters, the joining character 1, the second title 6 and the third title 21. Example:
     * with a 10-character string1 and a 5-character string2, the links cover [10,18), [19,25) and
     * [30,51). Any edit to the literal text needs these counts updated.
     */
    private void setProtocolText(TextView tvContent) {
        String string1 = activity.getResources().getString(R.string.protocol_txt_start);
        String string2 = activity.getResources().getString(R.string.protocol_txt_end);
        String string3 = activity.getResources().getString(R.string.protocol_txt_end_e);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder.append(string1 + "《用户服务协议》和《隐私政策》" + string2 + "《云游天地接入第三方SDK明细及权限说明》"+ string3);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // A transparent highlight keeps the tapped link from leaving a tinted background
                // after the touch.
                tvContent.setHighlightColor(getResources().getColor(R.color.transparent));
                BaseWebviewActivity.jumpToMe(activity, "用户协议", AgreementUrls.userAgreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The superclass call sets the default link style, and then the colour is
                // overridden with the fixed blue.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2457E2"));
            }
        }, string1.length(), string1.length() + 8, 0);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                tvContent.setHighlightColor(getResources().getColor(R.color.transparent));
                BaseWebviewActivity.jumpToMe(activity, "隐私政策", AgreementUrls.privacyUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2457E2"));
            }
        }, string1.length()+8+1, string1.length() + 8+1+6, 0);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                tvContent.setHighlightColor(getResources().getColor(R.color.transparent));
                BaseWebviewActivity.jumpToMe(activity, "第三方SDK明细及权限说明", AgreementUrls.sdkUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2457E2"));
            }
        }, string1.length()+8+1+6+string2.length(), string1.length() + 8+1+6+string2.length()+21, 0);

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // render but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    private void onConfirm(View view) {

        // When autoDismiss is off, the dialog stays up and only the callback fires.
        if (popupInfo.autoDismiss) {
            dismiss();
        }
        // A null callback is allowed; the tap then only dismisses.
        if (callback != null) callback.onAgree();
    }

    private void onRefuseClick(View view) {

        if (popupInfo.autoDismiss) {
            dismiss();
        }
        if (callback != null) callback.cancel();
    }

    /**
     * Height is capped at half the screen and width is 75% of the window: a 2000 px screen gives
     * at most 1000 px, and a 1080 px window gives 810 px.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.5f);
    }

    @Override
    protected int getPopupWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.75f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_protocol;
    }


}
