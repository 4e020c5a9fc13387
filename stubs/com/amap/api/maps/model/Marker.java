// Stand-in for the AMap (Gaode) 3D map SDK's Marker (com.amap.api:3dmap), written from the app's calls; replaces
// the served jar, whose map engine is native code that does not run under Robolectric. A marker on an AMap;
// showInfoWindow asks the map for its info window view (AMap.InfoWindowAdapter) and shows it in the MapView.
package com.amap.api.maps.model;

public class Marker {
    /** What the map does for its markers. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }
}
