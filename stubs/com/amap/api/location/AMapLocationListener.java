// Stand-in for the AMap (Gaode) location SDK's AMapLocationListener (com.amap.api:location), written from the
// app's calls; replaces the served jar, which reports nothing under Robolectric.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
