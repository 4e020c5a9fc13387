package com.pf.palmplanet.widget.popup;

import android.view.View;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

public class DntionTouristAddPopup extends BottomPopupView {

    private ClearEditText certNoEditText;

    /**
     * Builds and attaches its own XPopup builder; the option calls differ from the other popups in
     * this package.
     */
    public DntionTouristAddPopup(BaseActivity activity) {
        super(activity);

        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.moveUpToKeyboard(Boolean.TRUE);
        builder.enableDrag(false);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.isDestroyOnDismiss(true);
        builder.asCustom(this);

    }

    /**
     * Shows the popup when isDismiss() reports it as closed; an open popup stays as it is.
     */
    public void showIfDismissed() {
        if (isDismiss())
            show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews() {
        ClearEditText nameEditText = findViewById(R.id.et_content_name);
        certNoEditText = findViewById(R.id.et_content_cert_no);
        ClearEditText phoneEditText = findViewById(R.id.et_content_phone);

        // The certificate field takes its ID-card input rules from KeyboardUtils.
        KeyboardUtils.setIdCardInput(certNoEditText);

        // Cancel and add both only call dismiss(); the entered name, ID and phone values are not read
        // here.
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dntion_tourists_add;
    }


}
