// Stand-in for the AMap (Gaode) 3D map SDK's MyLocationStyle (com.amap.api:3dmap), written from the app's calls;
// replaces the served jar, whose map engine is native code that does not run under Robolectric. How the map shows
// the device's own location.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private int myLocationType;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    /**
     * Stroke colour and width and the radius fill colour are dropped here, while the SDK keeps
     * them on the style.
     */
    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
