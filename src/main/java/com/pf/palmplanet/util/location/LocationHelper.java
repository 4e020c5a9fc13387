/*
 * Wraps the AMap location client in one process-wide helper that requests a single high-accuracy
 * fix with address lookup. The constructor builds the client, applies the option and attaches the
 * callback. startLocation then sends a request, and each fix whose error code is 0 is stored on
 * the application before being passed to the one registered OnLocationChangedListener.
 * promptEnableLocation offers a dialog when location is off: cancelling stops locating and closes
 * the activity, while confirming opens the system settings and also stops. destroy releases the
 * client and clears the shared instance, so the next getInstance builds a fresh helper.
 */
package com.pf.palmplanet.util.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.rallera.cplibrary.util.LogUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.util.PopupHelper;

public class LocationHelper {
    private BaseApplication application;
    private Context context = null;                 //上下文
    private AMapLocationClient locationClient = null;        //定位发起端
    private AMapLocationClientOption locationOption = null;       //定位参数
    /**
     * Set by getInstance and cleared by destroy; while it is set, every caller shares one client
     * and one listener slot.
     */
    private static LocationHelper instance;

    private LocationHelper(Context context, BaseApplication application) {
        this.context = context;
        this.application = application;
        // aMapLocationListener is a field initializer, so it already exists when this constructor
        // body runs and the client receives a non-null callback.
        initLocationClient();
    }

    /**
     * 依据行政区查询级编码
     */
    public static String toProvinceCode(String adCode) {
        // A few fixed prefixes map straight to set six-digit codes, and codes starting with 70
        // come back unchanged. A null adCode throws here.
        if (adCode.startsWith("3101")) {
            return "310000";
        }
        if (adCode.startsWith("1101")) {
            return "110000";
        }
        if (adCode.startsWith("1201")) {
            return "120000";
        }
        if (adCode.startsWith("5001")) {
            return "500000";
        }
        if (adCode.startsWith("8100")) {
            return "810001";
        }
        if (adCode.startsWith("8200")) {
            return "820001";
        }
        if (adCode.startsWith("70")) {
            return adCode;
        }

        // Any other code keeps its first four characters and appends 00, so 440305 becomes 440300.
        // A code shorter than four characters makes substring throw.
        return adCode.substring(0, 4) + "00";
    }


    //配置定位参数
    private AMapLocationClientOption createLocationOption() {
        // The protocol setter below is a static call, so it is not tied to this option object. The
        // other settings ask for one fix with an address, using the location cache and a 30000 ms
        // HTTP timeout.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //不优先使用GPS
        option.setGpsFirst(false);
        //设置是否返回地址信息
        option.setNeedAddress(true);
        //设置是否以最高精度一次定位
        option.setOnceLocationLatest(false);
        //设置是否只定位一次
        option.setOnceLocation(true);
        //设置是否强制刷新WIFI
        option.setWifiScan(true);
        //设置是否使用传感器
        option.setSensorEnable(false);
        //定位间隔
        option.setInterval(5000);
        //设置是否开启缓存
        option.setLocationCacheEnable(true);
        //设置定位结果协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置定位超时时间
        option.setHttpTimeOut(30000);
        //设置地址的语言
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    //单例方式获取本对象
    public static synchronized LocationHelper getInstance(Context context, BaseApplication application) {
        // The first caller's context and application are kept. Later calls ignore their arguments
        // until destroy clears the instance.
        if (instance == null) {
            instance = new LocationHelper(context, application);
        }
        return instance;
    }

    //异步获取定位结果
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Logging happens before any check, so null and failed results are logged too.
            LogUtils.infoObj("", "", "定位改变：" + LocationFormatter.format(aMapLocation));
            if (aMapLocation != null) {
                // Only error code 0 counts as a fix. It is saved on the application first and then
                // forwarded if a listener is set. Other results are dropped without a callback.
                if (aMapLocation.getErrorCode() == 0) {
                    application.setaMapLocation(aMapLocation);
                    if (locationChangedListener != null) {
                        locationChangedListener.onLocationChanged(aMapLocation);
                    }
                }
            }
        }
    };

    /**
     * @description 初始化定位服务：异步获取定位结果
     */
    private void initLocationClient() {
        //初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);

        // 设置定位监听
        locationClient.setLocationListener(aMapLocationListener);
    }

    /**
     * @description 设备的定位服务是否开启
     * @param:  activity
     */
    public static boolean isLocationEnabled(Activity activity) {
        int locationMode = 0;
        String locationProviders;

        // From API 19 the LOCATION_MODE setting decides, and a missing setting counts as disabled.
        // Earlier versions treat any non-empty allowed-providers string as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }

    }

    /**
     * @description 跳转手机定位服务设置
     */
    private void openLocationSettings(Activity activity) {
        // The pending request is stopped once the settings screen opens, so locating again needs
        // another startLocation call.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        stopLocation();
    }

    /**
     * @description 销毁定位服务
     */
    public void destroy() {
        // Everything is guarded by the client check, so a second call does nothing. Clearing
        // instance lets getInstance construct a new helper and client.
        if (locationClient != null) {
            locationClient.onDestroy();     //销毁AMapLocationClient类及其所有资源
            locationClient = null;
            locationOption = null;
            instance = null;
        }
    }

    /**
     * This is a single slot: each setter call replaces the previous listener, and passing null
     * stops forwarding.
     */
    private OnLocationChangedListener locationChangedListener;


    public interface OnLocationChangedListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }


    public void setLocationChangedListener(OnLocationChangedListener locationChangedListener) {
        this.locationChangedListener = locationChangedListener;
    }

    /**
     * @description 提示位置服务
     */
    public void promptEnableLocation(Activity activity) {
        // The cancel callback stops locating and finishes the activity. The confirm lambda opens
        // the location settings through openLocationSettings.
        PopupHelper.showConfirmWithButtons(activity,"提示",activity.getResources().getString(R.string.msg_loc),"取消","去开启",
                new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        stopLocation();
                        activity.finish();
                    }

                }, () -> openLocationSettings(activity));

    }

    /**
     * @description 开启定位服务
     */
    public LocationHelper startLocation() {
        // The stored option is reapplied before every start. After destroy the client is null, so
        // the call does nothing but still returns this for chaining.
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
        return this;
    }

    /**
     * @description 停止定位服务
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

}
