// Stand-in for the AMap (Gaode) 3D map SDK's CameraUpdateFactory (com.amap.api:3dmap), written from the app's
// calls; replaces the served jar, whose map engine is native code that does not run under Robolectric.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }
}
