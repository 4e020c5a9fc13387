/*
 * Requests Android runtime permissions for an Activity or Fragment and reports the outcome through
 * a single PermissionCallback, which the other two constructors adapt to. requestPermissions first
 * drops the permissions already held. If none remain, the grant callback fires at once; otherwise
 * the system dialog is shown. The page must then forward its onRequestPermissionsResult to the
 * matching overload here, which splits refusals into those that may be asked again and those that
 * may not. The requestCode passes unchanged to every callback.
 */
package cn.rallera.cplibrary.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求：未授权的权限交给系统请求，结果由页面的onRequestPermissionsResult转回这里分发给回调
 */
public class PermissionRequester {

    private final PermissionCallback callback;

    public PermissionRequester(PermissionCallback callback) {
        this.callback = callback;
    }

    public PermissionRequester(final PermissionCallback2 callback) {
        // Each adapter method forwards its arguments unchanged to the matching method of the
        // wrapped callback.
        this(new PermissionCallback() {
            @Override
            public void onGranted(Object context, int requestCode) {
                callback.onPermissionGranted(context, requestCode);
            }

            @Override
            public void onPermissionDenied(Object context, int requestCode, List<String> deniedList) {
                callback.onPermissionDenied(context, requestCode, deniedList);
            }

            @Override
            public void onPermissionViolation(Object context, int requestCode, List<String> noShowList) {
                callback.onPermissionDeniedNoShow(context, requestCode, noShowList);
            }
        });
    }

    public PermissionRequester(final PermissionListener listener) {
        this(new PermissionCallback() {
            @Override
            public void onGranted(Object context, int requestCode) {
                listener.onGranted(context, requestCode);
            }

            @Override
            public void onPermissionDenied(Object context, int requestCode, List<String> deniedList) {
                listener.onDenied(context, requestCode, deniedList);
            }

            @Override
            public void onPermissionViolation(Object context, int requestCode, List<String> noShowList) {
                listener.onNeverAskAgain(context, requestCode, noShowList);
            }
        });
    }

    public void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        List<String> needed = findNotGranted(activity, permissions);
        // Also taken when permissions is empty or the device is below Android M, so onGranted can
        // run synchronously inside this call.
        if (needed.isEmpty()) {
            callback.onGranted(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), requestCode);
        }
    }

    public void requestPermissions(Fragment fragment, int requestCode, String[] permissions) {
        List<String> needed = findNotGranted(fragment.requireActivity(), permissions);
        if (needed.isEmpty()) {
            // The Fragment, not its Activity, is passed as context, which matches what the
            // Fragment result overload reports later.
            callback.onGranted(fragment, requestCode);
        } else {
            // A request made through the Fragment delivers its result to the Fragment's
            // onRequestPermissionsResult, and that method should call the Fragment overload below.
            fragment.requestPermissions(needed.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, activity, requestCode, permissions, grantResults);
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // requireActivity is needed because the rationale check works on an Activity; it throws if
        // the Fragment is not attached.
        dispatch(fragment, fragment.requireActivity(), requestCode, permissions, grantResults);
    }

    private void dispatch(Object source, Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // 没有权限的结果是系统取消了这次请求(如已有请求未完成), 不授予也不回调
        if (permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> noShow = new ArrayList<>();
        // A permission with no matching grantResults entry counts as refused.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Rationale is true when the user refused but may be asked again. It is false after a
            // never-ask-again refusal, which sends the permission to noShow.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                denied.add(permissions[i]);
            } else {
                noShow.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && noShow.isEmpty()) {
            callback.onGranted(source, requestCode);
            return;
        }
        // Both callbacks can fire for one request: if CAMERA is refused normally and STORAGE
        // permanently, onPermissionDenied gets [CAMERA] and then onPermissionViolation gets
        // [STORAGE].
        if (!denied.isEmpty()) {
            callback.onPermissionDenied(source, requestCode, denied);
        }
        if (!noShow.isEmpty()) {
            callback.onPermissionViolation(source, requestCode, noShow);
        }
    }

    private static List<String> findNotGranted(Activity activity, String[] permissions) {
        List<String> needed = new ArrayList<>();
        // Below Android M, permissions are granted at install time, so nothing needs requesting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return needed;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        return needed;
    }
}
