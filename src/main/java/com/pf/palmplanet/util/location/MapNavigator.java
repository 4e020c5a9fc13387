/*
 * Builds route-plan URIs for three map apps from a Target that holds a name, a destination and an
 * optional start fix. It then starts the first one whose package resolves a VIEW intent.
 * buildTarget captures the application's current fix at build time, so a Target keeps the location
 * known then. When no app resolves, a toast is shown instead.
 */
package com.pf.palmplanet.util.location;

import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;

/**
 * Route planning in an installed map app (Gaode, Baidu or Tencent, in that order), from the
 * current location to a marker.
 */
public class MapNavigator {

    public static class Target {
        public String name;
        public LatLng position;
        /** The last location fix, or null. */
        public AMapLocation from;
    }

    public static Target buildTarget(BaseApplication application, String name, LatLng position) {
        Target target = new Target();
        target.name = name;
        target.position = position;
        // Read once here; a later fix does not reach this Target.
        target.from = application.getaMapLocation();
        return target;
    }

    public static void showNavigation(BaseActivity activity, Target target) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        // The name is URI-encoded once and shared by all three URIs; a null name gives an empty
        // destination name.
        String name = target.name == null ? "" : Uri.encode(target.name);
        // position must be non-null.
        double lat = target.position.latitude;
        double lng = target.position.longitude;
        StringBuilder amap = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(Uri.encode(appName));
        // Without a fix the Gaode URI leaves out the start parameters. The Baidu and Tencent URIs
        // never carry the fix's coordinates.
        if (target.from != null) {
            amap.append("&slat=").append(target.from.getLatitude()).append("&slon=").append(target.from.getLongitude())
                    .append("&sname=").append(Uri.encode("我的位置"));
        }
        amap.append("&dlat=").append(lat).append("&dlon=").append(lng).append("&dname=").append(name).append("&dev=0&t=0");
        String baidu = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                + "&coord_type=gcj02&mode=driving";
        String tencent = "qqmap://map/routeplan?type=drive&from=" + Uri.encode("我的位置") + "&fromcoord=CurrentLocation&to="
                + name + "&tocoord=" + lat + "," + lng + "&referer=" + Uri.encode(appName);
        // The short-circuit order prefers Gaode, then Baidu, then Tencent, and at most one
        // activity is started.
        if (open(activity, "com.autonavi.minimap", amap.toString())
                || open(activity, "com.baidu.BaiduMap", baidu)
                || open(activity, "com.tencent.map", tencent)) {
            return;
        }
        activity.showToast("未安装地图应用");
    }

    private static boolean open(BaseActivity activity, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // The intent is pinned to one package. resolveActivity returns null when that package has
        // no activity for the URI, so the next app is tried instead of startActivity throwing.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
