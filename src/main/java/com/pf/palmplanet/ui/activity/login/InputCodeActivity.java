/*
 * Screen where the user types the SMS code sent to a phone number, serving phone login or sign-up,
 * password recovery and phone binding after a third-party login. The static launchers first
 * request a code and open the screen only from that request's callback, passing the phone, an
 * action string and, for binding, a union id. initData reads these and starts the resend
 * countdown. When the code view reports a full code, the listener set in initViews picks the next
 * step from the action. Login and binding call the phone-login API, save the user, post a refresh
 * event and close the login screens.
 */
package com.pf.palmplanet.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.AppManager;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.timer.CountDownTimer;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.event.RefreshEvent;
import com.pf.palmplanet.model.mine.LoginBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入短信验证码：登录、第三方绑定手机号、找回密码
 */

public class InputCodeActivity extends SwipeBackActivity {


    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.vcv)
    VerificationCodeView vcv;
    @Bind(R.id.tv_countDown)
    TextView tvCountDown;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    private String phone;
    /**
     * Drives the resend label's countdown; a new one is made on each resend and the current one is
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * One of "joinOrLoginOrBind", "password" or "bindPhone"; with any other value a complete code
     * does nothing.
     */
    private String action;

    /**
     * 跳转手机号登录   第三方登录
     *
     * @param baseActivity
     * @param phone        手机号
     * @param action       使用场景   [joinOrLoginOrBind 用户登录或注册][password 找回密码][bindPhone 第三方登录绑定手机号]
     */
    public static void jumpToMe(BaseActivity baseActivity, String phone, String action) {
        //获取短信验证码接口
        RedDotUtils.sendVerifyCode(baseActivity, phone, data -> {
            // The activity is started only inside this callback, so the code screen opens after
            // the send request reports back, and the returned message is toasted first.
            baseActivity.showToast(data);
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            intent.putExtra("action", action);
            baseActivity.startActivityWithAnimation(intent, InputCodeActivity.class);
        });

    }

    /**
     * app第三方登录    手机号和验证码
     */
    public static void jumpToMeThirdLogin(BaseActivity baseActivity, String phone, String unionId) {
        //获取短信验证码接口
        RedDotUtils.sendVerifyCode(baseActivity, phone, data -> {
            baseActivity.showToast(data);
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            intent.putExtra("unionId", unionId);
            // The bind action is fixed here, so onComplete takes the branch that reads unionId
            // back from the intent.
            intent.putExtra("action", "bindPhone");
            baseActivity.startActivityWithAnimation(intent, InputCodeActivity.class);
        });

    }

    /**
     * 获取验证码登录
     */
    private void requestLogin(String code ,String unioned) {
        // Login or sign-up passes an empty union id, and binding passes the one from the intent.
        PalmPlanetApi.loginByPhone(phone, code,unioned)
                .subscribe(new BaseSubscriber<LoginBean>(getSelf()) {

                    @Override
                    public void showFailure(LoginBean bean) {
                        super.showFailure(bean);
                        // After a failed login the entered digits are cleared so the user can type
                        // the code again.
                        vcv.clearCode();
                    }

                    @Override
                    protected void onSuccess(LoginBean info) {
                        // Without a data body nothing is saved and the screen stays open.
                        if (StringUtils.isAnyObjectEmpty(info, info.getData())) {
                            showToast("data is null");
                            return;
                        }
                        LoginBean.DataBean data = info.getData();
                        //保存用户信息
                        application.saveUserData(info);
                        //发出登录成功通知
                        EventBus.getDefault().post(new RefreshEvent());
                        // A "join" action means a new account, so the first-time password screen
                        // is opened before the login screens are closed; other actions only close
                        // them.
                        if ("join".equals(data.getAction())) {//去密码设置
                            SetPswActivity.jumpToMeSet(getSelf(), SetPswActivity.PswMode.firstSet);
                        } else if ("login".equals(data.getAction())) {
                        }
                        // Closes the login screen and the phone-entry screen under this one, then
                        // this screen itself, so back does not return to any of them.
                        AppManager.getInstance().finishActivity(LoginActivity.class);
                        AppManager.getInstance().finishActivity(BindPhoneActivity.class);
                        finishTopActivity();
                    }
                });
    }


    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    /**
     * Callback of a resend: shows the message, starts the countdown just made in resendCode and
     * clears any digits typed so far.
     */
    private void showSendError(String msg) {
        showToast(msg);
        countDownTimer.start();
        vcv.clearCode();
    }

    /**
     * 重新获取验证码
     */
    private void resendCode() {
        //重新定义计时器
        countDownTimer = RedDotUtils.startCountdown(getSelf(),tvCountDown, "重新获取", "");
        // The new timer is started only in showSendError, which runs once the send request reports
        // back.
        RedDotUtils.sendVerifyCode(getSelf(), phone, msg -> showSendError(msg));

    }

    @Override
    protected void initViews() {
        // onComplete sends the code by action: login with an empty union id, password reset by
        // handing the phone and code to SetPswActivity, or binding with the union id from the
        // intent; onTextChange only logs.
        vcv.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                //输入中
                LogUtils.info("", "--输入中---" + content);
            }

            @Override
            public void onComplete(View view, String content) {
                //输入完毕
                if ("joinOrLoginOrBind".equals(action)) {
                    requestLogin(content,"");
                } else if ("password".equals(action)) {
                    SetPswActivity.jumpToMeForgot(getSelf(), phone, content);
                } else if ("bindPhone".equals(action)) {
                    String unioned = getIntent().getStringExtra("unionId");
                    requestLogin(content,unioned);
                }
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        action = getIntent().getStringExtra("action");
        tvPhone.setText("验证码已发送至" + phone);
        // The launcher has already sent the first code, so only the countdown is started here.
        countDownTimer = RedDotUtils.startCountdown(getSelf(),tvCountDown, "重新获取", "");
        countDownTimer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown so it no longer runs after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Back closes the screen, as on the phone screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishTopActivity();
    }

    @OnClick({R.id.tv_countDown})
    public void onViewClicked(View view) {
        // Only the countdown label is routed here, and tapping it asks for a new code.
        switch (view.getId()) {
            case R.id.tv_countDown:
                resendCode();
                break;
        }
    }
}
