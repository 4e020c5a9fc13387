// Stand-in for the AMap (Gaode) 3D map SDK's LatLng (com.amap.api:3dmap), written from the app's calls; replaces
// the served jar, whose map engine is native code that does not run under Robolectric. A point in degrees.
package com.amap.api.maps.model;

/**
 * Unlike the SDK's LatLng, equal coordinates do not make equal objects here.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
