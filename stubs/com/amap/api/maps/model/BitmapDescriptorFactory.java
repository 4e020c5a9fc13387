// Stand-in for the AMap (Gaode) 3D map SDK's BitmapDescriptorFactory (com.amap.api:3dmap), written from the app's
// calls; replaces the served jar, whose map engine is native code that does not run under Robolectric.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
