/*
 * Profile screen that loads the stored avatar, nickname and resume. It uploads a new avatar as
 * soon as one is picked, and saves nickname and resume together when the save button is pressed.
 * Both requests store the returned LoginBean through application.saveUserData and post a
 * RefreshEvent. The action extra decides the title, whether the skip link shows, and whether
 * leaving also closes LoginActivity, InputCodeActivity and BindPhoneActivity.
 */
package com.pf.palmplanet.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.AppManager;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.photo.PhotoHelper;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.event.RefreshEvent;
import com.pf.palmplanet.model.mine.LoginBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 完善/编辑个人资料：头像、昵称、简介。
 * After sign-up (action "joinOrLoginOrBind") the step can be skipped, and leaving it closes the
 * sign-in screens; otherwise it is opened from the profile and just closes.
 */
public class PerfectInfoActivity extends SwipeBackActivity {

    /**
     * The action value that marks the sign-up path; any other value, null included, means editing.
     */
    private static final String ACTION_JOIN = "joinOrLoginOrBind";

    private ImageView ivAvatar;
    private EditText etName;
    private EditText etResume;
    private String action;

    /**
     * Passes action as the "action" extra, which getTitleText and initData both read back from the
     * intent.
     */
    public static void jumpToMe(BaseActivity activity, String action) {
        Intent intent = new Intent();
        intent.putExtra("action", action);
        activity.startActivityWithAnimation(intent, PerfectInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        // Reads the intent directly rather than the action field, so the title is right even if it
        // is requested before initData runs.
        return ACTION_JOIN.equals(getIntent().getStringExtra("action")) ? "完善资料" : "编辑资料";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initData() {
        // Stored in a field because finishPage checks it each time the screen is left.
        action = getIntent().getStringExtra("action");
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        etName = (EditText) findViewById(R.id.et_name);
        etResume = (EditText) findViewById(R.id.et_resume);
        TextView tvJump = (TextView) findViewById(R.id.tv_jump);
        // The skip link appears only on the sign-up path.
        tvJump.setVisibility(ACTION_JOIN.equals(action) ? View.VISIBLE : View.GONE);

        ImageLoader.loadCircle(application.getAvatarUrl(), ivAvatar);
        // nullToEmpty shows a blank field for a missing name or resume.
        etName.setText(StringUtils.nullToEmpty(application.getUserName()));
        etResume.setText(StringUtils.nullToEmpty(application.getIndividualResume()));
    }

    @Override
    protected void initViews() {
        // Opens the album; the picked photo comes back in onActivityResult.
        findViewById(R.id.ll_avatar).setOnClickListener(v -> PhotoHelper.openAlbum(getSelf(), null));
        findViewById(R.id.btn_save).setOnClickListener(v -> saveInfo());
        findViewById(R.id.tv_jump).setOnClickListener(v -> finishPage());
    }

    private void saveInfo() {
        final String name = etName.getText().toString().trim();
        final String resume = etResume.getText().toString().trim();
        // Only the nickname is required; an empty resume is sent as empty text.
        if (StringUtils.isEmptyOrNullString(name)) {
            showToast("请输入昵称");
            return;
        }
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.updateResume(resume, name).subscribe(new BaseSubscriber<LoginBean>(getSelf()) {
            @Override
            protected void onSuccess(LoginBean bean) {
                // Stores the returned user data before posting, so RefreshEvent subscribers read
                // the new values.
                application.saveUserData(bean);
                EventBus.getDefault().post(new RefreshEvent());
                showToast("保存成功");
                finishPage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file name carries the current time in milliseconds, so each upload gets a new name;
        // a null result means there is nothing to upload.
        File file = PhotoHelper.getPhotoFile(getSelf(), requestCode, resultCode, data, "avatar_" + System.currentTimeMillis());
        if (file == null) {
            return;
        }
        ProgressDialog2.show(getSelf(), "上传中...");
        PalmPlanetApi.uploadAvatar(file).subscribe(new BaseSubscriber<LoginBean>(getSelf()) {
            @Override
            protected void onSuccess(LoginBean bean) {
                application.saveUserData(bean);
                // Reloads the view from the saved URL rather than the local file, so it shows what
                // the server stored.
                ImageLoader.loadCircle(application.getAvatarUrl(), ivAvatar);
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    /**
     * After sign-up the sign-in screens still open under this one are closed as well.
     */
    private void finishPage() {
        // Both the skip link and a successful save end here.
        if (ACTION_JOIN.equals(action)) {
            AppManager.getInstance().finishActivity(LoginActivity.class);
            AppManager.getInstance().finishActivity(InputCodeActivity.class);
            AppManager.getInstance().finishActivity(BindPhoneActivity.class);
        }
        exitActivity();
    }
}
