// Stand-in for the AMap (Gaode) 3D map SDK's CameraUpdate (com.amap.api:3dmap), written from the app's calls;
// replaces the served jar, whose map engine is native code that does not run under Robolectric. A change of the
// camera: a new centre, a new zoom, or both (null keeps the current value).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
