/*
 * Runs the user settings screen: profile row, phone number, password change, privacy page, cache
 * size and clearing, version row, WeChat binding, the in-app push switch, the system notification
 * switch, the logoff row and logout. initViews starts the cache-size read, and initData fills in
 * the version, the phone number and the push switch. onResume redraws the avatar, the WeChat
 * binding and the notification state each time the screen comes back, so changes made elsewhere
 * show up. Every click goes through onViewClicked, which dispatches on view id. Binding sends a
 * code taken from a TextHolder event, and unbinding sends an empty value through the same call.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.common.PreferenceNameProvider;
import cn.rallera.cplibrary.util.FileUtils;
import cn.rallera.cplibrary.util.LocationChecker;
import cn.rallera.cplibrary.util.PreferenceUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.timer.CountDownListener;
import cn.rallera.cplibrary.util.timer.CountDownTimer;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseWebviewActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.common.AgreementUrls;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.event.TextHolder;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.login.PerfectInfoActivity;
import com.pf.palmplanet.ui.activity.login.SetPswActivity;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.NotificationUtil;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.PhoneUtil;
import com.pf.palmplanet.wxapi.WXApiManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends SwipeBackActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_qm)
    TextView tvQm;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_modify)
    TextView tvModify;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_privacy)
    TextView tvPrivacy;
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    @Bind(R.id.tv_wx_bind)
    TextView tvWxBind;
    @Bind(R.id.iv_push_switch)
    ImageView ivPushSwitch;
    @Bind(R.id.iv_notice)
    ImageView ivNotice;

    /**
     * Sends an empty flag value through the same call that bindWechat uses. Only on success is the
     * local bind flag cleared and the button redrawn from application.isBindWX().
     */
    private void unbindWechat() {
        ProgressDialog2.show(getSelf(), "解绑中...");
        rx.Observable<BaseResponse> call = PalmPlanetApi.updateStatusFlag("");
        call.subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                showToast(t.getMessage());
                application.setBindWX(false);
                updateWxBindView(tvWxBind, application.isBindWX());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    @Override
    public String getRightText() {
        return null;
    }


    @Override
    protected void initViews() {
        // 缓存
        calculateCache();
    }

    /**
     * The version name gets a fixed text prefix, and the phone number is shown through
     * PhoneUtil.format.
     */
    @Override
    public void initData() {
        tvVersion.setText("当前版本" + KeyboardUtils.getVersionName(getSelf()));
        tvPhone.setText(PhoneUtil.format(application.getPhoneNumber()));
        refreshPushSwitch();
    }

    /**
     * Runs on the main thread because bindWechat shows a dialog and later updates views; the
     * event's value is used as the bind code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(TextHolder textHolder) {
        String content = textHolder.getValue();
        bindWechat(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or null avatar URL shows the default head image; otherwise the image at that
        // URL is loaded into iv.
        if (StringUtils.isEmptyOrNullString(application.getAvatarUrl())) {
            iv.setBackgroundResource(R.drawable.person_head_default);
        } else {
            ImageLoader.loadCached(application.getAvatarUrl(), iv);
        }

        updateWxBindView(tvWxBind, application.isBindWX());

        // Read again on every resume, so coming back from the system notification settings shows
        // the new state.
        boolean on = NotificationUtil.areNotificationsEnabled(getSelf());
        ivNotice.setImageResource(on ? R.drawable.switch_on : R.drawable.switch_off);
    }

    @OnClick({R.id.ll_info, R.id.tv_modify, R.id.tv_privacy, R.id.tv_logout,
            R.id.tv_wx_bind, R.id.iv_push_switch, R.id.iv_notice, R.id.ll_cache, R.id.ll_version, R.id.ll_logoff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info: // 完善信息
                PerfectInfoActivity.jumpToMe(getSelf(), "");
                break;
            case R.id.tv_modify:// 修改密码
                SetPswActivity.jumpToMeSet(getSelf(), SetPswActivity.PswMode.change);
                break;
            case R.id.tv_privacy: //隐私政策
                BaseWebviewActivity.jumpToMe(getSelf(), "隐私政策", AgreementUrls.privacyUrl);
                break;
            case R.id.tv_logout:// 退出登录
                confirmLogout();
                break;
            case R.id.ll_cache://清除缓存
                clearCache();
                break;
            case R.id.tv_wx_bind://微信绑定
                // Chooses by the button's current text, which updateWxBindView sets from the bind
                // flag. The bound text leads to a confirmation dialog and then unbindWechat;
                // otherwise a WeChat login request is sent.
                if ("已绑定".endsWith(tvWxBind.getText().toString())) {
                    PopupHelper.showConfirmWithButtons(getSelf(), "提示",
                            "确定解绑微信吗？", "取消", "确定", null, new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    unbindWechat();
                                }
                            });
                } else {
                    WXApiManager.getInstance(getSelf()).sendLogin();
                }
                break;
            case R.id.iv_push_switch:// 包客通知开关
                // Writes the opposite of the stored value, then redraws the icon by reading the
                // preference back, so the icon matches what was saved.
                setPushEnabled(!isPushEnabled());
                refreshPushSwitch();
                break;
            case R.id.iv_notice:// 通知开关
                // From API 26 the app's own notification settings page can be opened by package
                // name; older versions use LocationChecker.openSettings instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(intent);
                } else {
                    LocationChecker.openSettings(getSelf());
                }

                break;
            case R.id.ll_version:
                jumpToActivity(AboutUsActivity.class);
                break;
            case R.id.ll_logoff:
                jumpToActivity(LogoffActivity.class);
                break;
        }
    }

    /**
     * Uses the same can_push key that isPushEnabled reads.
     */
    private void setPushEnabled(boolean enabled) {
        PreferenceUtils.putDefault(getSelf(), "can_push", enabled);
    }

    /**
     * Text, background and text color change together, and onViewClicked reads this text to decide
     * between binding and unbinding.
     */
    private void updateWxBindView(TextView textView, boolean isBind) {
        if (isBind) {
            textView.setText("已绑定");
            textView.setBackgroundResource(R.drawable.shape_bgmark_c13);
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setText("未绑定");
            textView.setBackgroundResource(R.drawable.shape_bgeb_c13);
            textView.setTextColor(getResources().getColor(R.color.font_a2));
        }
    }


    // 计算缓存大小
    private void calculateCache() {
        // The size is read and shown from the timer's onTick callback; onFinish does nothing.
        CountDownTimer rxAsyncHelper = new CountDownTimer(
                new CountDownListener() {
                    @Override
                    public void onTick(int rateSize) {
                        try {
                            //缓存目录
                            long cacheSize = FileUtils.getSizeByPath(new PreferenceNameProvider(getSelf()).getPath());
                            // Bytes are divided by 1024 with integer division, so 1500 bytes shows
                            // as 1k and anything under 1024 bytes shows as 0k.
                            int cacheKb = (int) (cacheSize / 1024);
                            if (cacheKb == 0) {
                                tvCache.setText("0k");
                            } else {
                                tvCache.setText(cacheKb + "k");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                }, 0, 10, 1);
        rxAsyncHelper.start();
    }

    // 包客通知开关
    private void refreshPushSwitch() {
        ivPushSwitch.setImageResource(isPushEnabled() ? R.drawable.switch_on : R.drawable.switch_off);
    }

    private boolean isPushEnabled() {
        // Defaults to true, so push counts as on until a false value has been stored.
        return PreferenceUtils.getBooleanDefault(getSelf(), "can_push", true);
    }

    private void clearCache() {
        // The delete callback passes its result code to onCacheCleared, which decides the toast
        // and the text.
        FileUtils.delete(new PreferenceNameProvider(getSelf()).getPath(), rateSize -> {
            onCacheCleared(rateSize);
        }, true);
    }

    private void onCacheCleared(int rateSize) {
        // A result of 1 counts as success and resets the text to 0k. Any other value shows only
        // the no-cache toast and leaves the size text as it was.
        if (rateSize == 1) {
            showToast("清除成功");
            tvCache.setText("0k");
        } else {
            showToast("没有缓存无需处理");
        }
    }

    private void confirmLogout() {
        PopupHelper.showConfirmWithButtons(getSelf(), "提示", "确定要退出登录吗？",
                "取消", "确定", null, new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Local user data is cleared only after this server call succeeds; if it
                        // fails, nothing local is cleared here.
                        rx.Observable<BaseResponse> call = PalmPlanetApi.fetchStatusMore2();
                        call.subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
                            @Override
                            protected void onSuccess(BaseResponse t) {
                                application.clearUserData(getSelf());
                                // The data is cleared first, then an IntPair(0) event is posted on
                                // the default EventBus, and finally the top activity is finished.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new IntPair(0));

                                SettingActivity.this.finishTopActivity();

                            }
                        });

                    }
                });
    }

    /**
     * code is the value from the TextHolder event. On success the bind flag is set to true and the
     * button is redrawn from it.
     */
    private void bindWechat(String code) {
        ProgressDialog2.show(getSelf(), "绑定中...");
        rx.Observable<BaseResponse> call = PalmPlanetApi.updateStatusFlag(code);
        call.subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                showToast(t.getMessage());
                application.setBindWX(true);
                updateWxBindView(tvWxBind, application.isBindWX());
            }
        });
    }
}
