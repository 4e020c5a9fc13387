/*
 * Phone-call flow built on BasePermissionHelper: callPhone stores the number and requests
 * CALL_PHONE, and the callback set in the constructor dials the stored number once the permission
 * is granted. The two flags choose whether a denial shows a toast or, when the denial is
 * permanent, the settings dialog.
 */
package com.pf.palmplanet.util;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.util.helper.BasePermissionHelper;

import java.util.List;

/**
 * Calls a phone number once the call permission is granted (request code 400).
 */
public class PermissionCallHelper extends BasePermissionHelper {

    private static final int REQUEST_CALL = 400;
    /**
     * Shared between callPhone and onGranted; a second callPhone before the grant arrives replaces
     * the number that is dialled.
     */
    private String phone;

    /**
     * @param showRationale  toast why the permission is needed when it is denied
     * @param showSettings   offer the app settings when it is denied for good
     */
    public PermissionCallHelper(final BaseActivity activity, final boolean showRationale, final boolean showSettings) {
        super(activity);
        setCallback(new PermissionCallback() {
            @Override
            public void onGranted(Object source, int requestCode) {
                // ACTION_CALL places the call directly, which is why the permission must be
                // granted first.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }

            @Override
            public void onShowRationale(List<String> permissions) {
                if (showRationale) {
                    activity.showToast("拨打电话需要电话权限");
                }
            }

            // A cancelled request drops the call silently.
            @Override
            public void onCancelled(List<String> permissions) {
            }

            @Override
            public void onDeniedNoShow(List<String> permissions) {
                if (showSettings) {
                    showSettingsDialog(activity, permissions);
                }
            }
        });
    }

    public void callPhone(String phone) {
        this.phone = phone;
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
    }
}
