/*
 * Account cancellation screen. A tap on btn_logoff opens a confirm dialog, and the confirm button
 * leads to requestLogoff. requestLogoff shows a progress dialog and sends the request. On success
 * it clears the user's data, posts an IntPair(0) event, closes SettingActivity and finishes the
 * top activity.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.OnClick;

import cn.rallera.cplibrary.util.AppManager;
import cn.rallera.cplibrary.util.ProgressDialog2;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.PopupHelper;

import org.greenrobot.eventbus.EventBus;

public class LogoffActivity extends SwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "账户注销";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {

    }

    private void confirmLogoff(){
        requestLogoff();
    }


    private void requestLogoff() {
        // Shown before the request is sent so that progress is visible while it runs.
        ProgressDialog2.show(getSelf(), "账号注销中...");
        PalmPlanetApi.fetchStatusMore()
                .subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);

                    }

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        BaseApplication app = LogoffActivity.this.application;
                        // User data is cleared before the event is posted and before any screen is
                        // closed.
                        app.clearUserData(getSelf());
                        EventBus.getDefault().post(new IntPair(0));
                        // Closes SettingActivity through AppManager's activity stack before this
                        // screen finishes.
                        AppManager.getInstance().finishActivity(SettingActivity.class);
                        LogoffActivity.this.finishTopActivity();
                    }
                });
    }

    @OnClick({R.id.btn_logoff})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only btn_logoff is handled; any other id does nothing.
        if (id == R.id.btn_logoff) {
            // No action is given for the "不注销" button; only the "注销" button's lambda reaches
            // confirmLogoff.
            PopupHelper.showConfirmWithButtons(getSelf(), "温馨提示", "您确定取消您的账号吗？", "不注销", "注销", null, () -> confirmLogoff());
        }
    }
}
