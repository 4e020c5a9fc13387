/*
 * Abstract home-page fragment that shows a header (banner, modules, hot cities, seasonal months,
 * country card, web view) above a paged feed, with a China tab and an overseas tab. switchTab
 * drives each change of tab: it toggles the header sections and calls loadChinaData or
 * loadOverseasData, which start several API requests and end in requestData, which hands the feed
 * load to the shared WorldListController. Location updates from LocationHelper replace appLocation
 * and supply the adCode used by the hot-city requests. CityInfo events from the event bus can
 * change the region, the country code or the web view's size. createHeaderView fills the header
 * fields that every later load reads. Subclasses supply the header layout, the title bar opacity
 * hook and location handling.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.FileUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.event.CityInfo;
import com.pf.palmplanet.ui.list.WorldListController;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.CheckMpUpdateBean;
import com.pf.palmplanet.model.CheckUpdateBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.home.HomeWorldCountryBean;
import com.pf.palmplanet.model.home.SeasonPlayCitiesList;
import com.pf.palmplanet.model.home.SeasonPlayCitiesMothBean;
import com.pf.palmplanet.model.home.WorldListMultiItem;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.destination.DestinationHotActivity;
import com.pf.palmplanet.ui.activity.destination.DntionFoodListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionShopSiteListActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.adapter.home.HomeModuleAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeMonthAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeSubjectAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeWorldMultipleAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.helper.BasePermissionHelper;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.util.helper.UniMpStarter;
import com.pf.palmplanet.util.location.LocationHelper;
import com.pf.palmplanet.util.permission.PermissionGroups;
import com.pf.palmplanet.util.permission.StoragePermissions;
import com.pf.palmplanet.util.jsbridge.GlobeJsBridge;
import com.pf.palmplanet.util.jsbridge.GlobeWebCalls;
import com.pf.palmplanet.widget.GestureWebView;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Listens for clicks on the city-all text and the country intro text; both are registered in
 * createHeaderView and handled in onClick.
 */
