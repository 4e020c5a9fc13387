// Stand-in for XPopup 2.5.x's ConfirmPopupView (com.lxj.xpopup.impl.ConfirmPopupView), written from the app's
// calls (XPopup.Builder.asConfirm with the app's own layout); replaces the unserved library. The layout's views
// are found by the ids the library's layout uses: tv_title, tv_content, tv_cancel, tv_confirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, int bindLayoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private TextView text(String idName) {
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = text("tv_title");
        TextView tvContent = text("tv_content");
        TextView tvCancel = text("tv_cancel");
        TextView tvConfirm = text("tv_confirm");
        if (TextUtils.isEmpty(title)) tvTitle.setVisibility(GONE);
        else tvTitle.setText(title);
        if (TextUtils.isEmpty(content)) tvContent.setVisibility(GONE);
        else tvContent.setText(content);
        if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
        if (isHideCancel) tvCancel.setVisibility(GONE);
        tvCancel.setOnClickListener((View v) -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tvConfirm.setOnClickListener((View v) -> {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        });
    }
}
