// Stand-in for the AMap (Gaode) 3D map SDK's Polyline (com.amap.api:3dmap), written from the app's calls; replaces
// the served jar, whose map engine is native code that does not run under Robolectric. A line kept by an AMap.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    /** A line drawn on the map that keeps its lines in owner. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public float getWidth() {
        return options.width;
    }

    public int getColor() {
        return options.color;
    }

    public void remove() {
        owner.remove(this);
    }
}
