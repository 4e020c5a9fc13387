// Stand-in for the AMap (Gaode) location SDK's AMapLocation (com.amap.api:location), written from the app's
// calls; replaces the served jar, which locates through AMap's servers and the device's radios and reports
// nothing under Robolectric. A location fix with its place names and codes.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * No setter exists here, so the error code always stays 0 and the info stays "success"; the
     * SDK's class also carries failure codes with matching error info.
     */
    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String city, cityCode, adCode, address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
