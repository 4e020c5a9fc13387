/*
 * Wraps a PermissionRequester so an Activity, or a Fragment when one is set, can request runtime
 * permissions and get back a single PermissionCallback. requestPermissions starts a request. The
 * host must forward its onRequestPermissionsResult to this helper so the requester can hand the
 * outcome to requestListener. Granted results go straight to onGranted. Denials are split by
 * whether Android would still show a rationale, and permanent denials lead to a settings prompt
 * that either opens the app settings or reports onCancel2.
 */
package com.pf.palmplanet.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.util.state.DialogState;
import cn.rallera.cplibrary.util.permission.PermissionCallback2;
import cn.rallera.cplibrary.util.permission.PermissionRequester;
import cn.rallera.cplibrary.util.system.KeyboardUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.pf.palmplanet.util.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

    protected Activity activity;
    protected Fragment fragment;
    protected PermissionCallback callback;
    protected PermissionRequester requester;
    /**
     * Shown as the body of the settings prompt; it is protected, so subclasses can replace it.
     */
    protected String rationaleMessage = "当前功能缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限";
    /**
     * When false, a permanent denial produces only a toast instead of the confirm dialog.
     */
    protected boolean showSettingsDialog = true;
    /**
     * When false, onRequestPermissionsResult drops every result, so no callback method fires.
     */
    protected boolean handleResults = true;

    /**
     * Turns the requester's outcome into PermissionCallback calls; it reads callback and activity
     * when each result arrives, so setCallback may be called after construction.
     */
    private PermissionCallback2 requestListener = new PermissionCallback2() {
        @Override
        public void onPermissionGranted(Object source, int requestCode) {
            if (callback != null) {
                callback.onGranted(source, requestCode);
            }
        }
        @Override
        public void onPermissionDenied(Object source, int requestCode, List<String> denied) {
            LogUtils.info("","denied="+denied);
            // Only the permissions that can still be explained matter here: if two are denied and
            // one can show a rationale, onDenied fires once, but if none can, this method does
            // nothing.
            List<String> showRationaleList = groupByRationale(activity,denied).get("show");
            /**
             * Dialog can be showed
             */
            if (showRationaleList.size() > 0) {
                if (callback != null) {
                    callback.onDenied();
                }
            }
        }
        @Override
        public void onPermissionDeniedNoShow(Object source, int requestCode, List<String> deniedNoShow) {
            /**
             * Dialog can't show
             */
            LogUtils.info("","deniedNoShow="+deniedNoShow);
            // Reached when the user chose not to be asked again, so the system dialog won't appear
            // and only the settings screen can grant the permission.
            showRationaleDialog(activity);
        }
    };

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        // The requester is built once with requestListener, so every result of this helper flows
        // through that one listener.
        requester = new PermissionRequester(requestListener);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static Map<String, List<String>> groupByRationale(Activity activity, List<String> permissions) {
        Map<String, List<String>> group = new HashMap<>();
        List<String> show = new ArrayList<>();
        List<String> noShow = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                show.add(permission);
            } else {
                noShow.add(permission);
            }
        }
        group.put("show", show);
        group.put("noShow", noShow);
        LogUtils.info("","group="+group);
        return group;
    }

    /**
     * Opens the app settings page and reports onDenied right away, because this helper can't see
     * what the user does there; the keyboard is hidden afterwards.
     */
    private void openSettings(final Activity activity) {
        KeyboardUtils.openAppSettings(activity);
        if (callback != null) {
            callback.onDenied();
        }
        KeyboardUtils.hideKeyboard(activity);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        if (handleResults) {
            // The result must reach the same host that made the request, so the fragment path is
            // used whenever a fragment is set.
            if (fragment == null) {
                requester.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            } else {
                requester.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
            }
        }
    }

    public void requestPermissions(String[] neededPermissions, int requestCode) {
        if (fragment == null) {
            requester.requestPermissions(activity, requestCode, neededPermissions);
        } else {
            requester.requestPermissions(fragment, requestCode, neededPermissions);
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PermissionHelper setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    protected void showRationaleDialog(Activity activity) {
        if (!showSettingsDialog) {
            ToastUtils.show(activity,"当前功能缺少必要权限");
            return;
        }
        // The global flag is cleared only while the popup is being set up and is restored as soon
        // as showConfirmWithButtons returns, not when the dialog closes.
        DialogState.enabled = false;
        // The "拒绝" button reports onCancel2, while "开启" goes through openSettings, which also
        // reports onDenied.
        PopupHelper.showConfirmWithButtons(this.activity, "提示", rationaleMessage, "拒绝", "开启",new OnCancelListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel2();
                }
            }

        } ,() -> {
            openSettings(activity);
        });
        DialogState.enabled = true;
    }

    public interface PermissionCallback {
        void onGranted(Object source, int requestCode);
        void onDenied();
        void onCancel2();
    }
}
