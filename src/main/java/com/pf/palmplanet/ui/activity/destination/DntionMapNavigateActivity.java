/*
 * Shows a map over a bottom list of nearby scenic spots, hotels, restaurants and shops. The centre
 * is the point passed in the intent, or the device position in live mode. initData reads the
 * extras and prepares the map, and then either location updates or a fixed marker follow. The tab
 * row picks the category and the radio group picks the sort; each change calls loadFirstPage,
 * which clears the list and sends the request for currentType with the shared latitude, longitude
 * and sortOrder. Tapping a row places one red marker and stores its detail target, and clicking
 * the marker's info window opens navigation.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.dnation.DenationAroundBean;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationNHotelBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.location.LocationHelper;
import com.pf.palmplanet.util.location.MapNavigator;
import com.pf.palmplanet.util.permission.PermissionGroups;
import com.pf.palmplanet.util.permission.PermissionHelper;
import com.pf.palmplanet.util.helper.UniMpLauncher;

import cn.rallera.cplibrary.util.ProgressDialog2;

import java.util.ArrayList;
import java.util.List;

public class DntionMapNavigateActivity extends BaseRecyclerListActivity  implements AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter{
    /**
     * Detail target of the row last tapped, filled by onItemClicked and passed to jump when the
     * go-detail bar is clicked; null until a row is tapped.
     */
    private String detailType;
    private String detailJumpUrl;
    private String detailUuid;
    @Bind(R.id.group)
    RadioGroup group; //底部搜索的切换
    @Bind(R.id.iv_loc_refresh)
    ImageView ivLocRefresh; //定位到剧中

    protected DenationEnjoyMultiAdapter enjoyAdapter;
    public PagedListLoader pageLoader;

    @Bind(R.id.ll_bottom)
    View llBottom;
    @Bind(R.id.ll_go_detail)
    View llGoDetail;
    @Bind(R.id.map)
    MapView mapView;
    private AMap aMap;
    private Marker currentMarker;
    private PermissionHelper permissionHelper;
    private LocationHelper locationHelper;

    @Bind(R.id.tabLayout_eat)
    CommonTabLayout tabLayoutEat;
    /**
     * Picture of the row last tapped. onItemClicked sets it before showMarker, so the info window
     * built during showInfoWindow loads this image.
     */
    private String mainPicture;
    private BottomSheetBehavior bottomSheet;

    /**
     * Read from the isLoc extra. When true, initMap turns on the location layer, startLocating
     * registers for updates, and the refresh button asks for permission instead of recentring.
     */
    private boolean isLocate; // 是否实时定位
    /**
     * Centre for the map and for every list request. It starts from the lat and lng extras,
     * falling back to the application defaults, and onLocationUpdated overwrites it in live mode.
     */
    private double latitude;
    private double longitude;
    private String cityId;
    /**
     * Order matters: onTabSelect maps positions 0, 1, 2 and 3 onto SCENIC, HOTEL, DELICIOUS and
     * MARKET in this order.
     */
    private String[] tabTitles = new String[]{"景点", "酒店", "美食", "购物"};

    protected List<DenationAroundBean> aroundBeans = new ArrayList<>();

    /**
     * Starts as SCENIC to match tab 0, which initTabs selects.
     */
    private DenationAroundBean.Type currentType= DenationAroundBean.Type.SCENIC;
    /**
     * Sent with each request; onSortChanged switches it between "default" and "distance".
     */
    private String sortOrder = "default";

    /**
     * Gate against asking twice. requestLocationPermission clears it, a denial or onStop sets it
     * again, and onResume only asks while it is set.
     */
    private boolean canRequestPermission = true;
    /**
     * Read only by onLocationUpdated; while set, each location update recentres the camera.
     */
    private boolean followLocation = true;

    @Override
    protected void initViews() {
        // Built once and captured by the listener below, which hands it to the adapter when a load
        // comes back empty.
        View emptyView = EmptyStateHelper.showEmptyView(getSelf(), null, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
        // enjoyAdapter is created in initRecyclerView and must be set before this runs, or the
        // loader gets null. The loader shares aroundBeans with the adapter, so clearing the list
        // in requestData empties what the adapter shows.
        pageLoader = new PagedListLoader<>(
                getSelf(), swipeRefreshLayout, recyclerView, null
                , aroundBeans, enjoyAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                enjoyAdapter.setEmptyView(emptyView);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });

        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Every extra is read before initMap, which enables the location layer from isLocate.
        isLocate = intent.getBooleanExtra("isLoc", false);
        cityId = intent.getStringExtra("cityId");
        latitude = intent.getDoubleExtra("lat", application.getDefaultLat());
        longitude = intent.getDoubleExtra("lng", application.getDefaultLng());

        initMap();

        // Live mode waits for location updates and shows the locate icon. Otherwise the refresh
        // icon is shown, and a fixed gps_point marker is placed on the passed point with the
        // camera moved there.
        if (isLocate) {
            startLocating();
            ivLocRefresh.setImageResource(R.drawable.map_loc_blue_circle);
        } else {
            ivLocRefresh.setImageResource(R.drawable.refresh_blue);
            addLocationMarker();
        }
    }

    @Override
    public void loadFirstPage() {
        // Every reload shows the progress dialog and asks for page 0, which makes requestData
        // clear the list first; the second argument reaches the request as pageSize.
        ProgressDialog2.show(getSelf(),"");
        requestData(0, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so it must be bound by then. The map view
        // needs each lifecycle call forwarded, as onResume, onPause, onSaveInstanceState and
        // onDestroy do below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The marker's snippet holds the address and its position holds the coordinates set by
        // showMarker; both go into the navigation target.
        MapNavigator.showNavigation(getSelf(), MapNavigator.buildTarget(application, marker.getSnippet(), marker.getOptions().getPosition()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to the helper that made the request in requestLocationPermission before the
        // base class sees them.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // A new helper is made on each resume, so the callback set later in
        // requestLocationPermission belongs to this instance.
        permissionHelper = new PermissionHelper(getSelf());

        // With location services on, permission is asked only while the gate is open; with them
        // off, the enable prompt is shown instead on every resume.
        if (LocationHelper.isLocationEnabled(getSelf())) {
            if (canRequestPermission) requestLocationPermission();
        } else {
            // The shared helper is used here, since locationHelper is only assigned in live mode.
            LocationHelper.getInstance(getSelf(), application).promptEnableLocation(getSelf());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStop() {
        // Stops updates on the shared helper while the screen is hidden, and reopens the gate so
        // the next onResume asks for permission again.
        LocationHelper.getInstance(getSelf(), application).stopLocation();
        canRequestPermission = true;
        super.onStop();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion_map_navigate;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @OnClick({R.id.iv_loc_refresh, R.id.ll_go_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_loc_refresh:
                // Live mode asks for permission again, and a grant restarts location; otherwise
                // the camera returns to the passed point. Either way the list reloads for the
                // current centre.
                if (isLocate) {requestLocationPermission();} else {moveMapTo(latitude, longitude);}
                loadFirstPage();
                break;
            case R.id.ll_go_detail:
                // Uses the target stored by the last row tap; onItemClicked is also the only place
                // here that makes llGoDetail visible.
                jump(getSelf(),detailType,detailJumpUrl,detailUuid);
                break;

        }
    }
    @Override
    protected BaseQuickAdapter getAdapter2() {
        return enjoyAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Page 0 means a fresh load: the shared list is emptied and the adapter told, so rows from
        // the previous tab or sort disappear at once.
        if (page == 0) {
            aroundBeans.clear();
            enjoyAdapter.notifyDataSetChanged();
        }

        // Each branch passes pageLoader along with the paging values; only the hotel request also
        // carries cityId.
        if (currentType== DenationAroundBean.Type.SCENIC) {
            PalmPlanetApi.loadAroundScenic(getSelf(),sortOrder, latitude, longitude, page, pageSize, pageLoader);
        } else if (currentType== DenationAroundBean.Type.HOTEL) {
            PalmPlanetApi.loadAroundHotel(getSelf(), cityId,sortOrder,latitude, longitude, page, pageSize, pageLoader);
        } else if (currentType== DenationAroundBean.Type.DELICIOUS) {
            PalmPlanetApi.loadAroundDelicious(getSelf(), sortOrder,latitude, longitude, page, pageSize, pageLoader);
        } else if (currentType== DenationAroundBean.Type.MARKET) {
            PalmPlanetApi.loadAroundSupermarket(getSelf(), sortOrder,latitude, longitude, page, pageSize, pageLoader);
        }
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected void initRecyclerView() {
        // llBottom must carry a BottomSheetBehavior in the layout, or BottomSheetBehavior.from
        // throws; onItemClicked later collapses this sheet.
        bottomSheet = BottomSheetBehavior.from(llBottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        enjoyAdapter = new DenationEnjoyMultiAdapter(getSelf(),aroundBeans);
        enjoyAdapter.setBottomPaddingIndex(5);
        enjoyAdapter.setTopPaddingIndex(15);

        // initTabs also attaches the sort listener to group.
        initTabs();

        enjoyAdapter.setOnItemClickListener((adapter, view, position) ->onItemClicked(adapter, view, position));
    }

    private void startLocating() {
        locationHelper = LocationHelper.getInstance(getSelf(), application);
        // Only registers the listener; updates begin when a granted permission calls
        // startLocation.
        locationHelper.setLocationChangedListener(aMapLocation -> onLocationUpdated(aMapLocation));
    }

    private void onSortChanged(RadioGroup group, int checkedId) {
        // Any other id keeps the previous sortOrder, yet the list is still reloaded.
        if (checkedId == R.id.rb_default) sortOrder = "default";
        else if (checkedId == R.id.rb_distance) sortOrder = "distance";
        loadFirstPage();
    }

    private void onLocationUpdated(AMapLocation aMapLocation) {
        // Each update replaces the centre used by later requests, but does not reload the list by
        // itself.
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        if (followLocation) {
            moveMapTo(latitude, longitude);
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Guards a position past the list: with 3 rows, position 3 gives 3 < 4 and returns with
        // nothing changed.
        if (aroundBeans.size()<position+1) return;
        llGoDetail.setVisibility(View.VISIBLE);
        DenationAroundBean aroundBean = aroundBeans.get(position);
        if (aroundBean.getType()== DenationAroundBean.Type.SCENIC) {
            DnationNScenicBean.DataBean scenicBean = aroundBean.getScenicBean();
            mainPicture = scenicBean.getMainPicture();
            showMarker(scenicBean.getScenicName(), scenicBean.getLocation(), scenicBean.getLatitude(), scenicBean.getLongitude());
            detailType = scenicBean.getType();
            detailJumpUrl = scenicBean.getJumpUrl();
            detailUuid = scenicBean.getUuuid();
        } else if (aroundBean.getType()== DenationAroundBean.Type.HOTEL) {
            DnationNHotelBean.DataBean hotelBean = aroundBean.getHotelBean();
            mainPicture = hotelBean.getHotelHeadPicture();
            // Hotels carry their coordinates in a list, and only the first entry is used. With no
            // entry no marker is drawn, though the detail target is still stored.
            List<DnationNHotelBean.DataBean.GeoInfoListBean> geoInfoLists = hotelBean.getGeoInfoList();
            if (geoInfoLists!=null&&geoInfoLists.size()>0) {
                DnationNHotelBean.DataBean.GeoInfoListBean geoinfoSeinc = geoInfoLists.get(0);
                showMarker(hotelBean.getHotelName(), hotelBean.getHotelAddress(), geoinfoSeinc.getLat(),geoinfoSeinc.getLon());
            }
            detailType = hotelBean.getType();
            detailJumpUrl = hotelBean.getJumpUrl();
            detailUuid = hotelBean.getUuuid();
        } else if (aroundBean.getType()== DenationAroundBean.Type.DELICIOUS) {
            DnationNDeliciousBean.DataBean deliciousBean = aroundBean.getDeliciousBean();
            mainPicture = deliciousBean.getMainPicture();
            showMarker(deliciousBean.getName(), deliciousBean.getAddress(), deliciousBean.getLatitude(), deliciousBean.getLongitude());
            detailType = deliciousBean.getType();
            detailJumpUrl = deliciousBean.getJumpUrl();
            detailUuid = deliciousBean.getUuuid();
        }else if (aroundBean.getType() == DenationAroundBean.Type.MARKET) {
            DnationNSupermarketBean.DataBean marketBean = aroundBean.getMarketBean();
            mainPicture = marketBean.getMainPicture();
            showMarker(marketBean.getShopName(), marketBean.getAddress(), marketBean.getLatitude(), marketBean.getLongitude());
            detailType = marketBean.getType();
            detailJumpUrl = marketBean.getJumpUrl();
            detailUuid = marketBean.getUuuid();
        }

        // Collapsing the sheet uncovers more of the map where the marker was just placed.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void moveMapTo(double latitude, double longitude) {
        // A zero or negative value on either axis leaves the camera where it is; for example
        // (39.9, -75.1) is ignored because the longitude is below zero.
        if (latitude <= 0 || longitude <= 0) return;
        aMap.moveCamera(
                CameraUpdateFactory.changeLatLng(
                        new LatLng(latitude, longitude)));
    }

    private void requestLocationPermission() {
        // Cleared before asking, so a resume while the dialog is up does not ask again.
        canRequestPermission = false;
        String[] permissionGroups;
        int targetSdkVersion = getSelf().getApplicationInfo().targetSdkVersion;
        // Both the device and the app target must be above API 28 to use LOCATION_Q; for example,
        // an API 30 device with target 28 gets LOCATION.
        if (Build.VERSION.SDK_INT > 28 && targetSdkVersion > 28) {
            // Android Q 及以上使用另一组权限
            permissionGroups = PermissionGroups.LOCATION_Q;
        } else {
            permissionGroups = PermissionGroups.LOCATION;
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(Object result, int requestCode) {
                // Starting is tied to live mode, so in fixed mode a grant does nothing further.
                if (isLocate){
                    locationHelper.startLocation();
                }
            }

            @Override
            public void onDenied() {
                // A denial reopens the gate so a later resume asks again.
                canRequestPermission = true;
            }

            @Override
            public void onCancel2() {
                // Cancelling leaves the screen.
                finish();
                finishTopActivity();
            }
        });
        permissionHelper.requestPermissions(permissionGroups, 1);
    }

    private void setupLocationStyle() {
        // 圆形的边框颜色
        int strokeColor = Color.argb(180, 3, 145, 255);
        // 设置圆形的填充颜色
        int fillColor = Color.argb(10, 0, 0, 180);
        // The colour set above is replaced by the transparent resource. That value is used for
        // both the border and the fill, so with zero stroke width no accuracy circle is drawn.
        strokeColor = getResources().getColor(R.color.transparent);
        // 定位蓝点样式
        MyLocationStyle locationStyle = new MyLocationStyle();
        // 定位一次，且将视角移动到地图中心点
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        // 圆形的边框颜色
        locationStyle.strokeColor(strokeColor);
        // 圆形的边框粗细
        locationStyle.strokeWidth(0.0f);
        // 圆形的填充颜色
        locationStyle.radiusFillColor(strokeColor);
        aMap.setMyLocationStyle(locationStyle);
    }

    public static void jumpToMe(BaseActivity context,String cityId, double lat, double lng,boolean isLoc) {
        // Nothing is started when openVipAreaIfAllowed returns false for this city.
        if (!UniMpLauncher.openVipAreaIfAllowed(cityId, context)) return;
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("isLoc", isLoc);
        context.startActivityWithAnimation(intent,DntionMapNavigateActivity.class);
    }

    /**
     * Leaves out isLoc, so initData reads false and the screen opens in fixed mode.
     */
    public static void jumpToMe(BaseActivity context,String cityId, double lat, double lng) {
        if (!UniMpLauncher.openVipAreaIfAllowed(cityId, context)) return;
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        context.startActivityWithAnimation(intent,DntionMapNavigateActivity.class);
    }

    /**
     * The returned marker is not kept, so showMarker never removes it.
     */
    private void addLocationMarker() {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
                .position(latLng).draggable(true);
        aMap.addMarker(markerOptions);
        moveMapTo(latitude, longitude);
    }
    private void showMarker(String title, String snippet, double latitude, double longitude) {
        // Nothing is drawn before initMap has set aMap.
        if (aMap == null) return;
        // Removing the old marker keeps at most one tapped-row marker on the map.
        if (currentMarker != null) {
            currentMarker.remove();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_loc_red))
                .position(latLng)
                .title(title)
                .snippet(snippet)
                .draggable(true);
        currentMarker = aMap.addMarker(markerOptions);
        // showInfoWindow makes the map ask getInfoWindow for the view, which reads mainPicture and
        // this marker's title and snippet.
        currentMarker.showInfoWindow();
        moveMapTo(latitude, longitude);
    }
    private void initTabs() {
        group.setOnCheckedChangeListener((group, checkedId) -> onSortChanged(group, checkedId));
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Both tab icon states use ic_launcher.
            mTabEntities.add(new TabLayoutEntity(tabTitles[i],R.drawable.ic_launcher,R.drawable.ic_launcher));
        }
        tabLayoutEat.setTabData(mTabEntities);
        // Selecting tab 0 in code matches the SCENIC default of currentType.
        tabLayoutEat.setCurrentTab(0);
        tabLayoutEat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A position outside 0 to 3 keeps the old type but still reloads.
                if (position ==0) {
                    currentType = DenationAroundBean.Type.SCENIC;
                } else if (position==1) {
                    currentType = DenationAroundBean.Type.HOTEL;
                }else if (position==2) {
                    currentType = DenationAroundBean.Type.DELICIOUS;
                }else if (position==3) {
                    currentType = DenationAroundBean.Type.MARKET;
                }
                loadFirstPage();
            }
            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    private void initMap(){
        // Map setup runs only while aMap is unset, but the two listeners below are attached again
        // on each call.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            aMap.setMyLocationEnabled(isLocate);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoBottomMargin(-100);
            // Starting zoom of 15; moveMapTo later changes only the position, so this zoom stays.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            setupLocationStyle();
        }
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }


    @Override
    public View getInfoWindow(Marker marker) {
        //给Marker设置自定义布局
        View view=getLayoutInflater().inflate(R.layout.dnation_custom_info_window, null);
        // A fresh view is inflated for each call and filled by renderInfoWindow.
        renderInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the window content comes from getInfoWindow.
        return null;
    }

    public void renderInfoWindow(Marker marker, View view) {
        ImageView badge = (ImageView) view.findViewById(R.id.badge);
        // mainPicture belongs to the last tapped row, not to the marker passed in.
        ImageLoader.load2(getSelf(), mainPicture, badge);

        TextView title = ((TextView)view.findViewById(R.id.title));
        TextView snippet = ((TextView)view.findViewById(R.id.snippet));
        String s0 = marker.getTitle();
        String s1 = marker.getSnippet();
        // A null title or snippet is shown as empty text.
        title.setText(s0 == null ? "" : s0);
        snippet.setText(s1 == null ? "" : s1);
    }

}
