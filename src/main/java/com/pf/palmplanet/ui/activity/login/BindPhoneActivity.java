/*
 * Screen where the user types a phone number, used both to recover a password and to attach a
 * phone number after a third-party login. A static launcher puts the mode into the intent, and for
 * binding also the union id. initData reads the mode back, sets the heading texts and back icon,
 * and keeps the submit button enabled only while the field has text. On submit the number is
 * length-checked and handed to InputCodeActivity, which sends the SMS code before opening the code
 * screen.
 */
package com.pf.palmplanet.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;

/**
 * 绑定手机号 / 忘记密码
 */

public class BindPhoneActivity extends SwipeBackActivity {

    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_hint1)
    TextView tvHint1;
    @Bind(R.id.et_codePhone)
    ClearEditText etCodeLogin;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.btn)
    TextView btn;

    /**
     * Read from the "type" extra in initData; if that extra is absent it stays null, and submit
     * then does nothing after the length check.
     */
    private BindPhoneType loginType;


    /**
     * 忘记密码
     */
    public static void jumpToMe(BaseActivity baseActivity, BindPhoneType loginType) {
        Intent intent = new Intent();
        // The enum is Serializable, so it travels as a serializable extra and initData reads it
        // back with getSerializableExtra.
        intent.putExtra("type", loginType);
        baseActivity.startActivityWithAnimation(intent, BindPhoneActivity.class);
    }

    /**
     * 第三方登录  手机号绑定
     */
    public static void jumpToMe(BaseActivity baseActivity, String unionId) {
        Intent intent = new Intent();
        intent.putExtra("type", BindPhoneType.bind_phone);
        // submit reads this unionId back from the intent and passes it on for the third-party
        // bind.
        intent.putExtra("unionId", unionId);
        baseActivity.startActivityWithAnimation(intent, BindPhoneActivity.class);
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
        return R.layout.activity_bind_phone;
    }

    /**
     * 提交
     */
    private void submit() {
        String phone = etCodeLogin.getText().toString().trim();
        // Only the character count is checked after trimming: an 11-character entry with spaces
        // around it passes, while a 10-character one stops here with a toast.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        // Forgot mode asks for a code with action "password", which InputCodeActivity routes to
        // the password-reset screen.
        if (loginType == BindPhoneType.forgot) {
            InputCodeActivity.jumpToMe(getSelf(), phone, "password");
        } else if (loginType == BindPhoneType.bind_phone) {
            String unionId = getIntent().getStringExtra("unionId");
            InputCodeActivity.jumpToMeThirdLogin(getSelf(), phone, unionId);
        }

    }

    @Override
    protected void initViews() {
    }

    @Override
    public void initData() {
        // Prefills the field with the phone number held by the application and opens the keyboard
        // on it.
        etCodeLogin.setText(application.getPhoneNumber());
        KeyboardUtils.showKeyboard(etCodeLogin);
        // Text set before the watcher is attached never reaches the watcher, so the button state
        // is set here once for the prefilled text.
        updateButtonState(StringUtils.isAnyEmpty(etCodeLogin.getText().toString()));
        loginType = (BindPhoneType) getIntent().getSerializableExtra("type");
        // Any mode other than bind_phone, including a missing extra, shows the forgot-password
        // heading and the close icon instead of the back arrow.
        if (loginType == BindPhoneType.bind_phone) {
            tvHint.setText("绑定手机号");
            tvHint1.setText("输入手机号码并进行绑定");
            ivBack.setImageResource(R.drawable.arrow_left_black);
        } else {
            tvHint.setText("忘记密码");
            tvHint1.setText("通过手机号进行验证");
            ivBack.setImageResource(R.drawable.delete_gray_x);
        }
        etCodeLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field disables the button and typing one
                // character enables it again.
                updateButtonState(StringUtils.isAnyEmpty(s.toString()));
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon closes the screen.
                finishTopActivity();
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    /**
     * Switches the submit button between its disabled look and its enabled look; the disabled
     * state is what keeps submit from running on an empty field.
     */
    private void updateButtonState(boolean isAnyEmpty) {
        if (isAnyEmpty) {
            btn.setBackgroundResource(R.drawable.shape_bgf7_c23);
            btn.setTextColor(getResources().getColor(R.color.font_a2));
            btn.setEnabled(false);
        } else {
            btn.setBackgroundResource(R.drawable.shape_bgmark_c23);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setEnabled(true);
        }
    }


    /**
     * Picks the screen's texts and where submit sends the number: forgot goes to the code screen
     * in password mode, bind_phone goes to the third-party bind flow.
     */
    public enum BindPhoneType {
        forgot,
        bind_phone
    }

}
