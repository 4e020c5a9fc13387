/*
 * Drives one screen through three password flows chosen by the PswMode extra stored under the key
 * "type": first-time setup, change with the old password, and reset with a phone and code.
 * initData reads the mode, lets initViewsByMode show or hide the old-password row and set the
 * texts, then attaches the text watcher that fits the mode, so the submit button is enabled only
 * while every required field has text. A tap on the button runs validateInput, and submit then
 * picks one of three API calls, each of which shows a progress dialog and overrides only the
 * success callback. The mode, the phone and code extras and the three visibility flags are the
 * state these steps share.
 */
package com.pf.palmplanet.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.AppManager;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.model.mine.LoginBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;

/**
 * Sets, changes or resets the user's password depending on the {@link PswMode} passed in.
 */
public class SetPswActivity extends SwipeBackActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.iv_pass)
    ImageView ivPass;
    @Bind(R.id.et_passAgain)
    EditText etPassAgain;
    @Bind(R.id.iv_passAgain)
    ImageView ivPassAgain;
    @Bind(R.id.btn)
    TextView btn;
    @Bind(R.id.tv_jump)
    TextView tvJump;

    @Bind(R.id.et_pass_old)
    EditText etPassOld;

    @Bind(R.id.iv_pass_old)
    ImageView ivPassOld;

    @Bind(R.id.line_old)
    View lineOld;

    @Bind(R.id.ll_pass_old)
    LinearLayout llPassOld;

    /**
     * All three start false, so every password field begins masked; each icon tap flips its own
     * flag before togglePasswordVisibility applies it.
     */
    private boolean passVisible;
    private boolean passAgainVisible;
    private boolean oldPassVisible;

    private Intent intent;
    private PswMode mode;
    /**
     * Set only in the forgot branch of initViewsByMode from the extras put by jumpToMeForgot; the
     * other modes leave both null and never read them.
     */
    private String phone;
    private String code;

    /**
     * Entry point for the reset flow: the mode is fixed to forgot, and the phone and code are
     * carried along so resetPassword can send them.
     */
    public static void jumpToMeForgot(BaseActivity activity, String phone, String code) {
        Intent intent = new Intent();
        intent.putExtra("type", PswMode.forgot);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        activity.startActivityWithAnimation(intent, SetPswActivity.class);
    }

    /**
     * Entry point for the firstSet and change flows; no phone or code is attached, so the forgot
     * flow needs jumpToMeForgot instead.
     */
    public static void jumpToMeSet(BaseActivity activity, PswMode mode) {
        Intent intent = new Intent();
        intent.putExtra("type", mode);
        activity.startActivityWithAnimation(intent, SetPswActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_psw;
    }

    @Override
    protected void initViews() {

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
    public void initData() {
        intent = getIntent();
        // A missing extra gives null, which the checks in this class treat like forgot because it
        // equals neither firstSet nor change.
        mode = (PswMode) intent.getSerializableExtra("type");
        // Must run after mode is read: besides the views, it loads phone and code for the forgot
        // flow.
        initViewsByMode();
        if (mode == PswMode.change) {
            // In change mode all three fields share one watcher, so editing any of them re-checks
            // all three.
            etPassOld.addTextChangedListener(changePassWatcher);
            etPass.addTextChangedListener(changePassWatcher);
            etPassAgain.addTextChangedListener(changePassWatcher);
        } else {
            etPass.addTextChangedListener(newPassWatcher);
            etPassAgain.addTextChangedListener(newPassWatcher);
        }
        // The fields start empty, so the button starts disabled until a watcher sees text in every
        // required field.
        updateButtonState(true);
    }

    TextWatcher newPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Checks the raw, untrimmed text, so a field holding only spaces counts as filled
            // here; validateInput trims later. Example: "   " in both fields enables the button,
            // both trim to "", they match, and the 6-20 length check then rejects them.
            boolean none = StringUtils.isAnyEmpty(
                    etPass.getText().toString(),
                    etPassAgain.getText().toString());
            updateButtonState(none);
        }
    };
    TextWatcher changePassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same check as newPassWatcher, but the old password must also be non-empty before the
            // button is enabled.
            boolean none = StringUtils.isAnyEmpty(
                    etPassOld.getText().toString(),
                    etPass.getText().toString(),
                    etPassAgain.getText().toString());
            updateButtonState(none);
        }
    };

    /**
     * none true means a required field is empty: the button gets the shape_bgf7_c23 background and
     * font_a2 text and is disabled, so it cannot reach submit; false restores the shape_bgmark_c23
     * style with white text and enables it.
     */
    private void updateButtonState(boolean none) {
        if (none) {
            btn.setBackgroundResource(R.drawable.shape_bgf7_c23);
            btn.setTextColor(getResources().getColor(R.color.font_a2));
            btn.setEnabled(false);
        } else {
            btn.setBackgroundResource(R.drawable.shape_bgmark_c23);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setEnabled(true);
        }
    }

    private void initViewsByMode() {
        // Every optional view is hidden first, and each branch turns on only what its mode needs,
        // so the result does not depend on the layout's defaults.
        llPassOld.setVisibility(View.GONE);
        lineOld.setVisibility(View.GONE);
        ivBack.setVisibility(View.INVISIBLE);
        tvJump.setVisibility(View.INVISIBLE);
        // First setup shows the skip link but no back arrow; change shows the old-password row and
        // back; every other mode, forgot included, shows back and keeps the old-password row
        // hidden.
        if (mode == PswMode.firstSet) {
            tvJump.setVisibility(View.VISIBLE);
            tvHint.setText("设置密码");
            etPass.setHint("请输入6-20位密码（数字和字母）");
            etPassAgain.setHint("请再次输入密码");
        } else if (mode == PswMode.change) {
            llPassOld.setVisibility(View.VISIBLE);
            lineOld.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            tvHint.setText("设置新密码");
            etPass.setHint("设置新密码（6-20位数字或字母）");
            etPassAgain.setHint("请再次输入新密码");
        } else {
            ivBack.setVisibility(View.VISIBLE);
            phone = intent.getStringExtra("phone");
            code = intent.getStringExtra("code");

            tvHint.setText("忘记密码");
            etPass.setHint("设置新密码（6-20位数字或字母）");
            etPassAgain.setHint("请再次输入新密码");
        }
    }

    @OnClick({R.id.btn, R.id.tv_jump, R.id.iv_pass, R.id.iv_passAgain, R.id.iv_pass_old, R.id.iv_back})
    public void onViewClicked(View view) {
        // A single handler serves all six clickable views, and the view id decides the action.
        switch (view.getId()) {
            case R.id.iv_pass:
                //密码是否可见
                passVisible = !passVisible;
                togglePasswordVisibility(passVisible, etPass, ivPass);
                break;
            case R.id.iv_passAgain:
                passAgainVisible = !passAgainVisible;
                togglePasswordVisibility(passAgainVisible, etPassAgain, ivPassAgain);
                break;
            case R.id.iv_pass_old:
                oldPassVisible = !oldPassVisible;
                togglePasswordVisibility(oldPassVisible, etPassOld, ivPassOld);
                break;
            // The back arrow closes this screen.
            case R.id.iv_back:
                finishTopActivity();
                break;
            //点击跳过,进入完善消息页面
            case R.id.tv_jump:
                goPerfectInfo();
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    private void submit() {
        // Validation runs first; the new password is trimmed exactly as validateInput trimmed it,
        // so the value sent is the one that passed the checks.
        if (!validateInput()) return;
        String pass = etPass.getText().toString().trim();
        // The branches mirror initViewsByMode, so any mode other than firstSet and change goes to
        // resetPassword.
        if (mode == PswMode.firstSet) {
            setPassword(pass);
        } else if (mode == PswMode.change) {
            changePassword(pass, etPassOld.getText().toString().trim());
        } else {
            resetPassword(pass);
        }
    }

    public boolean validateInput() {
        String pass = etPass.getText().toString().trim();
        String passAgain = etPassAgain.getText().toString().trim();
        // The old-password check keys on the row's visibility instead of the mode, so it applies
        // only where initViewsByMode showed the row, which is change mode.
        if (llPassOld.getVisibility() == View.VISIBLE
                && StringUtils.isEmptyOrNullString(etPassOld.getText().toString().trim())) {
            showToast("请输入旧密码");
            return false;
        }
        // The mismatch is reported before the length. Example: "abc123" against "abc124" fails
        // here; "abc12" entered twice passes this check, then fails below because 5 < 6.
        if (!pass.equals(passAgain)) {
            showToast("密码不一致，请确认");
            return false;
        }
        // Only the trimmed length is checked, from 6 to 20 inclusive; the mix of characters is
        // not.
        if (pass.length() < 6 || pass.length() > 20) {
            showToast("密码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * On success this closes this screen, then InputCodeActivity and BindPhoneActivity through
     * AppManager.
     */
    private void resetPassword(String s) {
        ProgressDialog2.show(getSelf(), "");
        // phone and code come from the extras that initViewsByMode read for this mode; only
        // onSuccess is overridden, so errors get whatever handling BaseSubscriber has.
        PalmPlanetApi.changePasswordByCode(s, phone, code).subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                SetPswActivity.this.showToast(response.getMessage());
                SetPswActivity.this.finishTopActivity();
                AppManager.getInstance().finishActivity(InputCodeActivity.class);
                AppManager.getInstance().finishActivity(BindPhoneActivity.class);
            }
        });
    }

    //完善信息
    private void goPerfectInfo() {
        // Passes a fixed "joinOrLoginOrBind" tag to PerfectInfoActivity, then closes this screen;
        // used by the skip link and after a successful first setup.
        PerfectInfoActivity.jumpToMe(getSelf(), "joinOrLoginOrBind");
        finishTopActivity();
    }

    private void changePassword(String s, String s2) {
        ProgressDialog2.show(getSelf(), "");
        // The second argument is the trimmed old password from submit; on success the returned
        // LoginBean is saved through the application before the screen closes.
        PalmPlanetApi.changePassword(s, s2).subscribe(new BaseSubscriber<LoginBean>(getSelf()) {
            @Override
            protected void onSuccess(LoginBean bean) {
                // If the response or its data is missing, nothing is shown and the screen stays
                // open.
                if (StringUtils.isAnyObjectEmpty(bean, bean.getData())) {
                    LogUtils.info("", "---setOrResetByOldPass data is null");
                    return;
                }
                SetPswActivity.this.showToast("密码修改成功");
                SetPswActivity.this.application.saveUserData(bean);
                SetPswActivity.this.finishTopActivity();
            }
        });
    }

    private void setPassword(String s) {
        ProgressDialog2.show(getSelf(), "");
        // Uses the same changePassword call as the change flow with an empty second argument, and
        // on success goes on through goPerfectInfo instead of only closing.
        PalmPlanetApi.changePassword(s, "").subscribe(new BaseSubscriber<LoginBean>(getSelf()) {
            @Override
            protected void onSuccess(LoginBean bean) {
                // Same guard as in changePassword: without data nothing is saved and the user
                // stays on this screen.
                if (StringUtils.isAnyObjectEmpty(bean, bean.getData())) {
                    LogUtils.info("", "---setOrResetByOldPass data is null");
                    return;
                }
                SetPswActivity.this.showToast("密码设置成功");
                SetPswActivity.this.application.saveUserData(bean);
                SetPswActivity.this.goPerfectInfo();
            }
        });
    }

    @Override
    public void showToast(String message) {
        // The keyboard is hidden before every toast this screen shows, including those from
        // validateInput.
        KeyboardUtils.hideKeyboard(getSelf());
        super.showToast(message);
    }

    /**
     * visible true shows plain text with the psw_show icon and false masks the text with
     * psw_close; setting a transformation method can reset the cursor, so it is moved back to the
     * end afterwards.
     */
    private void togglePasswordVisibility(boolean visible, EditText editText, ImageView imageView) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.psw_show);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.psw_close);
        }
        KeyboardUtils.moveCursorToEnd(editText);
    }

    /**
     * Sent as a Serializable extra under "type" and compared by identity in initData,
     * initViewsByMode and submit.
     */
    public enum PswMode {
        firstSet, change, forgot
    }

}
