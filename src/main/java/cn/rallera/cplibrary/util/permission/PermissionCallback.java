package cn.rallera.cplibrary.util.permission;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface PermissionCallback {
    /** 全部已授权 */
    void onGranted(Object context, int requestCode);

    /** 被拒绝，但还可以再次请求（可显示说明） */
    void onPermissionDenied(Object context, int requestCode, List<String> deniedList);

    /** 被拒绝且勾选了不再询问，只能去设置页开启 */
    void onPermissionViolation(Object context, int requestCode, List<String> noShowList);
}
