// Stand-in for the AMap (Gaode) 3D map SDK's AMap (com.amap.api:3dmap), written from the app's calls; replaces the
// served jar, whose map engine is native code that does not run under Robolectric (camera moves are ignored, info
// windows never show). This map draws nothing: it keeps its markers, lines, camera, location style and listeners
// in memory, and shows a marker's info window as a view in its MapView, clickable.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // the SDK's default camera: Beijing at zoom 10
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.924216, 116.3978653), 10);
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target,
                update.zoom != null ? update.zoom : cameraPosition.zoom);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every added marker is returned, wherever the camera is, while the SDK's
        // getMapScreenMarkers returns only the markers inside the visible screen area.
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** The lines on the map (a stand-in accessor: the SDK has none). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void remove(Marker marker) {
        markers.remove(marker);
        if (infoWindow != null && infoWindow.getTag() == marker) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindow != null) mapView.removeView(infoWindow);
        infoWindow = null;
        // With no adapter, or when both adapter methods give null, this stub shows no window at
        // all, while the SDK falls back to its default info window with the marker's title and
        // snippet.
        if (infoWindowAdapter == null) return;
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        if (view == null) return;
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindow = view;
    }
}
