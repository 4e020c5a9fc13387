/*
 * Shows the about page with the installed version name, an update marker, a phone row and links to
 * the two agreement pages. Opening the screen asks the server whether a newer build exists for the
 * installed version code, and the marker appears when one does. Every tap arrives in
 * onViewClicked, which does one of three things: checks for updates again through RedDotUtils,
 * hands the phone number to PermissionCallHelper, or opens an agreement URL in
 * BaseWebviewActivity. Permission results with request code 400 go to that same helper.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.common.AgreementUrls;
import com.pf.palmplanet.model.CheckUpdateBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.PermissionCallHelper;
import com.pf.palmplanet.util.RedDotUtils;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends SwipeBackActivity {
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Created in initData; both onViewClicked and onRequestPermissionsResult dereference it, so
     * they depend on initData having run.
     */
    private PermissionCallHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        checkUpdate(getSelf());
    }

    @Override
    public void initData() {
        tvVersion.setText(KeyboardUtils.getVersionName(getSelf()));
        // The marker starts hidden here; only a successful checkUpdate response with a matching
        // isUpdate can make it visible.
        tvNew.setVisibility(View.GONE);
        permissionHelper = new PermissionCallHelper(getSelf(), true, true);
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "关于掌中星球";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * 检查程序更新
     */
    public void checkUpdate(BaseActivity activity) {
        // The progress dialog is shown with an empty message before the request is sent.
        ProgressDialog2.show(activity, "");
        // The server receives the installed version code, not the version name shown in tvVersion.
        PalmPlanetApi.getCheckUpdate(KeyboardUtils.getVersionCode(activity)).subscribe(new BaseSubscriber<CheckUpdateBean>(activity) {
            @Override
            protected void onSuccess(CheckUpdateBean bean) {
                CheckUpdateBean.DataBean data = bean.getData();
                // A null data object leaves the marker hidden, and so does any isUpdate value
                // other than "2" or "3", including null.
                if (data != null) {
                    // isUpdate 为 2 或 3 时显示新版本标记
                    if ("2".equals(data.getIsUpdate()) || "3".equals(data.getIsUpdate())) {
                        tvNew.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 400 is forwarded to the helper; every other code reaches just the
            // super call below.
            case 400:
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.ll_version, R.id.ll_call, R.id.tv_user_protocol, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                // Tapping the version row runs the RedDotUtils update check rather than repeating
                // checkUpdate.
                RedDotUtils.checkUpdate(getSelf(), true, null);
                break;
            case R.id.ll_call:
                // The number is read from the displayed text and trimmed of surrounding whitespace
                // before it is passed to callPhone.
                permissionHelper.callPhone(tvPhone.getText().toString().trim());
                break;
            case R.id.tv_user_protocol:
                BaseWebviewActivity.jumpToMe(getSelf(), "用户协议", AgreementUrls.userAgreementUrl);
                break;
            case R.id.tv_privacy_protocol:
                BaseWebviewActivity.jumpToMe(getSelf(), "隐私政策", AgreementUrls.privacyUrl);
                break;
            default:
                break;
        }
    }
}
