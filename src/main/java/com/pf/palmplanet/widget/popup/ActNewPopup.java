/*
 * Centered popup built from popup_act_new_coupon. The close icon dismisses it. The claim button
 * requests the account status through PalmPlanetApi with a BaseSubscriber tied to the activity. On
 * success it shows a toast and dismisses; on failure it leaves the handling to BaseSubscriber and
 * the popup stays open.
 */
package com.pf.palmplanet.widget.popup;

import android.content.Context;
import android.view.View;

import cn.rallera.cplibrary.util.ToastUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.net.api.PalmPlanetApi;

/**
 * 新人专享领取弹框
 */
public class ActNewPopup extends CenterPopupView {

    /**
     * Passed to the subscriber and used as the context for the success toast.
     */
    private BaseActivity activity;

    public ActNewPopup(Context context, BaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.act_linqu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new request; the popup closes only on success, so repeated taps
                // before a response send more requests.
                PalmPlanetApi.fetchAccountStatus().subscribe(new BaseSubscriber<BaseResponse>(activity) {
                    @Override
                    public void showFailure(BaseResponse baseResponse) {
                        super.showFailure(baseResponse);
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ToastUtils.show(ActNewPopup.this.activity, "领取成功!");
                        ActNewPopup.this.dismiss();
                    }
                });
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_act_new_coupon;
    }

}
