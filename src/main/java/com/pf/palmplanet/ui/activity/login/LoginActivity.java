/*
 * Runs a phone login screen that switches between a verification-code mode and a password mode,
 * with third-party sign-in alongside. initData attaches one text watcher to the three inputs,
 * reads the mode from the launching intent and lays the screen out for it. After that, each edit
 * re-runs updateButtonState, which enables the main button only when the fields the current mode
 * needs have text. The main button opens InputCodeActivity or calls loginByPassword, and a
 * TextHolder event leads to getLoginInfo. Both network paths save the user, post a RefreshEvent
 * and close the screen on success. The loginType field is the shared state read by the watcher,
 * the click handler, showToast and switchLoginType.
 */
package com.pf.palmplanet.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.common.AgreementUrls;
import com.pf.palmplanet.event.RefreshEvent;
import com.pf.palmplanet.event.TextHolder;
import com.pf.palmplanet.model.mine.LoginBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.wxapi.WXApiManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends SwipeBackActivity {

    public enum LoginType {
        PASSWORD, CODE
    }

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.cb_login_protocol)
    CheckBox cbLoginProtocol;
    @Bind(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @Bind(R.id.tv_privacy_protocol)
    TextView tvPrivacyProtocol;
    @Bind(R.id.btn)
    TextView btn;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_codeLogin)
    TextView tvCodeLogin;
    @Bind(R.id.iv_weibo)
    ImageView ivWeibo;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_pswPhone)
    ClearEditText etPswPhone;
    @Bind(R.id.ll_pswLogin)
    LinearLayout llPswLogin;
    @Bind(R.id.et_codePhone)
    ClearEditText etCodePhone;
    @Bind(R.id.ll_codeLogin)
    LinearLayout llCodeLogin;
    @Bind(R.id.tv_pswLogin)
    TextView tvPswLogin;
    @Bind(R.id.et_psw)
    ClearEditText etPsw;

    private LoginType loginType = LoginType.CODE;

    /**
     * The enum travels as a Serializable extra under "loginType"; initData reads it back with the
     * same key, so the two strings must match.
     */
    public static void jumpToMe(BaseActivity activity, LoginType loginType) {
        Intent intent = new Intent();
        intent.putExtra("loginType", loginType);
        activity.startActivityWithAnimation(intent, LoginActivity.class);
    }

    /**
     * One instance is shared by all three inputs; it ignores which field changed and recomputes
     * the button from all of them.
     */
    private class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {
    }

    /**
     * loginType is assigned before switchLoginType refills the phone fields, so the watcher
     * triggered by that text already judges the button for the right mode.
     */
    @Override
    public void initData() {
        LoginTextWatcher textWatcher = new LoginTextWatcher();
        etPswPhone.addTextChangedListener(textWatcher);
        etPsw.addTextChangedListener(textWatcher);
        etCodePhone.addTextChangedListener(textWatcher);
        setButtonDisabled(true);
        // A missing extra yields null here. switchLoginType, updateButtonState and the main button
        // test only for CODE, so null behaves as password mode there, while showToast's PASSWORD
        // check does not match it.
        loginType = (LoginType) getIntent().getSerializableExtra("loginType");
        switchLoginType(loginType);
    }


    /**
     * 接收第三方授权返回的值后登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(TextHolder textHolder) {
        loginWithThirdParty(textHolder.getValue());
    }

    /**
     * In password mode every toast, the validation ones included, also moves focus to the
     * password-mode phone field.
     */
    @Override
    public void showToast(String message) {
        if (loginType == LoginType.PASSWORD) {
            etPswPhone.requestFocus();
        }
        super.showToast(message);
    }

    /**
     * sendCode, loginWithPassword and the WeChat and Weibo clicks all stop when this returns
     * false.
     */
    private boolean checkProtocolChecked() {
        if (!cbLoginProtocol.isChecked()) {
            showToast("请先阅读并勾选相应协议");
            return false;
        }
        return true;
    }

    private void sendCode() {
        String phone = etCodePhone.getText().toString().trim();
        // Only the length of the end-trimmed text is checked: "13800000000" passes, while " 138
        // 0000 0000 " trims to 13 characters and is rejected.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (!checkProtocolChecked()) {
            return;
        }
        getSelf();
        // 跳验证页
        InputCodeActivity.jumpToMe(this, phone, "joinOrLoginOrBind");
    }

    private void loginWithPassword() {
        String phone = etPswPhone.getText().toString().trim();
        String password = etPsw.getText().toString().trim();
        // An empty password is not checked here; the method relies on updateButtonState, which
        // keeps the button disabled until both trimmed fields pass isAnyEmpty.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (!checkProtocolChecked()) {
            return;
        }
        getSelf();
        ProgressDialog2.show(this, "登录中...");
        rx.Observable<LoginBean> observable = PalmPlanetApi.loginByPassword(password, phone);
        getSelf();
        observable.subscribe(new BaseSubscriber<LoginBean>(this) {
            @Override
            protected void onSuccess(LoginBean response) {
                // Saves the user, announces the login to subscribers, then closes the login
                // screen.
                LoginActivity.this.application.saveUserData(response);
                EventBus.getDefault().post(new RefreshEvent());
                LoginActivity.this.finishLogin();
            }
        });
    }

    private void loginWithThirdParty(String thirdPart) {
        getSelf();
        ProgressDialog2.show(this, "登录中...");
        rx.Observable<LoginBean> observable = PalmPlanetApi.getLoginInfo(thirdPart);
        getSelf();
        observable.subscribe(new BaseSubscriber<LoginBean>(this) {

                    @Override
                    public void onNext(LoginBean result) {
                        // Code 410 is intercepted before BaseSubscriber sees the result. The
                        // server message goes to BindPhoneActivity and super.onNext is skipped, so
                        // nothing here saves the user or closes the screen for that result.
                        if (result.getCode() == 410) {
                            String msg = result.getMessage();
                            getSelf();
                            BindPhoneActivity.jumpToMe(LoginActivity.this, msg);
                        } else {
                            super.onNext(result);
                        }
                    }

                    @Override
                    protected void onSuccess(LoginBean response) {
                        LoginActivity.this.application.saveUserData(response);
                        EventBus.getDefault().post(new RefreshEvent());
                        LoginActivity.this.finishTopActivity();
                    }
                });
    }

    /**
     * Closes the login screen. The back arrow uses it too.
     */
    public void finishLogin() {
        finishTopActivity();
    }

    /**
     * Only leading and trailing whitespace is removed, so a field of spaces counts as empty in
     * updateButtonState.
     */
    public String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public void updateButtonState() {
        String phone = getTrimmedText(etPswPhone);//密码登录框 手机号
        String password = getTrimmedText(etPsw);//密码
        String code_phone = getTrimmedText(etCodePhone);//验证码登录框 手机号
        // In CODE mode a non-empty code phone alone enables the button. Otherwise both
        // password-mode fields must have text, e.g. phone "13800000000" with an empty password
        // keeps it disabled.
        if (loginType == LoginType.CODE) {
            setButtonDisabled(StringUtils.isEmpty(code_phone));
        } else {
            setButtonDisabled(StringUtils.isAnyEmpty(phone, password));
        }
    }

    /**
     * The look and the enabled flag change together, so a grey button takes no clicks.
     */
    private void setButtonDisabled(boolean isDisabled) {
        if (isDisabled) {
            btn.setBackgroundResource(R.drawable.shape_bgf7_c23);
            btn.setTextColor(getResources().getColor(R.color.font_a2));
            btn.setEnabled(false);
        } else {
            btn.setBackgroundResource(R.drawable.shape_bgmark_c23);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setEnabled(true);

        }
    }

    private void switchLoginType(LoginType loginType) {
        // Both phone fields are refilled from the stored number on each switch, discarding what
        // was typed. The shared watcher then reads the loginType field, not this parameter, which
        // is why callers set the field first.
        etPswPhone.setText(application.getPhoneNumber());
        etCodePhone.setText(application.getPhoneNumber());

        KeyboardUtils.hideKeyboard(etPswPhone);
        KeyboardUtils.hideKeyboard(etCodePhone);

        // INVISIBLE keeps the hidden links' space in the layout, while GONE removes the unused
        // input group entirely.
        if (loginType == LoginType.CODE) {
            tvHint.setText("登录/注册");
            llCodeLogin.setVisibility(View.VISIBLE);
            tvPswLogin.setVisibility(View.VISIBLE);
            llPswLogin.setVisibility(View.GONE);
            tvForget.setVisibility(View.INVISIBLE);
            tvCodeLogin.setVisibility(View.INVISIBLE);
            btn.setText("发送验证码");
        } else {
            tvHint.setText("密码登录");
            llCodeLogin.setVisibility(View.GONE);
            tvCodeLogin.setVisibility(View.VISIBLE);
            llPswLogin.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.VISIBLE);
            tvPswLogin.setVisibility(View.INVISIBLE);
            btn.setText("登录");
        }
    }

    /**
     * Every click bound in the view binder arrives here and is routed by view id; the main
     * button's action depends on the current mode.
     */
    @OnClick({R.id.btn, R.id.iv_back, R.id.tv_user_protocol, R.id.tv_privacy_protocol, R.id.tv_forget, R.id.tv_codeLogin, R.id.iv_weibo, R.id.iv_weixin, R.id.tv_pswLogin, R.id.ll_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (loginType == LoginType.CODE) {
                    sendCode();
                } else {
                    loginWithPassword();
                }
                break;
            case R.id.iv_back:
                finishLogin();
                break;
            case R.id.tv_user_protocol:
                getSelf();
                BaseWebviewActivity.jumpToMe(this, "用户协议", AgreementUrls.userAgreementUrl);
                break;
            case R.id.tv_privacy_protocol:
                getSelf();
                BaseWebviewActivity.jumpToMe(this, "隐私政策", AgreementUrls.privacyUrl);
                break;
            case R.id.tv_pswLogin:
                loginType = LoginType.PASSWORD;
                switchLoginType(loginType);
                break;
            case R.id.tv_codeLogin:
                loginType = LoginType.CODE;
                switchLoginType(loginType);
                break;
            case R.id.iv_weixin:
                if (!checkProtocolChecked()) {
                    return;
                }
                getSelf();
                WXApiManager.getInstance(this).sendLogin();
                break;
            case R.id.iv_weibo:
                if (!checkProtocolChecked()) {
                    return;
                }
                showToast("暂不支持微博登录");
                break;
            case R.id.tv_forget:
                getSelf();
                BindPhoneActivity.jumpToMe(this, BindPhoneActivity.BindPhoneType.forgot);
                break;
            case R.id.ll_protocol:
                // Tapping the agreement row flips the checkbox, so the whole row toggles it.
                cbLoginProtocol.setChecked(!cbLoginProtocol.isChecked());
                break;
            default:
                break;
        }
    }
}
