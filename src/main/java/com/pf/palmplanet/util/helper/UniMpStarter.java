/*
 * Adds a gated entry point to UniMpLauncher. openWithStorageCheck opens at once if a per-version
 * flag is set; otherwise it requires both storage permissions and then asks the server for package
 * updates. The response goes to UpdateCheckCallback, which downloads stale packages and then calls
 * openMiniProgram.
 */
package com.pf.palmplanet.util.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.rallera.cplibrary.util.PreferenceUtils;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ToastUtils;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.net.api.PalmPlanetApi;

import java.util.HashMap;
import java.util.Map;

public class UniMpStarter extends UniMpLauncher {

    /*
     *打开小程序流程如下：
     *     1、判断存储权限
     *     2、判断是否需要更新wgt，需要时下载到本地
     *     3、校验uniapp是否初始化，如果初始化失败就不再继续
     *     4、最后打开小程序
     */

    /**
     * 按版本记录的存储标记
     */
    public static boolean isStorageFlagSet(Context context) {
        // The preference key is the app's version code as a string; e.g. version code 12 reads key
        // "12". After an app update the flag reads false again until it is set.
        return PreferenceUtils.getBooleanDefault(context, String.valueOf(KeyboardUtils.getVersionCode(context)), false);
    }

    public static void setStorageFlag(Context context, boolean value) {
        PreferenceUtils.putDefault(context, String.valueOf(KeyboardUtils.getVersionCode(context)), value);
    }

    public static void openWithStorageCheck(BaseActivity activity, String appId, String mpUrl) {
        if (isStorageFlagSet(activity)) {
            // 权限已设置，直接打开小程序
            Map<String, String> params = new HashMap<>();
            params.put("token", BaseApplication.getAccessToken());
            openMiniProgram(activity, appId, mpUrl, params);
            return;
        }
        boolean writeStorageFlagSet = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean readStorageFlagSet = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean writeStorageRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean readStorageRationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        // If either permission is missing, both are requested with request code 0 and the method
        // returns. The open does not resume here, so it has to be called again once both are
        // granted.
        if (!writeStorageFlagSet || !readStorageFlagSet) {
            // Rationale checks return false both on a first request and after never-ask-again, so
            // in those cases the toast appears before the same request.
            if (writeStorageRationaleShown && readStorageRationaleShown) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return;
            }
            //已经不会显示了
            ToastUtils.show(activity, "请允许访问存储空间");
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return;
        }
        //权限申请成功

        PalmPlanetApi.checkMpUpdate()
                .subscribe(new UpdateCheckCallback(activity, activity, appId, mpUrl));
    }
}
