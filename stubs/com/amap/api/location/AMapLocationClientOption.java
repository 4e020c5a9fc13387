// Stand-in for the AMap (Gaode) location SDK's AMapLocationClientOption (com.amap.api:location), written from the
// app's calls; replaces the served jar, which reports nothing under Robolectric. The stand-in client uses
// onceLocation and interval; the other options have nothing to act on here.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Each enum holds only the one constant the app uses; the SDK's also has Battery_Saving and
     * Device_Sensors modes, HTTPS, and ZH and EN languages.
     */
    public enum AMapLocationMode {Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP}

    public enum GeoLanguage {DEFAULT}

    private boolean onceLocation;
    private long interval = 2000;

    /**
     * Both this setter and the option setters that only return this store nothing in this stub,
     * unlike the SDK, which keeps each value.
     */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        return this;
    }
}
