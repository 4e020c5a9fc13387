/*
 * Another callback shape that PermissionRequester adapts to PermissionCallback; onNeverAskAgain
 * receives what onPermissionViolation would.
 */
package cn.rallera.cplibrary.util.permission;

import java.util.List;

/**
 * 权限请求结果回调（含义同PermissionCallback）
 */
public interface PermissionListener {
    void onGranted(Object context, int requestCode);

    void onDenied(Object context, int requestCode, List<String> deniedList);

    void onNeverAskAgain(Object context, int requestCode, List<String> noShowList);
}
