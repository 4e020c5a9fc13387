/*
 * Turns an AMap location result into one line of Chinese log text. It gives a fixed message for
 * null, the error code and info for a non-zero error code, or else the type, coordinates, city and
 * area codes and the address.
 */
package com.pf.palmplanet.util.location;

import com.amap.api.location.AMapLocation;

/**
 * A location fix as one line of log text.
 */
class LocationFormatter {

    static String format(AMapLocation location) {
        if (location == null) {
            return "定位结果为空";
        }
        // Any non-zero code counts as a failure, so coordinates are printed only for code 0.
        if (location.getErrorCode() != 0) {
            return "定位失败 错误码:" + location.getErrorCode() + " 错误信息:" + location.getErrorInfo();
        }
        return "定位成功 类型:" + location.getLocationType()
                + " 经度:" + location.getLongitude()
                + " 纬度:" + location.getLatitude()
                + " 城市:" + location.getCity()
                + " 城市编码:" + location.getCityCode()
                + " 区域码:" + location.getAdCode()
                + " 地址:" + location.getAddress();
    }
}
