package com.pf.palmplanet.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rallera.cplibrary.util.AppManager;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.timer.CountDownListener;
import cn.rallera.cplibrary.util.timer.CountDownTimer;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.CheckUpdateBean;
import com.pf.palmplanet.model.mine.MessageAllCountBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.helper.BasePermissionHelper;
import com.pf.palmplanet.util.permission.PermissionGroups;

import java.util.ArrayList;
import java.util.List;

public class RedDotUtils {
    private static long lastRefreshTime;
    /** the badges that asked while the last count request was out */
    private static List<View> waitingViews = new ArrayList<>();

    public static CountDownTimer startCountdown(BaseActivity activity, TextView textView,
                                                String prefix, String finishText) {
        return createCountdown(
                activity,
                textView,
                prefix,
                finishText,
                activity.getResources().getColor(R.color.font_a2),
                activity.getResources().getColor(R.color.mark),
                60);
    }

    public static CountDownTimer createCountdown(BaseActivity activity, TextView textView,
                                                 String prefix, String finishText,
                                                 int disabledColor, int enabledColor,
                                                 int seconds) {
        return new CountDownTimer(new CountDownListener() {
            @Override
            public void onTick(int millisUntilFinished) {
                if (!StringUtils.isEmptyOrNullString(prefix)) {
                    textView.setText(prefix + (seconds - millisUntilFinished) + "s");
                } else {
                    textView.setText((seconds - millisUntilFinished) + "秒后可重新获取");
                }
                textView.setEnabled(false);
                textView.setTextColor(disabledColor);
            }

            @Override
            public void onFinish() {
                if (!StringUtils.isEmptyOrNullString(finishText)) {
                    textView.setText(finishText);
                } else {
                    textView.setText("重新获取");
                }
                textView.setEnabled(true);
                textView.setTextColor(enabledColor);
            }
        }, 0, 1000, seconds);
    }

    protected static void handleUpdateResult(BaseActivity activity, final CheckUpdateBean cub, boolean hint, final PermissionCallback callback) {
        CheckUpdateBean.DataBean data = cub == null ? null : cub.getData();
        //		 1-无更新 2-可更新 3-强制更新
        if (data == null || "1".equals(data.getIsUpdate()) || TextUtils.isEmpty(data.getUrl())) {
            if (hint && data != null) {
                ToastUtils.show(activity, data.getContent());
            }
            if (callback != null) {
                callback.onFinish();
            }
        } else if ("2".equals(data.getIsUpdate())) {
            PopupHelper.showConfirmWithButtons(activity, "版本更新", data.getContent(), null, null, new OnCancelListener() {
                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            }, () -> {
                openUrl(activity, data.getUrl());
            });
        } else if ("3".equals(data.getIsUpdate())) {
            PopupHelper.showConfirm(activity, "版本更新", data.getContent(), null, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    openUrl(activity, data.getUrl());
                }
            });
        }
    }

    public static void refreshMessageBadge(BaseActivity activity, View view) {
        if (!activity.isLoggedIn()) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        showMessageCount(activity, view);
        // 短时间内重复调用时只刷新显示, 不重复请求
        if (System.currentTimeMillis() - lastRefreshTime < 100) {
            waitingViews.add(view);
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        List<View> views = waitingViews = new ArrayList<>();
        views.add(view);
        PalmPlanetApi.getMessageCount().subscribe(new BaseSubscriber<MessageAllCountBean>(activity) {
            @Override
            protected void onSuccess(MessageAllCountBean response) {
                activity.getApp().setInfoCount(response.getData());
                for (View waiting : views) {
                    showMessageCount(activity, waiting);
                }
            }
        });
    }

    public static void showMessageCount(BaseActivity activity, View view) {
        String infoCount = activity.getApp().getInfoCount();
        if (Integer.valueOf(infoCount) > 0) {
            view.setVisibility(View.VISIBLE);
            if (view instanceof TextView) {
                ((TextView) view).setText(BaseActivity.formatCount(infoCount));
            }
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 发送验证码
     */
    public static void sendVerifyCode(BaseActivity activity, String tel, MessageCallback callback) {
        ProgressDialog2.show(activity, "获取验证码");
        PalmPlanetApi.fetchStatusByStr(tel).subscribe(new BaseSubscriber<BaseResponse>(activity) {
            @Override
            protected void onSuccess(BaseResponse response) {
                callback.onMessage(response.getMessage());
            }
        });
    }

    private static void openUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);

        AppManager.getInstance().finishAll();
    }

    /**
     * 检测升级
     *
     * @param activity       当前页面
     * @param showErrorHint  没有更新时是否显示toast提示
     * @param permissionCallback 检测结束后的回调
     */
    public static void checkUpdate(final BaseActivity activity, final boolean showErrorHint,
                                   final PermissionCallback permissionCallback) {
        PalmPlanetApi.getCheckUpdate(KeyboardUtils.getVersionCode(activity))
                .subscribe(new BaseSubscriber<CheckUpdateBean>(activity) {
                    @Override
                    protected void onSuccess(CheckUpdateBean response) {
                        handleUpdateResult(activity, response, showErrorHint, permissionCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (permissionCallback != null) {
                            permissionCallback.onFinish();
                        }
                    }

                    @Override
                    public void showFailure(CheckUpdateBean response) {
                        super.showFailure(response);
                        if (permissionCallback != null) {
                            permissionCallback.onFinish();
                        }
                    }
                });
    }

    public interface PermissionCallback {
        default void onFinish() {
        }

        default void onGranted() {
        }
    }

    /**
     * 检测启动所需的权限(定位), 已授予或授予后回调
     *
     * @param activity     当前页面
     * @param showSettings 被拒绝且不再询问时是否提示去设置页开启
     * @param callback     权限授予后的回调
     */
    public static void checkPermissions(final BaseActivity activity, final boolean showSettings,
                                        final PermissionCallback callback) {
        String[] permissions = Build.VERSION.SDK_INT > 28 && activity.getApplicationInfo().targetSdkVersion > 28
                ? PermissionGroups.LOCATION_Q : PermissionGroups.LOCATION;
        // one view-less fragment per page receives the results
        Fragment added = activity.getSupportFragmentManager().findFragmentByTag(PermissionFragment.TAG);
        final PermissionFragment fragment = added != null ? (PermissionFragment) added : new PermissionFragment();
        if (added == null) {
            activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
        }
        fragment.helper = new BasePermissionHelper(fragment).setCallback(new BasePermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(Object source, int requestCode) {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onShowRationale(List<String> permissions) {
            }

            @Override
            public void onCancelled(List<String> permissions) {
            }

            @Override
            public void onDeniedNoShow(List<String> permissions) {
                if (showSettings) {
                    fragment.helper.showSettingsDialog(activity, permissions);
                }
            }
        });
        fragment.helper.requestPermissions(permissions, 1);
    }

    /**
     * 接收权限请求结果的无界面Fragment
     */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "permissions";
        BasePermissionHelper helper;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (helper != null) {
                helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public interface MessageCallback {
        void onMessage(String message);
    }
}
