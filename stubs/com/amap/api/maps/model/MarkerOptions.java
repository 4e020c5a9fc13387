// Stand-in for the AMap (Gaode) 3D map SDK's MarkerOptions (com.amap.api:3dmap), written from the app's calls;
// replaces the served jar, whose map engine is native code that does not run under Robolectric.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;
    boolean visible = true, draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
