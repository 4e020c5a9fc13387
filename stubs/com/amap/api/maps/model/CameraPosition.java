// Stand-in for the AMap (Gaode) 3D map SDK's CameraPosition (com.amap.api:3dmap), written from the app's calls;
// replaces the served jar, whose map engine is native code that does not run under Robolectric. Where the map
// looks: its centre and zoom level.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "target=" + target + ",zoom=" + zoom;
    }
}
