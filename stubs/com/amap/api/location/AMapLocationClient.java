// Stand-in for the AMap (Gaode) location SDK's AMapLocationClient (com.amap.api:location), written from the app's
// calls; replaces the served jar, which locates through AMap's servers and the device's radios and reports nothing
// under Robolectric. startLocation reports, on the main thread, the location given by the Java system properties
// amap.latitude, amap.longitude, amap.city, amap.cityCode, amap.adCode and amap.address (default: People's Square,
// Shanghai); once, or every interval until stopLocation when the option is not onceLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    /**
     * The context is ignored in this stub, while the SDK's client uses it to reach its location
     * service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "31.230416")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "121.473701")));
        location.setCity(System.getProperty("amap.city", "上海市"));
        location.setCityCode(System.getProperty("amap.cityCode", "021"));
        location.setAdCode(System.getProperty("amap.adCode", "310101"));
        location.setAddress(System.getProperty("amap.address", "上海市黄浦区人民大道"));
        location.setLocationType(1);
        location.setTime(System.currentTimeMillis());
        if (!option.isOnceLocation()) handler.postDelayed(report, option.getInterval());
        if (listener != null) listener.onLocationChanged(location);
    }
}
