package com.pf.palmplanet.widget.popup;

import android.view.View;

import cn.rallera.cplibrary.util.KeyboardUtil;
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
        builder.s(Boolean.TRUE);
        builder.j(false);
        builder.i(Boolean.FALSE);
        builder.o(true);
        builder.d(this);

    }

    /**
     * Does nothing unless B() reports the popup as showing.
     */
    public void dismissIfShowing() {
        if (B())
            J();
    }

    @Override
    protected void D() {
        super.D();
        initViews();
    }

    private void initViews() {
        ClearEditText nameEditText = findViewById(R.id.et_content_name);
        certNoEditText = findViewById(R.id.et_content_cert_no);
        ClearEditText phoneEditText = findViewById(R.id.et_content_phone);

        // The certificate field takes its ID-card input rules from KeyboardUtil.
        KeyboardUtil.setIdCardInput(certNoEditText);

        // Cancel and add both only call q(); the entered name, ID and phone values are not read
        // here.
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
            }
        });

        findViewById(R.id.tv_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                q();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dntion_tourists_add;
    }


}
