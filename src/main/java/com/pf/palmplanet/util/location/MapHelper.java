/*
 * Draws one itinerary day on an AMap: numbered markers for each entry that has a point, a blue
 * polyline through those points, and a camera move to the middle of their bounding box.
 * drawDayLine and drawEditDayLine do the same work for two bean types, each using its own polyline
 * builder and center calculator. The markers and the polyline live in static fields shared by
 * every call, so each draw first removes what the previous draw added, whichever map it was on.
 * initMap and setupLocationStyle prepare a map for this, and getInfoWindow builds the popup view
 * for a marker.
 */
package com.pf.palmplanet.util.location;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.LogUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.customization.MadeDetailBean;
import com.pf.palmplanet.model.customization.MadeEditDetailBean.DataBean.DayLineBean.LineBean;
import com.pf.palmplanet.util.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapHelper {
    /**
     * List position picks the icon, so index 0 gets the first numbered icon. Entries past the
     * twentieth fall back to the plain blue pin.
     */
    public static int[] markerIcons = new int[]{R.drawable.loc_no1, R.drawable.loc_no2, R.drawable.loc_no3, R.drawable.loc_no4, R.drawable.loc_no5, R.drawable.loc_no6, R.drawable.loc_no7, R.drawable.loc_no8, R.drawable.loc_no9, R.drawable.loc_no10, R.drawable.loc_no11, R.drawable.loc_no12, R.drawable.loc_no13, R.drawable.loc_no14, R.drawable.loc_no15, R.drawable.loc_no16, R.drawable.loc_no17, R.drawable.loc_no18, R.drawable.loc_no19, R.drawable.loc_no20,};
    /**
     * These static fields hold the only record of what was last drawn, and the next draw uses them
     * to clear it.
     */
    private static List<Marker> markers = new ArrayList<>();
    private static Polyline polyline;


    public static void drawDayLine(AMap aMap, List<MadeDetailBean.DataBean.DayLineBean.LineBean> lineBeans) {
        // A null or empty list returns before anything is cleared, so the previous route stays on
        // the map.
        if (lineBeans == null || lineBeans.size() <= 0)
            return;

        removeMarkers(markers);
        if (polyline != null)
            polyline.remove();

        Marker marker;
        if (lineBeans != null && lineBeans.size() > 0) {
            for (int i = 0; i < lineBeans.size(); i++) {
                MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean pb = lineBeans.get(i).getPoint();
                if (pb != null) {

                    // The icon follows the entry's index, not the count of drawn markers, so an
                    // entry without a point still uses up its number.
                    int icon = R.drawable.map_loc_blue;
                    if (i < markerIcons.length)
                        icon = markerIcons[i];

                    //自定义的标注图标
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(pb.getLat(), pb.getLng()))
                            .visible(true)
                            .icon(BitmapDescriptorFactory.fromResource(icon))
                            .snippet(pb.getAddress())
                            .draggable(true)  //设置Marker可拖动
                            .title(pb.getPointName()));
                    markers.add(marker);
                }
            }
        }

        // The polyline is null when there are fewer than two entries. The center then comes from
        // the same list, and for points at or below zero latitude or longitude the camera does not
        // move.
        polyline = buildPolyline(aMap, lineBeans);
        double[] center = calculateCenter(lineBeans);
        moveCameraTo(aMap, center[0], center[1]);
    }


    /**
     * Unlike drawDayLine, a null or empty list still clears the previous markers and line, which
     * leaves the map without a route.
     */
    public static void drawEditDayLine(AMap aMap, List<LineBean> lineBeans) {

        removeMarkers(markers);
        if (polyline != null)
            polyline.remove();

        Marker marker;
        if (lineBeans != null && lineBeans.size() > 0) {
            for (int i = 0; i < lineBeans.size(); i++) {
                LineBean bean = lineBeans.get(i);
                LineBean.PointBean pb = bean.getPoint();
                if (pb != null) {

                    int icon = R.drawable.map_loc_blue;
                    if (i < markerIcons.length)
                        icon = markerIcons[i];

                    //自定义的标注图标
                    marker = aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(pb.getLat(), pb.getLng()))
                            .visible(true)
                            .icon(BitmapDescriptorFactory.fromResource(icon))
                            .snippet(pb.getAddress())
                            .draggable(true)  //设置Marker可拖动
                            .title(pb.getPointName()));
                    markers.add(marker);
                }
            }
        }

        polyline = buildEditPolyline(aMap, lineBeans);
        double[] center = calculateEditCenter(lineBeans);
        moveCameraTo(aMap, center[0], center[1]);
    }


    public static Polyline buildEditPolyline(AMap aMap, List<LineBean> lineBeans) {
        Polyline polyline;
        // Fewer than two entries return null, and the caller stores that as the current polyline.
        // Entries without a point are skipped when the vertices are collected.
        if (lineBeans == null || lineBeans.size() < 2)
            return null;

        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean bean = lineBeans.get(i);
            LineBean.PointBean pointBean = bean.getPoint();
            if (pointBean != null)
            latLngs.add(new LatLng(pointBean.getLat(), pointBean.getLng()));
        }

        // Width 9 and color #007AFF are shared with buildPolyline, so both screens draw the route
        // the same way.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(9).color(Color.parseColor("#007AFF")));
        return polyline;
    }

    public static Polyline buildPolyline(AMap aMap, List<MadeDetailBean.DataBean.DayLineBean.LineBean> lineBeans) {
        Polyline polyline;
        // Follows the same two-entry minimum and the same point skipping as buildEditPolyline, but
        // for the detail bean type.
        if (lineBeans == null || lineBeans.size() < 2)
            return null;

        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < lineBeans.size(); i++) {
            MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean pb = lineBeans.get(i).getPoint();
            if (pb != null)
                latLngs.add(new LatLng(pb.getLat(), pb.getLng()));
        }

        polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(9).color(Color.parseColor("#007AFF")));
        return polyline;
    }


    public static AMap initMap(Activity activity, MapView mapView) {
        // The my-location layer is enabled but its button is hidden. Zoom controls, rotation and
        // tilt are off, scrolling stays on, the zoom starts at 10, and the custom blue dot comes
        // from setupLocationStyle.
        AMap aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        aMap.setMyLocationEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(false); // 不显示定位按钮
        mUiSettings.setRotateGesturesEnabled(false); // 不允许旋转
        mUiSettings.setTiltGesturesEnabled(false); // 不允许45°
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-100); // 隐藏logo
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        setupLocationStyle(activity, aMap);
        return aMap;

    }


    public static double[] calculateEditCenter(List<LineBean> lineBeans) {
        // Returns {lat, lon} as the midpoint of the points' bounding box: points (31.0, 121.0) and
        // (32.0, 122.0) give (31.5, 121.5). A null list, an empty list or one with no points gives
        // {0, 0}, which moveCameraTo ignores.
        double[] result = new double[2];
        double minLat = 0;
        double maxLat = 0;
        double minLon = 0;
        double maxLon = 0;
        if (lineBeans != null && lineBeans.size() > 0) {
            // Bounds start from the first entry that has a point; entries without one are
            // skipped.
            LineBean.PointBean first = null;
            // This finds the first entry that has a point, so the bounds start from a real
            // coordinate instead of the zero defaults.
            for (int i = 0; first == null && i < lineBeans.size(); i++)
                first = lineBeans.get(i).getPoint();
            if (first == null)
                return result;
            minLat = first.getLat();
            maxLat = first.getLat();
            minLon = first.getLng();
            maxLon = first.getLng();
            // The scan starts at index 1. If the first point came from a later index, that point
            // is compared again with no effect on the bounds.
            for (int i = 1; i < lineBeans.size(); i++) {
                LineBean bean = lineBeans.get(i);
                LineBean.PointBean pointBean = bean.getPoint();
                if (pointBean == null)
                    continue;

                if (minLat > pointBean.getLat())
                    minLat = pointBean.getLat();
                if (maxLat < pointBean.getLat())
                    maxLat = pointBean.getLat();

                if (minLon > pointBean.getLng())
                    minLon = pointBean.getLng();
                if (maxLon < pointBean.getLng())
                    maxLon = pointBean.getLng();
            }
        }
        result[0] = (minLat + maxLat) / 2;
        result[1] = (minLon + maxLon) / 2;
        LogUtils.info("","center="+Arrays.toString(result));

        return result;
    }

    public static double[] calculateCenter(List<MadeDetailBean.DataBean.DayLineBean.LineBean> lineBeans) {
        // Computes the same bounding-box midpoint as calculateEditCenter, but over the detail bean
        // type. It also returns {0, 0} when no entry has a point.
        double[] result = new double[2];
        double minLat = 0;
        double maxLat = 0;
        double minLon = 0;
        double maxLon = 0;
        if (lineBeans != null && lineBeans.size() > 0) {
            MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean first = null;
            for (int i = 0; first == null && i < lineBeans.size(); i++)
                first = lineBeans.get(i).getPoint();
            if (first == null)
                return result;
            minLat = first.getLat();
            maxLat = first.getLat();
            minLon = first.getLng();
            maxLon = first.getLng();
            for (int i = 1; i < lineBeans.size(); i++) {
                MadeDetailBean.DataBean.DayLineBean.LineBean.PointBean pb = lineBeans.get(i).getPoint();
                if (pb == null)
                    continue;

                if (minLat > pb.getLat())
                    minLat = pb.getLat();
                if (maxLat < pb.getLat())
                    maxLat = pb.getLat();

                if (minLon > pb.getLng())
                    minLon = pb.getLng();
                if (maxLon < pb.getLng())
                    maxLon = pb.getLng();
            }
        }
        result[0] = (minLat + maxLat) / 2;
        result[1] = (minLon + maxLon) / 2;
        LogUtils.info("","center="+Arrays.toString(result));

        return result;
    }


    public static void moveCameraTo(AMap aMap, double lat, double lon) {
        // Any latitude or longitude at or below zero, including the {0, 0} fallback from the
        // center calculators, leaves the camera where it is.
        if (lat <= 0 || lon <= 0)
            return;

        if (aMap != null) {
            // The center is applied first and the zoom is then reset to 10, so the route's spread
            // never changes the zoom level.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lon)));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        }
    }


    public static void removeMarkers(List<Marker> markers){
        try {
            // Each marker is removed from the map before the list is emptied. If any removal
            // throws, the error is printed and the list is not cleared.
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).remove();
                }
                markers.clear();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    public static View getInfoWindow(Activity activity, Marker marker, String url) {
        // A fresh view is inflated without a parent on every call and filled from the marker's
        // title and snippet.
        View view = activity.getLayoutInflater().inflate(R.layout.dnation_custom_info_window, null);

        ImageView resort = (ImageView)view.findViewById(R.id.badge);
        // The badge image comes from the given url through ImageLoader, not from the marker.
        ImageLoader.load2(activity,url,resort);

        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        // A null title or snippet is shown as empty text rather than passed on as null.
        titleUi.setText(title==null?"":title);
        snippetUi.setText(snippet==null?"":snippet);
        return view;
    }

    /**
     * 自定义系统定位蓝点
     */
    public static void setupLocationStyle(Activity activity, AMap aMap) {
        // The gps_point icon is drawn with a transparent stroke and fill and a stroke width of 0,
        // so only the icon shows and no accuracy circle appears.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        Color.argb(180, 3, 145, 255);
        Color.argb(10, 0, 0, 180);

        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        int color = activity.getResources().getColor(R.color.transparent);
        myLocationStyle.strokeColor(color);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(color);

        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }




}
