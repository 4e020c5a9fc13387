// Stand-in for the AMap (Gaode) 3D map SDK's BitmapDescriptor (com.amap.api:3dmap), written from the app's calls;
// replaces the served jar, whose map engine is native code that does not run under Robolectric. An icon, kept as
// the drawable resource it comes from.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