public abstract class BaseGlobeFragment extends HomeBaseFragment
        implements View.OnClickListener {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.ll_bar)
    View llBar;

    /**
     * Inflated by createHeaderView and added to the feed adapter as its header; all header view
     * fields below are looked up inside it.
     */
    protected View headerView;
    /**
     * Feed adapter created in initRecyclerView over worldItems; the same instance is handed to
     * pageLoader and returned by getAdapter3.
     */
    private HomeWorldMultipleAdapter adapter;
    /**
     * Two-column manager for the China feed, one-column manager for overseas; currentLayoutManager
     * is whichever one is set on recyclerView and is swapped in applyCityScope when the region
     * changes.
     */
    private StaggeredGridLayoutManager chinaLayoutManager, overseasLayoutManager, currentLayoutManager;
    /**
     * Header web view; setHeaderHeight sets its height and CityInfo events with a flag switch its
     * big mode.
     */
    protected GestureWebView webView;
    //轮播图
    private RollPagerView rollPager;

    //国内
    private View chinaHeader;
    protected RecyclerView moduleList;
    private TextView cityAllText;
    private GridLayout cityGrid, aroundGrid;
    private LinearLayout aroundLayout;
    /**
     * Set from a CityInfo name in applyCityScope; when non-empty it takes priority over the
     * located adCode in getCurrentAdCode and is the country sent by the overseas requests.
     */
    protected String countryCode;
    /**
     * Whether the country intro shows all its lines; starts false and flips on each tap of the
     * intro.
     */
    private boolean expanded;
    private RecyclerView monthList, subjectList;

    //国外
    private LinearLayout overseasLayout;
    private TextView countryName;
    private TextView countryIntro;
    private LinearLayout countryLayout;
    private RadioGroup tabGroup;
    private RecyclerView newsList;
    private TextView hotTitle;

    /**
     * Backing list handed to HomeMonthAdapter in initRecyclerViews.
     */
    private List<SeasonPlayCitiesList.DataBean> seasonCities = new ArrayList<>();
    /**
     * Backing list handed to HomeSubjectAdapter in initRecyclerViews.
     */
    private List<SeasonPlayCitiesMothBean.DataBean> monthCities = new ArrayList<>();
    /**
     * Passed to setupModuleList; onModuleClick reads it by adapter position, so it has to stay the
     * list the module adapter shows.
     */
    private List<HomeModuleBean.DataBean> moduleBeans = new ArrayList<>();
    private List<HomeOverseasNewsBean.DataBean> overseasNews = new ArrayList<>();
    private List<HomeBannerTopBean.DataBean> bannerBeans = new ArrayList<>();

    //交互
    public CityInfo.Region currentTab = CityInfo.Region.CHINA;
    /**
     * Set by applyCityScope and cleared at the end of requestData, so only the first feed request
     * after a scope change passes true to the API.
     */
    private boolean needReload;
    /**
     * Feed items shared by adapter and pageLoader.
     */
    private List<WorldListMultiItem> worldItems = new ArrayList<>();
    /**
     * Set in onScrollStateChanged to whether the first visible item is past position 0, and reset
     * by scrollToTop.
     */
    private boolean isScrolling = false; //完全没有滚动
    private float scrollThreshold = 150; //超过这个值标题栏颜色可能渐变
    /**
     * Running sum of vertical scroll deltas; updateTitleBar turns it into the bar's opacity.
     */
    private float scrollOffset;
    /**
     * Starts as a default bean and is replaced on each location update; onModuleClick reads its
     * city code, name and coordinates.
     */
    private AppLocationBean appLocation = new AppLocationBean();
    private LocationHelper locationHelper;
    /**
     * Latest location result, null until the first one arrives; both adCode helpers check for
     * null.
     */
    private AMapLocation location;
    private BasePermissionHelper permissionHelper;
    /**
     * Starts true so the first retryPermissions call requests permissions; requestPermissions sets
     * it false, and only onShowRationale, with a storage permission listed and the storage flag
     * set, sets it back to true.
     */
    private boolean permissionsGranted = true;
    /**
     * Created in initData; feed requests report to it and getCurrentPage reads its page.
     */
    private WorldListController pageLoader;


    /**
     * Loads the country card for countryCode, the news list, and the feed's first request for the
     * overseas tab.
     */
    public void loadOverseasData() { //切换海外
        LogUtils.info("", "请求国外数据");
        loadCountryData(countryCode);
        loadOverseasNews(newsList, 1);
        requestData(0, 1);
    }

    /**
     * Loads the module list, the hot-city grid for the current adCode, the seasonal cities, and
     * the feed's first request for the China tab.
     */
    public void loadChinaData() {
        LogUtils.info("", "请求国内数据");
        loadModules(moduleList, 0);
        loadChinaHot();
        loadSeasonCities();
        requestData(0, 1);
    }

    private void loadCountryData(String countryCode) {
        // The card stays hidden until a response arrives, so stale name and intro text are not
        // shown; only onSuccess makes it visible again.
        countryLayout.setVisibility(View.INVISIBLE);
        PalmPlanetApi.getWorldCountry(countryCode).subscribe(new BaseSubscriber<HomeWorldCountryBean>(activity) {
            @Override
            protected void onSuccess(HomeWorldCountryBean t) {
                countryLayout.setVisibility(View.VISIBLE);
                HomeWorldCountryBean.DataBean data = t.getData();
                countryName.setText(data.getNameFull());
                countryIntro.setText(data.getIntroduction());
            }
        });
    }

    /**
     * Rebuilds cityGrid from the hot list for getCurrentAdCode, which is countryCode if set, else
     * the located adCode, else an empty string.
     */
    public void loadChinaHot() {
        PalmPlanetApi.getChinaHotByCity(getCurrentAdCode()).subscribe(new BaseSubscriber<HomeChinaHotBean>(activity) {
            @Override
            protected void onSuccess(HomeChinaHotBean t) {
                // Clearing first keeps repeated loads from stacking a second set of cards.
                cityGrid.removeAllViews();
                List<HomeChinaHotBean.DataBean> data = t.getData();
                HomeViewHelper.addCityCards(activity,BaseGlobeFragment.this, data, cityGrid);
            }
        });
    }

    private void loadSeasonCities() {
        // The adapter is read before the request goes out, so initRecyclerViews must already have
        // set it on monthList.
        HomeMonthAdapter monthAdapter = (HomeMonthAdapter) monthList.getAdapter();
        PalmPlanetApi.getSeasonPlayCities().subscribe(new BaseSubscriber<SeasonPlayCitiesList>(activity) {
            @Override
            protected void onSuccess(SeasonPlayCitiesList t) {
                monthAdapter.updateMonths(t.getData(), true);
            }
        });
    }


    /**
     * Requests the location permissions with request code 1, the only code
     * onRequestPermissionsResult forwards to permissionHelper.
     */
    private void requestPermissions() {
        permissionsGranted = false;
        LogUtils.info("", "checkPerms=" + permissionsGranted);
        String[] permissions;
        // On Android API levels above 28, when the app also targets above 28, the LOCATION_Q group
        // is requested; otherwise the plain LOCATION group.
        if (Build.VERSION.SDK_INT > 28 && activity.getApplicationInfo().targetSdkVersion > 28) {
            permissions = PermissionGroups.LOCATION_Q;
        } else {
            permissions = PermissionGroups.LOCATION;
        }
        permissionHelper = new BasePermissionHelper(this);
        permissionHelper.setCallback(new BasePermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(Object realyObject, int request_code) {
                LogUtils.info("", "requestUni=" + request_code);
                checkMiniProgramUpdates();
                refreshLocation();
            }

            @Override
            public void onShowRationale(List<String> perms) {
                // The rationale, cancel and never-ask callbacks all branch on
                // hasRequiredPermissions: if the list holds one of the first two storage
                // permissions the storage flag or a dialog decides, otherwise mini program updates
                // are still checked.
                if (perms != null) {
                    if (hasRequiredPermissions(perms)) {
                        if (UniMpStarter.isStorageFlagSet(activity)) {
                            permissionsGranted = true;
                        }
                    } else {
                        checkMiniProgramUpdates();
                    }
                }
            }

            @Override
            public void onCancelled(List<String> perms) {
                if (perms != null) {
                    if (hasRequiredPermissions(perms)) {
                        if (UniMpStarter.isStorageFlagSet(activity)) {
                            // Cancelling a storage permission while the storage flag is set closes
                            // the host activity.
                            activity.finish();
                        }
                    } else {
                        checkMiniProgramUpdates();
                    }
                }
            }

            @Override
            public void onDeniedNoShow(List<String> perms) {
                if (perms != null) {
                    if (hasRequiredPermissions(perms)) {
                        // A storage permission denied with no further prompts leads to the
                        // settings dialog.
                        permissionHelper.showSettingsDialog(activity, perms);
                    } else {
                        checkMiniProgramUpdates();
                    }
                }
            }
        });
        permissionHelper.requestPermissions(permissions, 1);
        LogUtils.info("", "requestPermissions=" + permissionsGranted);
    }

    /**
     * Walks the server's mini program list and downloads a package when the SDK has no version
     * info for that id, its version code differs from the server's, or the file at the local
     * package path is missing.
     */
    public void checkMiniProgramUpdates() {
        PalmPlanetApi.checkMpUpdate().subscribe(new BaseSubscriber<CheckMpUpdateBean>(activity) {
            @Override
            protected void onSuccess(CheckMpUpdateBean t) {
                List<CheckMpUpdateBean.DataBean> data = t.getData();
                // A null list means there is nothing to check.
                if (data == null) return;

                for (int i = 0; i < data.size(); i++) {
                    CheckMpUpdateBean.DataBean dataBean = data.get(i);
                    String uuuId = dataBean.getUuuId();
                    JSONObject appVersionInfo = DCUniMPSDK.getInstance().getAppVersionInfo(uuuId);
                    String absolutePath = UniMpLauncher.getWgtPath(activity, uuuId);
                    LogUtils.info("", "uni info=" + appVersionInfo + ",absolutePath=" + absolutePath);
                    // optInt gives 0 when "code" is absent, which counts as a mismatch unless the
                    // server version code is also 0.
                    if (appVersionInfo == null || appVersionInfo.optInt("code") != dataBean.getMpVersionCode()
                            || !FileUtils.fileExists(absolutePath)) {
                        UniMpLauncher.downloadWgt(activity, dataBean.getUrl(), uuuId);
                    }
                }
            }
        });
    }

    /**
     * True when the list holds the first or second entry of StoragePermissions.storagePermissions,
     * so that array needs at least two entries.
     */
    private boolean hasRequiredPermissions(List<String> perms) {
        String[] permissions = StoragePermissions.storagePermissions;
        return perms.contains(permissions[0]) || perms.contains(permissions[1]);
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    /**
     * Tells the subclass the bar is not opaque, clears llBar's background and resets its alpha to
     * 1, undoing the fading alpha set in updateTitleBar.
     */
    public void setTitleBarTransparent() {
        setTitleBarOpaque(false);
        llBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        llBar.setAlpha(1);
    }

    /**
     * Receives the flag from a CityInfo event; empty here, so only an overriding subclass reacts.
     */
    public void onScrollFlagChanged(boolean scrollEnabled) {

    }

    /**
     * Handles a CityInfo event by the first case that applies: a non-null flag switches the web
     * view's big mode (and applies the city scope if a name is given); otherwise a region plus a
     * name applies the city scope; otherwise a sort key and pinyin, both non-empty, go to
     * BaseActivity.jump with type "MP"; otherwise a positive level sets the web view height in dp.
     * For example, an event with only level 200 resizes the web view to 200 dp.
     */
    protected void handleJumpEvent(CityInfo jump) {
        if (jump.getFlag() != null) {
            webView.setBigger(jump.getFlag());
            onScrollFlagChanged(jump.getFlag());
            if (!StringUtils.isEmptyOrNullString(jump.getName())) {
                applyCityScope(jump);
            }
        } else if ((jump.getRegion() != null) && !StringUtils.isEmptyOrNullString(jump.getName())) {
            applyCityScope(jump);
        } else if (!StringUtils.isAnyEmpty(jump.getSortKey(), jump.getPinyin())) {
            BaseActivity.jump(activity, "MP", jump.getPinyin(), jump.getSortKey());
        } else if (jump.getLevel() > 0) {
            setHeaderHeight(jump.getLevel());
        }
    }

    /**
     * Starts with a transparent bar; onScrolled keeps scrollOffset and restyles the bar, while
     * onScrollStateChanged tells MainActivity whether the list has moved off its first item.
     */
    protected void initScrollListener() {
        setTitleBarTransparent();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // At the top the sum is reset so accumulated deltas cannot drift, and the current
                // dy is still added after the reset.
                if (!rv.canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                scrollOffset += dy;
                updateTitleBar();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int first = HomeViewHelper.findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                // Any first visible position other than 0 counts as scrolled.
                isScrolling = first != 0;
                updateMainActivityBar(isScrolling);
            }
        });
    }

    /**
     * Only MainActivity has the top tab icon; for any other host activity this does nothing.
     */
    private void updateMainActivityBar(boolean isScrolling) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTopTabIcon(isScrolling);
        }
    }

    private void updateTitleBar() {
        // The threshold is compared to the raw pixel offset here, but the alpha divides by the
        // threshold converted through ScreenUtils2.dip2px. For example, with an offset of 300 and a converted
        // threshold of 450, the alpha is about 0.67.
        if (scrollOffset >= scrollThreshold) {
            // Past the threshold the bar turns white and the subclass is told it is opaque; below
            // it setTitleBarTransparent resets both.
            setTitleBarOpaque(true);
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            llBar.setAlpha(scrollOffset * 1.0F / ScreenUtils2.dip2px(activity, scrollThreshold));
        } else {
            setTitleBarTransparent();
        }
    }

    /**
     * Subclass hook told whether the title bar is currently drawn opaque.
     */
    protected abstract void setTitleBarOpaque(boolean opaque);

    /**
     * If the storage flag is already set the callback runs at once with no request. Otherwise the
     * server is asked with the app's version code, the flag is stored from the response's online
     * value, and the callback runs only when that value is true; a null callback just stores the
     * flag.
     */
    public void checkAppUpdate(UpdateCheckCallback callback) {
        if (UniMpStarter.isStorageFlagSet(activity)) {
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        PalmPlanetApi.getCheckUpdate(KeyboardUtils.getVersionCode(activity)).subscribe(new BaseSubscriber<CheckUpdateBean>(activity) {
                    @Override
                    protected void onSuccess(CheckUpdateBean t) {
                        try {
                            UniMpStarter.setStorageFlag(activity, t.getData().isOnline());
                            if (callback != null && t.getData().isOnline()) {
                                callback.onReady();
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                }
        );
    }

    public void setHeaderHeight(float height) { //高度单位为dp
        // The height is given in dp and converted through ScreenUtils2.dip2px before use; the width is -1, which
        // means match parent.
        int h = ScreenUtils2.dip2px(activity, height);
        // Layout params have to match the parent's type; under any other parent the current params
        // are kept.
        if (webView.getParent() instanceof RelativeLayout) {
            webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, h));
        } else if (webView.getParent() instanceof LinearLayout) {
            webView.setLayoutParams(new LinearLayout.LayoutParams(-1, h));
        }
    }

    /**
     * A null region is ignored. Otherwise currentTab is updated, the banner reloads when isRefresh
     * is true, and the matching header part is shown and its data loaded; a region other than
     * CHINA or OVERSEAS only changes currentTab.
     */
    public void switchTab(CityInfo.Region region, boolean isRefresh) {
        if (region == null) return;
        currentTab = region;
        if (isRefresh) loadBanner(rollPager, bannerBeans); //更新轮播图
        if (currentTab == CityInfo.Region.CHINA) {
            chinaHeader.setVisibility(View.VISIBLE);
            overseasLayout.setVisibility(View.GONE);
            moduleList.setVisibility(View.VISIBLE);
            loadChinaData();  //请求国内数据

        } else if (currentTab == CityInfo.Region.OVERSEAS) {
            chinaHeader.setVisibility(View.GONE);
            overseasLayout.setVisibility(View.VISIBLE);
            moduleList.setVisibility(View.GONE);
            loadOverseasData(); //请求国外数据
        }
    }

    /**
     * Starts location updates when location services are on, otherwise asks the user to turn them
     * on.
     */
    public void refreshLocation() {
        if (LocationHelper.isLocationEnabled(activity)) {
            locationHelper.startLocation();
        } else {
            locationHelper.promptEnableLocation(activity);
        }
    }

    /**
     * Only a resumed fragment handles CityInfo events; events arriving while it is paused are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CityInfo jumpResult) {
        if (this.isResumed()) {
            handleJumpEvent(jumpResult);
        }
    }

    @Override
    public void initData() {
        // pageLoader is built before switchTab because switchTab's loads end in requestData, which
        // passes pageLoader on to the API.
        pageLoader = new WorldListController(activity, swipeRefreshLayout, recyclerView, stateLayout, worldItems, adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onRetry() {
                        loadFirstPage();
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
        chinaHeader.setVisibility(View.VISIBLE);
        overseasLayout.setVisibility(View.GONE);
        switchTab(currentTab, true);
        // With a null callback this only stores the storage flag.
        checkAppUpdate(null);
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    /**
     * startLocation registers the location listener, the header is built and added to the adapter,
     * and initData2 then wires up the header views it just found.
     */
    @Override
    protected void initViews() {
        super.initViews();
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.bg));
        startLocation();
        adapter.addHeaderView(createHeaderView());
        initData2();
    }

    /**
     * Jumps without animation, so no scroll state change reaches the listener; isScrolling and the
     * tab icon are reset here instead.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        isScrolling = false;
        updateMainActivityBar(isScrolling);
    }

    /**
     * Wires up the header pieces; initRecyclerViews sets the month adapter that loadSeasonCities
     * reads, and updateDescriptionToggle applies the collapsed intro state since expanded starts
     * false.
     */
    protected void initData2() {
        initScrollListener();
        initWebViewLoader();
        setupBanner(rollPager, bannerBeans);
        setupModuleList(moduleList, moduleBeans);
        initRecyclerViews();
        setupNewsTabs(headerView, tabGroup, overseasNews);
        updateDescriptionToggle();
    }

    protected abstract int getHeaderLayoutId();

    protected View createHeaderView() {
        // Inflated against recyclerView's parent without attaching, so the header gets that
        // parent's layout params while the adapter adds it.
        headerView = getLayoutInflater().inflate(getHeaderLayoutId(), (ViewGroup) recyclerView.getParent(), false);
        //webview
        webView = headerView.findViewById(R.id.webview);

        rollPager = headerView.findViewById(R.id.rollPagerViewAdTop);
        chinaHeader = headerView.findViewById(R.id.ll_china_header);
        moduleList = headerView.findViewById(R.id.rv_module);
        TextView cityTagText = headerView.findViewById(R.id.tv_city_tag);
        cityAllText = headerView.findViewById(R.id.tv_city_all);
        cityGrid = headerView.findViewById(R.id.gridL_city);
        aroundLayout = headerView.findViewById(R.id.ll_around);
        TextView aroundTagText = headerView.findViewById(R.id.tv_around_tag);
        aroundGrid = headerView.findViewById(R.id.gridL_around);
        monthList = headerView.findViewById(R.id.rv_month);
        subjectList = headerView.findViewById(R.id.rv_subject);
        TextView tvTitle = headerView.findViewById(R.id.tv_title_trip);

        cityAllText.setOnClickListener(this);
        // The around section starts hidden; loadAroundHot shows it only when its grid gets cards.
        aroundLayout.setVisibility(View.GONE);
        //overseas
        overseasLayout = headerView.findViewById(R.id.ll_overseas);
        countryName = headerView.findViewById(R.id.tv_country_name);
        countryIntro = headerView.findViewById(R.id.tv_country);
        countryLayout = headerView.findViewById(R.id.ll_country);

        RadioButton newsRadio = headerView.findViewById(R.id.rb_news);
        RadioButton infoRadio = headerView.findViewById(R.id.rb_info);
        tabGroup = headerView.findViewById(R.id.group);
        TextView newsTitle = headerView.findViewById(R.id.tv_all);
        newsList = headerView.findViewById(R.id.rv_news);
        RelativeLayout rlNews = headerView.findViewById(R.id.rl_news);
        hotTitle = headerView.findViewById(R.id.tv_title_hot);

        countryIntro.setOnClickListener(this);
        HomeViewHelper.setViewsBold(true, countryName, hotTitle);

        return headerView;
    }

    protected void initWebViewLoader() {
        // Registers GlobeJsBridge on the web view with a null name.
        webView.addJavascriptObject(new GlobeJsBridge(), null);
    }

    /**
     * Both managers are built once so applyCityScope can swap between them; the starting one
     * follows currentTab, which defaults to CHINA. The feed adapter is also created here over
     * worldItems.
     */
    @Override
    protected void initRecyclerView() {
        chinaLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        overseasLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        if (currentTab == CityInfo.Region.CHINA) {
            currentLayoutManager = chinaLayoutManager;
        } else {
            currentLayoutManager = overseasLayoutManager;
        }
        recyclerView.setLayoutManager(currentLayoutManager);
        // Item spacing goes through ScreenUtils2.dip2px; this decoration stays attached across layout manager
        // swaps.
        recyclerView.addItemDecoration(new GridSpaceDecoration2(true, ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 10)));
        recyclerView.setItemAnimator(null); //禁用动画
        adapter = new HomeWorldMultipleAdapter(activity, worldItems);
    }

    /**
     * Runs the base setup, then expects moduleList's adapter to be a HomeModuleAdapter and sends
     * its item clicks to onModuleClick.
     */
    @Override
    protected void setupModuleList(RecyclerView moduleList, List<HomeModuleBean.DataBean> moduleBeans) {
        super.setupModuleList(moduleList, moduleBeans);
        HomeModuleAdapter moduleAdapter = (HomeModuleAdapter) moduleList.getAdapter();

        moduleAdapter.setOnItemClickListener((adapter, view, position) -> onModuleClick(adapter, view, position));
    }

    /**
     * A jump URL equal to the food, scenery or shop list path opens that list with the located
     * city code, name and coordinates as strings (a latitude of 30.5 becomes "30.5"); any other
     * URL goes to BaseActivity.jump with the module type. Before the first location update
     * appLocation is the default bean.
     */
    private void onModuleClick(BaseQuickAdapter adapter, View view, int position) {
        HomeModuleBean.DataBean dataBean = moduleBeans.get(position);
        String path = dataBean.getJumpUrl();
        if (DntionFoodListActivity.getMePath().equals(path)) { //美食
            DntionFoodListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(),
                    "" + appLocation.getLat(), "" + appLocation.getLng());
        } else if (DntionSceneryListActivity.getMePath().equals(path)) {
            DntionSceneryListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(),
                    "" + appLocation.getLat(), "" + appLocation.getLng());
        } else if (DntionShopSiteListActivity.getMePath().equals(path)) {
            DntionShopSiteListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(),
                    "" + appLocation.getLat(), "" + appLocation.getLng());
        } else {
            BaseActivity.jump(activity, dataBean.getType(), dataBean.getJumpUrl(), "");
        }
    }

    /**
     * Subclass hook given each new location bean.
     */
    protected abstract void onLocationChanged(AppLocationBean info);

    /**
     * Only registers the listener; location requests start in refreshLocation.
     */
    private void startLocation() {
        locationHelper = LocationHelper.getInstance(activity, application);
        locationHelper.setLocationChangedListener(this::onLocationReceived);
    }

    /**
     * Stores the result, builds a LOC bean from adCode, city and coordinates, hands it to the
     * subclass, then reloads the hot cities for the current adCode and the around section for the
     * located adCode.
     */
    private void onLocationReceived(AMapLocation location) {
        this.location = location;
        appLocation = new AppLocationBean(AppLocationBean.BeanType.LOC, location.getAdCode(),
                this.location.getCity(), this.location.getLatitude(), this.location.getLongitude());
        onLocationChanged(appLocation);
        loadChinaHot();
        loadAroundHot();
    }

    /**
     * Requests again only while permissionsGranted is true; requestPermissions sets it false, so
     * later calls do nothing until onShowRationale sets it back.
     */
    private void retryPermissions() {
        if (permissionsGranted) {
            requestPermissions();
        }
    }

    /**
     * The event's name becomes countryCode and needReload makes the next feed request reload. When
     * the region differs from currentTab the matching layout manager is set before switchTab
     * updates currentTab, and false keeps the banner as it is. For example, on the China tab an
     * OVERSEAS event switches to the one-column manager and loads overseas data for that name; for
     * a CHINA event the name also takes priority over the located adCode in hot-city requests.
     */
    public void applyCityScope(CityInfo jump) {
        needReload = true;
        countryCode = jump.getName();
        CityInfo.Region jumpRegion = jump.getRegion();
        if (jumpRegion != currentTab) {
            StaggeredGridLayoutManager layoutManager = (jumpRegion == CityInfo.Region.CHINA) ?
                    chinaLayoutManager : overseasLayoutManager;
            currentLayoutManager = layoutManager;
            recyclerView.setLayoutManager(currentLayoutManager);
        }
        switchTab(jumpRegion, false);
    }

    @Override
    public void onClick(View view) {
        // The city-all text opens the hot destination list for the current adCode; the country
        // intro toggles between expanded and collapsed.
        int id = view.getId();
        if (id == R.id.tv_city_all) {
            DestinationHotActivity.jumpToMe(activity, getCurrentAdCode());
        } else if (id == R.id.tv_country) {
            expanded = !expanded;
            updateDescriptionToggle();
        }
    }

    /**
     * Collapsed shows three lines with a down arrow drawable below; expanded lifts the line limit
     * and removes all compound drawables.
     */
    private void updateDescriptionToggle() {
        if (expanded) {
            countryIntro.setMaxLines(Integer.MAX_VALUE);
            countryIntro.setCompoundDrawables(null, null, null, null);
        } else {
            countryIntro.setMaxLines(3);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.arrow_down_blue_light, countryIntro, 6);
        }
    }

    /**
     * Priority: countryCode, then the located adCode, else an empty string.
     */
    private String getCurrentAdCode() {
        String adCode = "";
        if (!StringUtils.isEmptyOrNullString(countryCode)) {
            adCode = countryCode;
        } else if (location != null && !StringUtils.isEmptyOrNullString(location.getAdCode())) {
            adCode = location.getAdCode();
        }
        return adCode;
    }

    /**
     * Unlike getCurrentAdCode this ignores countryCode and uses only the located adCode.
     */
    private String getLocationAdCode() {
        String adCode = "";
        if (location != null && !StringUtils.isEmptyOrNullString(location.getAdCode())) {
            adCode = location.getAdCode();
        }
        return adCode;
    }

    /**
     * Without a located adCode the section is hidden and no request is made. After a response the
     * section becomes visible only if cards were added; otherwise its visibility is left as it
     * was.
     */
    public void loadAroundHot() {
        String adCode = getLocationAdCode();
        if (StringUtils.isEmptyOrNullString(adCode)) {
            aroundLayout.setVisibility(View.GONE);
        } else {
            PalmPlanetApi.getCityHotList(adCode).subscribe(new BaseSubscriber<HomeChinaHotBean>(activity) {
                @Override
                protected void onSuccess(HomeChinaHotBean t) {
                    aroundGrid.removeAllViews();
                    List<HomeChinaHotBean.DataBean> data = t.getData();
                    HomeViewHelper.addHotCitiesBase(activity, BaseGlobeFragment.this, data, aroundGrid, true);
                    if (aroundGrid.getChildCount() > 0) {
                        aroundLayout.setVisibility(View.VISIBLE); //根据icon数量判定是否可见
                    }
                }
            });
        }
    }

    /**
     * Both strips scroll horizontally with the same spacing; the month adapter is also given
     * subjectList, and each adapter gets the backing list declared for it.
     */
    private void initRecyclerViews() {
        monthList.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        monthList.setAdapter(new HomeMonthAdapter(activity, monthList, subjectList, seasonCities));
        monthList.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 9)));
        subjectList.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        subjectList.setAdapter(new HomeSubjectAdapter(activity, monthCities));
        subjectList.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 9)));
    }

    /**
     * Stops and destroys the LocationHelper fetched again through getInstance before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        LocationHelper.getInstance(activity, application).stopLocation();
        LocationHelper.getInstance(activity, application).destroy();
        super.onDestroy();
    }

    /**
     * When shown again, the tab icon and title bar are restored from the stored isScrolling and
     * scrollOffset.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateMainActivityBar(isScrolling);
            updateTitleBar();
        }
    }

    /**
     * Load-more is turned off during the pull refresh and the current tab reloads with its banner;
     * the web view gets loadRightPanel if its page loaded, otherwise the page reloads.
     */
    @Override
    public void onRefresh() {
        getAdapter3().setEnableLoadMore(false);
        switchTab(currentTab, true);
        if (webView.isLoadSuccess()) {
            GlobeWebCalls.loadRightPanel(webView);
        } else {
            webView.reload();
        }
    }

    /**
     * Only code 1, the code requestPermissions uses, goes to permissionHelper; the base class
     * still receives every result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        LogUtils.info("", "onRequestPermissionsResult=" + requestCode);
        if (requestCode == 1) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each resume checks the storage flag; once it is ready, permissions may be requested again
     * through retryPermissions.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkAppUpdate(() -> {
            retryPermissions();
        });
    }

    /**
     * Only stops updates here; the helper itself is destroyed in onDestroy.
     */
    @Override
    public void onStop() {
        LocationHelper.getInstance(activity, application).stopLocation();

        super.onStop();
    }

    /**
     * CHINA loads the blog list and OVERSEAS loads scenics for countryCode; both get the current
     * needReload, which is then cleared, so after applyCityScope the first request passes true and
     * later pages pass false.
     */
    @Override
    protected void requestData(int page, int pagesize) {
        if (currentTab == CityInfo.Region.CHINA) {
            PalmPlanetApi.loadBlogList(activity, page, pagesize, needReload, pageLoader);
        } else if (currentTab == CityInfo.Region.OVERSEAS) {
            PalmPlanetApi.loadOverseasScenics(activity, countryCode, page, pagesize, needReload, pageLoader);
        }
        needReload = false; //重新加载一次后消费,后续分页就不会重新加载
    }

    /**
     * Called by checkAppUpdate when the storage flag is set, or when the server reports online.
     */
    public interface UpdateCheckCallback {
        void onReady();
    }
}
