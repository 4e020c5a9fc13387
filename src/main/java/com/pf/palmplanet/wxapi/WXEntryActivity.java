/*
 * Receives WeChat's login and share results and turns them into feedback inside the app. onCreate
 * builds an IWXAPI and passes the launching intent to handleIntent, which calls back onResp on
 * this activity. onResp routes each response by command type to the login or share handler and
 * then always calls finish. A successful login posts the auth code on the default EventBus as a
 * TextHolder; the other handled outcomes show a toast.
 */
package com.pf.palmplanet.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import cn.rallera.cplibrary.util.LogUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.event.TextHolder;
import cn.rallera.cplibrary.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        api = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.info("",
                "getType=" + resp.getType() + ",errCode=" + resp.errCode);
        // Responses of any other type are only logged before the activity finishes.
        if (resp.getType() ==
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            handleShareResp(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            handleLoginResp(resp);
        }
        finish();
    }

    /**
     * 处理登录返回值
     */

    private void handleLoginResp(BaseResp resp) {
        LogUtils.info("", "------------登录回调------------");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://用户同意
                // The cast holds because this handler is reached only for COMMAND_SENDAUTH
                // responses.
                String code = ((SendAuth.Resp) resp).code;
                // Subscribers to TextHolder receive the code; error codes not listed here are
                // ignored with no message.
                EventBus.getDefault().post(new TextHolder(code));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 处理分享返回值
     */

    private void handleShareResp(BaseResp resp) {
        LogUtils.info("", "------------分享回调------------");
        // Error codes not listed here show nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://分享成功
                ToastUtils.show(this, "分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                ToastUtils.show(this, "分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                ToastUtils.show(this, "分享拒绝");
                break;
        }
    }

}
