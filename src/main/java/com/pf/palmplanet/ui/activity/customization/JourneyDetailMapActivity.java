/*
 * Shows one custom journey: header stats, a horizontal strip of days, a sectioned detail list
 * inside a bottom sheet, and a map route for the chosen day. initData reads the journey id and
 * builds both lists and the map, and initViews starts the first loadDetail. loadDetail fills the
 * header, passes dayInfos to MadeDetailMultiBean.getList and rebuilds dayLineMap; the click and
 * scroll handlers then read both. Tapping a day scrolls the list, and scrolling the list selects a
 * day; scrollSyncEnabled keeps the two from fighting. Adding, optimizing and the event bus all
 * refresh the screen through loadDetail.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ViewUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.event.EmptyMarkerC;
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.customization.MadeDetailBean;
import com.pf.palmplanet.model.customization.MadeDetailMultiBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.adapter.custom.MadeDetailMultiAdapter;
import com.pf.palmplanet.ui.adapter.custom.MadeRowDaysAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.location.LocationHelper;
import com.pf.palmplanet.util.location.MapHelper;
import com.pf.palmplanet.util.location.MapNavigator;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程详情地图页：地图 + 横向天数列表 + 按天分隔的行程列表（底部可折叠面板）。
 */
public class JourneyDetailMapActivity extends BaseActivity implements AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    /**
     * Created only once by initMap because of its null check. Every drawDayLine call draws onto
     * it.
     */
    private AMap aMap;
    /**
     * Passed with each marker to MapHelper.getInfoWindow.
     */
    private String infoWindowId;

    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.fbl)
    CLFlexboxLayout fbl;
    @Bind(R.id.tv_theme)
    TextView tvTheme;
    @Bind(R.id.tv_place_end)
    TextView tvPlaceEnd;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    @Bind(R.id.tv_num_day)
    TextView tvNumDay;
    @Bind(R.id.tv_num_place)
    TextView tvNumPlace;
    @Bind(R.id.tv_num_distance)
    TextView tvNumDistance;
    @Bind(R.id.rv_days)
    RecyclerView rvDays;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    @Bind(R.id.btn_add)
    TextView btnAdd;
    @Bind(R.id.btn_optimize)
    TextView btnOptimize;
    protected MadeRowDaysAdapter daysAdapter;
    protected MadeDetailMultiAdapter detailAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The same list instance backs daysAdapter, so changing it and calling notifyDataSetChanged
     * redraws the strip.
     */
    protected List<MadeDetailBean.DataBean.DayInfoBean> dayInfos = new ArrayList<>();
    /**
     * The scroll listener indexes this list by adapter position, so it must hold the same rows, in
     * the same order, that detailAdapter shows.
     */
    protected List<MadeDetailMultiBean> multiBeans = new ArrayList<>();
    /**
     * Turned off by a day tap so that scroll-state callbacks from the resulting smooth scroll
     * don't reselect a day. Any touch on the detail list turns it back on.
     */
    protected boolean scrollSyncEnabled = true;
    /**
     * Route segments per day, keyed by day index. It stays null until loadDetail first succeeds.
     */
    LinkedHashMap<Integer, List<MadeDetailBean.DataBean.DayLineBean.LineBean>> dayLineMap;
    private String journeyId;

    /**
     * Puts the id under "id", the key initData reads back into journeyId.
     */
    public static void jumpToMe(BaseActivity activity, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        activity.startActivityWithAnimation(intent, JourneyDetailMapActivity.class);
    }

    private void initDetailList() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        detailAdapter = new MadeDetailMultiAdapter(getSelf(), multiBeans);
        recyclerView.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener((adapter, view, position) -> onDetailItemClick(adapter, view, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!scrollSyncEnabled) {
                    return;
                }
                // 向上查找当前可见位置所属的天，同步选中天数并刷新地图
                int firstVisiblePosition = HomeViewHelper.findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                while (firstVisiblePosition >= 0) {
                    MadeDetailMultiBean multiBean = multiBeans.get(firstVisiblePosition);
                    if (multiBean.getType() != MadeDetailMultiBean.Type.DAY) {
                        firstVisiblePosition--;
                        continue;
                    }
                    MadeDetailBean.DataBean.DayInfoBean dayInfoBean = multiBean.getDayInfoBean();
                    // Clearing first keeps a single day selected in the strip.
                    daysAdapter.clearSelection();
                    dayInfoBean.setSelect(true);
                    daysAdapter.notifyDataSetChanged();
                    // The route is keyed by the header's position_row, which must use the same
                    // keys as getMap.
                    MapHelper.drawDayLine(aMap, dayLineMap.get(dayInfoBean.getPosition_row()));
                    break;
                }
            }
        });
        // Returning false lets the touch still reach the list, so it scrolls normally while sync
        // is re-enabled.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollSyncEnabled = true;
                return false;
            }
        });
    }

    private void initDaysList() {
        rvDays.setNestedScrollingEnabled(false);
        rvDays.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        daysAdapter = new MadeRowDaysAdapter(getSelf(), dayInfos);
        rvDays.setAdapter(daysAdapter);
        // The spacing values are given in dp and converted to pixels for the screen's density.
        rvDays.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 15.0F), ScreenUtils2.dip2px(getSelf(), 10.0F)));
        daysAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sync is disabled before scrolling. Otherwise the list could stop with a
                // different header on top and override the tapped day.
                scrollSyncEnabled = false;
                MadeDetailBean.DataBean.DayInfoBean dayInfoBean = dayInfos.get(position);
                daysAdapter.clearSelection();
                dayInfoBean.setSelect(true);
                daysAdapter.notifyDataSetChanged();
                // position_col is the index of this day's header row in the detail list.
                recyclerView.smoothScrollToPosition(dayInfoBean.getPosition_col());
                // Here the route is keyed by strip position, so strip index and row key must agree
                // for both paths to draw the same line.
                MapHelper.drawDayLine(aMap, dayLineMap.get(position));
            }
        });
    }

    /**
     * Any row tap collapses the sheet, whichever row it is.
     */
    private void onDetailItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击后折叠底部面板
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void addToMyJourney(String journeyId) {
        // The dialog is shown here, and the shouldShowLoading override returns false for this
        // request.
        ProgressDialog2.show(getSelf(), "添加中");
        PalmPlanetApi.getCityPie(journeyId).subscribe(new BaseSubscriber<ComDataBean>(getSelf()) {
            @Override
            protected void onSuccess(ComDataBean data) {
                // Reloads with prompt set to true, so an owned journey offers the edit popup after
                // adding.
                loadDetail(journeyId, false, "", true);
            }

            @Override
            protected boolean shouldShowLoading() {
                return false;
            }
        });
    }

    /**
     * showLoading controls the dialog, a non-empty tips is toasted on success, and prompt shows
     * the edit popup only when the current user owns the journey.
     */
    private void loadDetail(String id, boolean showLoading, String tips, boolean prompt) {
        if (showLoading) ProgressDialog2.show(getSelf(), "加载中");
        PalmPlanetApi.getMadeDetail(id).subscribe(new BaseSubscriber<MadeDetailBean>(getSelf()) {
            @Override
            protected void onSuccess(MadeDetailBean res) {
                if (!StringUtils.isEmptyOrNullString(tips)) {
                    JourneyDetailMapActivity.this.showToast(tips);
                }
                MadeDetailBean.DataBean dataBean = res.getData();
                // A response with no data leaves the previous screen content as it was.
                if (dataBean == null) return;
                HomeViewHelper.addGradientTags(getSelf(), dataBean.getTag(), fbl);
                tvTheme.setText(dataBean.getName());
                tvPlaceEnd.setText(dataBean.getTitle());
                tvNumDay.setText(dataBean.getTotalDay());
                tvNumPlace.setText(dataBean.getTotalScenic());
                tvNumDistance.setText(dataBean.getTotalDistance() + "km");

                List<MadeDetailMultiBean> list = MadeDetailMultiBean.getList(dayInfos, dataBean);
                dayLineMap = MadeDetailMultiBean.getMap(dataBean);
                // The first day's route (key 0) is drawn by default after each load.
                MapHelper.drawDayLine(aMap, dayLineMap.get(0));

                daysAdapter.notifyDataSetChanged();
                detailAdapter.refreshData(list, true);
                // All three controls are hidden first, then shown by ownership. Owners see the
                // edit bar, plus optimize only while the journey is not yet optimized. Others see
                // only the add button.
                ViewUtils.setViewsVisible(false, llEdit, btnAdd, btnOptimize);
                if (dataBean.isMyselfStatus()) {
                    llEdit.setVisibility(View.VISIBLE);
                    btnOptimize.setVisibility(dataBean.isOptimizeStatus() ? View.GONE : View.VISIBLE);
                    if (prompt) {
                        // Confirming opens the edit screen for the same id.
                        PopupHelper.showConfirmWithButtons(getSelf(), "提示", "已添加至我的行程，是否编辑", null, "立即编辑", null, () -> navigateToEdit(id));
                    }
                } else {
                    btnAdd.setVisibility(View.VISIBLE);
                }
            }

            private void navigateToEdit(String id) {
                JourneyDetailEditActivity.jumpToMe(getSelf(), id);
            }
        });
    }

    private void optimizeJourney(String journeyId) {
        ProgressDialog2.show(getSelf(), "优化中");
        PalmPlanetApi.getComDataByCode(journeyId).subscribe(new BaseSubscriber<ComDataBean>(getSelf()) {
            @Override
            protected void onSuccess(ComDataBean data) {
                // The text returned by the optimize call becomes the toast shown after the reload.
                loadDetail(journeyId, false, data.getData(), false);
            }

            @Override
            protected boolean shouldShowLoading() {
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        // The first load shows the loading dialog and no tips.
        loadDetail(journeyId, true, "", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_journey_detail_map;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Shown in the title bar's right slot. Tapping ll_title_right opens sharing.
     */
    @Override
    protected int getRightIconRes() {
        return R.drawable.home_share;
    }

    /**
     * 读取 Intent 中的行程 id，初始化列表、底部面板与地图。
     */
    @Override
    public void initData() {
        journeyId = getIntent().getStringExtra("id");
        // BottomSheetBehavior.from throws unless llBottom's layout params carry a
        // BottomSheetBehavior, as inside a CoordinatorLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottom);
        initDaysList();
        initDetailList();
        initMap();
        // Hidden until loadDetail decides from ownership which of these to show.
        ViewUtils.setViewsVisible(false, llEdit, btnAdd, btnOptimize);
        HomeViewHelper.setTextsBold(true, tvTheme);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null. The custom marker view comes from getInfoWindow instead.
        return null;
    }

    /**
     * 收到事件后重新加载行程详情。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(EmptyMarkerC eventC) {
        // Reloads with the dialog, using the journey id read in initData.
        loadDetail(journeyId, true, "", false);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return MapHelper.getInfoWindow(getSelf(), marker, infoWindowId);
    }

    public void initMap() {
        // Listeners are set again on each call, while the map object itself is created only once.
        if (aMap == null) aMap = MapHelper.initMap(getSelf(), mapView);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so the base class must already have set the
        // layout and bound the views.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle override forwards to MapView, which the AMap SDK requires. The null
        // checks cover calls made before the view is bound.
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // 点击InfoWindow进行导航
        MapNavigator.showNavigation(getSelf(), MapNavigator.buildTarget(application, marker.getSnippet(), marker.getOptions().getPosition()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Location updates are stopped before the base class handles onStop.
        LocationHelper.getInstance(getSelf(), application).stopLocation();
        super.onStop();
    }

    @OnClick({R.id.ll_title_right, R.id.btn_edit, R.id.tv_scan, R.id.btn_add, R.id.btn_optimize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                PopupHelper.shareApp(getSelf());
                break;
            case R.id.btn_edit:
                JourneyDetailEditActivity.jumpToMe(getSelf(), journeyId);
                break;
            case R.id.tv_scan:
                OtherJourneyActivity.jumpToMe(getSelf(), journeyId);
                break;
            case R.id.btn_add:
                addToMyJourney(journeyId);
                break;
            case R.id.btn_optimize:
                optimizeJourney(journeyId);
                break;
        }
    }

    /**
     * Despite the name, this opens DntionMapNavigateActivity with a city id, coordinates and an
     * isLoc flag.
     */
    public static void jumpToMe(BaseActivity activity, String cityId, double lat, double lng, boolean isLoc) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("isLoc", isLoc);
        activity.startActivityWithAnimation(intent, DntionMapNavigateActivity.class);
    }

    /**
     * Same as the overload above, except that no isLoc extra is added.
     */
    public static void jumpToMe(BaseActivity activity, String cityId, double lat, double lng) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        activity.startActivityWithAnimation(intent, DntionMapNavigateActivity.class);
    }
}
