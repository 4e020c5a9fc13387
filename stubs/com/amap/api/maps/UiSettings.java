// Stand-in for the AMap (Gaode) 3D map SDK's UiSettings (com.amap.api:3dmap), written from the app's calls;
// replaces the served jar, whose map engine is native code that does not run under Robolectric. The map's
// controls and gestures: this map draws none, so the settings have nothing to act on.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
