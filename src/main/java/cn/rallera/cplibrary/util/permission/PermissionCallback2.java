/*
 * Alternative callback shape that PermissionRequester wraps into a PermissionCallback, so its
 * three methods get the same arguments and cases.
 */
package cn.rallera.cplibrary.util.permission;

import java.util.List;

/**
 * 权限请求结果回调（含义同PermissionCallback）
 */
public interface PermissionCallback2 {
    void onPermissionGranted(Object context, int requestCode);

    void onPermissionDenied(Object context, int requestCode, List<String> deniedList);

    void onPermissionDeniedNoShow(Object context, int requestCode, List<String> noShowList);
}
