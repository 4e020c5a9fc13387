/*
 * Treats location as on when either the GPS or the network provider is enabled and reports through
 * a two-method callback, optionally asking the user first through a DialogUtils confirm dialog.
 */
package cn.rallera.cplibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 系统定位服务检查
 */
public class LocationChecker {

    public interface LocationCallback {
        /** 定位已开启，或用户选择去设置页开启 */
        void onEnabled();

        void cancel();
    }

    /**
     * GPS或网络定位任一开启即视为开启
     */
    public static boolean isEnabled(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 定位未开启时弹窗提示去设置页开启
     *
     * @param showDialog false时不提示，直接回调cancel
     */
    public static void check(final Activity activity, boolean showDialog, final LocationCallback callback) {
        // When location is already on, onEnabled runs synchronously before check returns.
        if (isEnabled(activity)) {
            callback.onEnabled();
            return;
        }
        if (!showDialog) {
            callback.cancel();
            return;
        }
        // The dialog is not cancelable, so it closes only through one of its two buttons, each of
        // which calls exactly one callback.
        DialogUtils.DialogBuilder.create(activity)
                .setTitle("提示")
                .setContent("定位服务未开启，请开启定位服务以获取附近的信息")
                .setCancelText("取消")
                .setConfirmText("去开启")
                .setCancelable(false)
                .build()
                .show(new DialogUtils.DialogListener() {
                    @Override
                    public void cancel() {
                        callback.cancel();
                    }

                    @Override
                    public void onConfirm() {
                        openSettings(activity);
                        // onEnabled is reported as soon as the settings screen is launched, before
                        // the user changes anything; the provider state is not checked again.
                        callback.onEnabled();
                    }
                });
    }

    /**
     * 打开系统定位服务设置页
     */
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
