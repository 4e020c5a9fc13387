/*
 * Wraps a PermissionRequester for either an Activity or a Fragment host and turns its results into
 * PermissionCallback events. Callers start a request with requestPermissions and must forward the
 * host's onRequestPermissionsResult here, where the requester resolves it into the anonymous
 * listener. The listener splits denials with groupPermissions, so only permissions that can still
 * be asked reach onShowRationale, while never-ask-again ones go to onDeniedNoShow.
 * showSettingsDialog is the follow-up for permanently denied permissions and sends the user to the
 * app settings screen.
 */
package com.pf.palmplanet.util.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.DialogUtils;
import cn.rallera.cplibrary.util.permission.PermissionListener;
import cn.rallera.cplibrary.util.permission.PermissionRequester;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.state.DialogState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePermissionHelper {
    protected Activity activity;
    protected Fragment fragment;

    /**
     * Both constructors create it with the shared listener, so every result flows back through
     * that listener to callback.
     */
    protected PermissionRequester requester;

    /**
     * May be null; every listener and dialog path checks it first, so without a callback results
     * are only logged.
     */
    protected PermissionCallback callback;

    //拒绝并且不再提醒提示语
    protected String rationaleMessage = "缺少权限会导致APP部分功能不可用。请点击\"设置\"-\"权限\"-打开所需权限";
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted(Object source, int requestCode) {
            if (callback != null) {
                LogUtils.info("", "requestCode=" + requestCode + "---source=" + source);
                callback.onGranted(source, requestCode);
            }
        }

        @Override
        public void onDenied(Object source, int requestCode, List<String> denied) {
            LogUtils.info("", "denied=" + denied);
            // groupPermissions always fills the "show" key, so showList is never null. If every
            // denied permission is never-ask-again the list is empty and nothing is reported here;
            // onNeverAskAgain reports those.
            List<String> showList = groupPermissions(activity, denied).get("show");
            if (showList.size() > 0 && callback != null) {
                callback.onShowRationale(showList);
            }
        }

        @Override
        public void onNeverAskAgain(Object source, int requestCode, List deniedNoShow) {
            LogUtils.info("", "deniedNoShow=" + deniedNoShow);
            if (callback != null) {
                callback.onDeniedNoShow(deniedNoShow);
            }

        }
    };

    /**
     * Gates only result dispatch in onRequestPermissionsResult; when false, results are dropped
     * and no callback fires. Nothing here changes it, but subclasses can because it is protected.
     */
    protected boolean enabled = true;

    public BasePermissionHelper(Activity activity) {
        this.activity = activity;
        requester = new PermissionRequester(listener);
    }

    public BasePermissionHelper(Fragment fragment) {
        this.fragment = fragment;
        // The activity is captured once here and is later used for the rationale checks in
        // onDenied.
        this.activity = fragment.getActivity();
        requester = new PermissionRequester(listener);
    }

    /**
     * 按是否还会显示申请说明，把被拒绝的权限分为 show 和 noShow 两组
     */
    @TargetApi(23)
    public static Map<String, List<String>> groupPermissions(Activity activity, List<String> deniedPermissionsList) {
        Map<String, List<String>> grouped = new HashMap<>();
        List<String> show = new ArrayList<>();
        List<String> noShow = new ArrayList<>();
        // Input order and duplicates are kept. An empty list yields two empty groups, and both
        // keys are always present.
        for (String per : deniedPermissionsList) {
            //没有勾选不再提示时返回true,勾选了不在提示的时候就返回false
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, per)) {
                show.add(per);
            } else {
                noShow.add(per);
            }
        }
        grouped.put("show", show);
        grouped.put("noShow", noShow);
        LogUtils.info("", "group=" + grouped);
        return grouped;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (enabled) {
            // A null fragment means the Activity constructor was used; this mirrors the branch in
            // requestPermissions, so results are handed to the same host type that asked.
            if (fragment == null) {
                requester.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            } else {
                requester.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
            }
        }
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        if (fragment == null) {
            requester.requestPermissions(activity, requestCode, permissions);
        } else {
            requester.requestPermissions(fragment, requestCode, permissions);
        }
    }

    public BasePermissionHelper setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void showSettingsDialog(Activity activity, List permissions) {
        DialogState.enabled = false;
        DialogUtils.DialogBuilder builder = DialogUtils.DialogBuilder.create(activity);
        builder.setTitle("提示");
        builder.setContent(rationaleMessage);
        builder.setCancelText("拒绝");
        builder.setConfirmText("开启");
        builder.setTitleSize(20);
        builder.setContentSize(16);
        builder.setButtonSize(20);
        builder.setCancelColor(Color.parseColor("#8d8d8d"));
        builder.setContentGravity(Gravity.LEFT);
        // Marked non-cancelable, so the user has to choose one of the two buttons.
        builder.setCancelable(false);
        builder.build().show(new DialogUtils.DialogListener() {
            @Override
            public void onConfirm() {
                // Confirm reports the permissions through onShowRationale before opening the app's
                // settings screen, where the user can grant them by hand.
                if (callback != null) {
                    callback.onShowRationale(permissions);
                }
                KeyboardUtils.openAppSettings(activity);
            }

            @Override
            public void cancel() {
                if (callback != null) {
                    callback.onCancelled(permissions);
                }
            }
        });
        DialogState.enabled = true;
    }

    /**
     * Event sink for the caller; onGranted carries the requester's source and requestCode, and the
     * other methods carry the affected permission names.
     */
    public interface PermissionCallback {
        void onGranted(Object source, int requestCode);

        void onShowRationale(List<String> permissions);

        void onCancelled(List<String> permissions);

        void onDeniedNoShow(List<String> permissions);
    }
}
