/*
 * Home tab screen that puts a header (globe web page, banner, module grid, and either a China or
 * an overseas section) above a paged staggered list whose content depends on the current region.
 * Region changes arrive as EventBus CityInfo events or through onLocationSelected. Both go through
 * applyCityScope and applyAreaType, which swap the layout manager, toggle the header sections and
 * start that region's loads. Setup relies on order: initRecyclerView creates the adapter,
 * initViews adds and wires the header, and initData builds the page loader and loads the first
 * region. On resume, location permission is requested once; a grant checks mini-program updates
 * and starts location, and each fix refreshes the web page and the hot-city grids. Scroll position
 * is tracked to restyle the parent HomeFragment's top bar.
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

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.FileUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.event.CityInfo;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.list.WorldListController;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.CheckMpUpdateBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.home.HomeWorldCountryBean;
import com.pf.palmplanet.model.home.SeasonPlayCitiesList;
import com.pf.palmplanet.model.home.SeasonPlayCitiesMothBean;
import com.pf.palmplanet.model.home.WorldListMultiItem;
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
import com.pf.palmplanet.util.jsbridge.GlobeJsBridge;
import com.pf.palmplanet.util.jsbridge.GlobeWebCalls;
import com.pf.palmplanet.util.location.LocationHelper;
import com.pf.palmplanet.util.permission.PermissionGroups;
import com.pf.palmplanet.util.permission.StoragePermissions;
import com.pf.palmplanet.util.helper.BasePermissionHelper;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.widget.GestureWebView;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GlobeFragment extends HomeBaseFragment implements View.OnClickListener {

    /**
     * Paging controller built in initData; getCurrentPage reads its page and requestData hands it
     * to the API loaders, so neither may run before initData.
     */
    private WorldListController pageLoader;

    /**
     * Parent screen, set only by the one-argument constructor; it receives location fixes and
     * top-bar styling calls.
     */
    public HomeFragment homeFragment;

    /**
     * Accumulated vertical scroll in pixels, compared with scrollThreshold in updateTopBar;
     * onScrolled resets it whenever the list is back at its top.
     */
    private float scrollOffset;
    /**
     * True while the first visible item is not position 0; mirrored to MainActivity's top tab
     * icon.
     */
    private boolean isScrolling = false;
    /**
     * Offset at or above which updateTopBar passes the offset to homeFragment.onScrolled instead
     * of applying the overlay style.
     */
    private float scrollThreshold = 150;

    private AMapLocation mapLocation;
    /**
     * Starts as a default-constructed bean and is replaced on each location fix; onModuleItemClick
     * reads city code, name and coordinates from it, so before the first fix it passes whatever
     * the default bean holds.
     */
    private AppLocationBean locationBean = new AppLocationBean();

    /**
     * Current region, CHINA by default; it chooses the layout manager, the visible header section
     * and which list request requestData sends.
     */
    private CityInfo.Region areaType = CityInfo.Region.CHINA;
    private View headerView;
    /**
     * Filled by the ViewBinder and handed to pageLoader in initData.
     */
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private MainActivity mainActivity;
    /**
     * Pixel height last applied to the web view by setWebHeight.
     */
    private int headerHeight;
    private HomeWorldMultipleAdapter worldAdapter;
    /**
     * One list instance shared by worldAdapter and pageLoader, so both see the same items.
     */
    private List<WorldListMultiItem> worldItems = new ArrayList<>();
    /**
     * Two-column manager for the China list; created once in initRecyclerView and reused on every
     * region switch.
     */
    private StaggeredGridLayoutManager chinaLayoutManager;
    /**
     * Single-column manager for the overseas list.
     */
    private StaggeredGridLayoutManager overseasLayoutManager;
    /**
     * Whichever of the two managers is attached to recyclerView at the moment.
     */
    private StaggeredGridLayoutManager currentLayoutManager;

    //定位控制器
    private LocationHelper locationHelper;
    private BasePermissionHelper permissionHelper;

    //头部控件
    private GestureWebView webView;
    private RollPagerView rollPager;
    private RecyclerView moduleList;

    //国内
    private View chinaHeaderLayout;
    private TextView cityAllText;//查看全部城市
    private GridLayout cityGrid;//国内热门城市
    private LinearLayout aroundLayout;
    private GridLayout aroundGrid;

    private RecyclerView monthList;
    /**
     * Backing list handed to HomeMonthAdapter in initRecyclerViews.
     */
    private List<SeasonPlayCitiesList.DataBean> months = new ArrayList<>();
    private RecyclerView subjectList;
    /**
     * Backing list handed to HomeSubjectAdapter.
     */
    private List<SeasonPlayCitiesMothBean.DataBean> subjects = new ArrayList<>();
    /**
     * Same list passed to setupModuleList, so a click position indexes straight into it in
     * onModuleItemClick.
     */
    private List<HomeModuleBean.DataBean> moduleBeans = new ArrayList<>();
    //国外
    private LinearLayout overseasLayout;
    private List<HomeOverseasNewsBean.DataBean> overseasNews = new ArrayList<>();
    private TextView countryNameText;
    private TextView countryIntroText;
    /**
     * Holds the CityInfo name taken in applyCityScope; it is used as the key for country info and
     * overseas scenic requests.
     */
    private String countryCode;
    /**
     * Set when the scope changes; the next requestData passes it to the API loader and then clears
     * it.
     */
    private boolean needLoad;
    private LinearLayout countryLayout;
    private RecyclerView newsList;
    private RadioGroup tabGroup;
    private TextView hotTitleText;
    /**
     * Whether the country introduction shows in full; toggled by tapping the text.
     */
    private boolean expanded;
    private List<HomeBannerTopBean.DataBean> bannerBeans = new ArrayList<>();
    /**
     * 权限控制标识
     */
    private boolean needPermissionCheck = true;

    public GlobeFragment() {

    }

    /**
     * The flag is cleared first so onResume does not request again. onShowRationale may set it
     * back to true so that a later resume asks once more.
     */
    private void checkPermissions() {
        needPermissionCheck = false;
        LogUtils.info("", "checkPerms=" + needPermissionCheck);
        String[] permissions;
        // The LOCATION_Q set is used only when both the running system and the app's target SDK
        // are above Android 9 (P); otherwise the LOCATION set is requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && activity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P)
            permissions = PermissionGroups.LOCATION_Q;
        else
            permissions = PermissionGroups.LOCATION;
        // A new helper is created on each call; each callback below ends either in a location or
        // permission action or in the mini-program update check.
        permissionHelper = new BasePermissionHelper(this);
        permissionHelper.setCallback(new BasePermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(Object type, int requestCode) {
                        // The mini-program update check runs even when location services are off;
                        // in that case the user is only prompted to enable them.
                        LogUtils.info("", "requestUni=" + requestCode);
                        checkUniUpdates();
                        if (LocationHelper.isLocationEnabled(activity))
                            locationHelper.startLocation();
                        else
                            locationHelper.promptEnableLocation(activity);
                    }

                    @Override
                    public void onShowRationale(List<String> listRationale) {
                        // A null list is ignored. If the list holds a permission matched by
                        // hasLocationPermission, the next onResume requests again; otherwise
                        // startup continues with the update check.
                        if (listRationale == null)
                            return;
                        if (hasLocationPermission(listRationale))
                            needPermissionCheck = true;
                        else
                            checkUniUpdates();
                    }

                    @Override
                    public void onCancelled(List<String> listCancelled) {
                        if (listCancelled == null)
                            return;
                        // A matched permission being cancelled closes the whole host activity; any
                        // other cancelled permission still lets the update check run.
                        if (hasLocationPermission(listCancelled))
                            activity.finish();
                        else
                            checkUniUpdates();
                    }

                    @Override
                    public void onDeniedNoShow(List<String> listNoShow) {
                        if (listNoShow == null)
                            return;
                        // For permanently denied matched permissions, a dialog pointing to system
                        // settings is shown instead of asking again.
                        if (hasLocationPermission(listNoShow))
                            permissionHelper.showSettingsDialog(activity, listNoShow);
                        else
                            checkUniUpdates();
                    }
                });
        // Request code 1 is the only code that onRequestPermissionsResult forwards to this helper.
        permissionHelper.requestPermissions(permissions, 1);
        LogUtils.info("", "requestPermissions=" + needPermissionCheck);
    }

    /**
     * Fetches the server's list of mini-programs and downloads the wgt package for each one whose
     * local copy is missing or differs. For example, if the server version code is 5 and the SDK's
     * local info has "code" 4, the package is downloaded. If both are 5 but the file at getWgtPath
     * is absent, it is also downloaded.
     */
    private void checkUniUpdates() {
        PalmPlanetApi.checkMpUpdate().subscribe(new BaseSubscriber<CheckMpUpdateBean>(activity) {
            @Override
            protected void onSuccess(CheckMpUpdateBean dataList) {
                List<CheckMpUpdateBean.DataBean> data = dataList.getData();
                // A null list ends here; an empty list simply loops zero times.
                if (data==null)
                    return;
                for (int i = 0; i < data.size(); i++) {
                    CheckMpUpdateBean.DataBean dataBean = data.get(i);
                    String uuuId = dataBean.getUuuId();
                    JSONObject uuuId1 = DCUniMPSDK.getInstance().getAppVersionInfo(uuuId);
                    String absolutePath = UniMpLauncher.getWgtPath(activity, uuuId);
                    LogUtils.info("", "uni info=" + uuuId1 + ",absolutePath=" + absolutePath);
                    // optInt returns 0 when "code" is absent, so missing version info triggers a
                    // download unless the server code is also 0.
                    if (uuuId1 == null || uuuId1.optInt("code") != dataBean.getMpVersionCode() ||
                            !FileUtils.fileExists(absolutePath)) {
                        UniMpLauncher.downloadWgt(activity, dataBean.getUrl(), uuuId);
                    }
                }
            }
        });
    }

    /**
     * With no parent nothing happens. Otherwise, for example, an offset of 200 against a threshold
     * of 150 calls onScrolled(200, 150), while an offset of 80 applies the overlay style.
     */
    private void updateTopBar() {
        if (homeFragment == null)
            return;
        if (scrollOffset >= scrollThreshold)
            homeFragment.onScrolled(scrollOffset, scrollThreshold);
        else
            homeFragment.applyOverlayStyle();
    }

    private void initScrollListener() {
        // homeFragment is null when the no-argument constructor was used. updateTopBar has the same
        // guard.
        if (homeFragment != null)
            homeFragment.applyOverlayStyle();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputed on every scroll state change, so the tab icon follows whether the
                // list has left its first item.
                int positions = HomeViewHelper.findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                isScrolling = positions != 0;
                mainActivity.setTopTabIcon(isScrolling);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The reset runs before dy is added, so at the top the offset becomes just this
                // last dy rather than a sum that may have drifted.
                if (!recyclerView.canScrollVertically(-1))
                    scrollOffset = 0;
                scrollOffset += dy;
                updateTopBar();
            }
        });
    }

    /**
     * 检查列表中是否包含必需的权限
     *
     * @param listPermission 权限列表
     * @return true：包含
     */
    private boolean hasLocationPermission(List<String> listPermission) {
        // Returns true when the list contains the first or second entry of
        // StoragePermissions.storagePermissions, so that array needs at least two entries; callers
        // take their strict branch on true.
        return listPermission.contains(StoragePermissions.storagePermissions[0]) ||
                listPermission.contains(StoragePermissions.storagePermissions[1]);
    }


    /**
     * The expanded state shows every line and removes the compound drawables. The collapsed state
     * limits the text to 3 lines and puts the down-arrow drawable below it. It runs once at setup
     * and after each tap.
     */
    private void updateCountryArrow()
    {
        if(expanded)
        {
            countryIntroText.setMaxLines(Integer.MAX_VALUE);
            countryIntroText.setCompoundDrawables(null, null, null, null);
        }else{
            countryIntroText.setMaxLines(3);
            HomeViewHelper.setBottomDrawable(activity,R.drawable.arrow_down_blue_light, countryIntroText,6);
        }
    }

    private View createHeaderView()
    {
        // The parent is passed only so the inflater produces matching layout params; attachToRoot
        // is false because the adapter attaches the view as a header.
        headerView = getLayoutInflater().inflate(R.layout.header_world, (ViewGroup) recyclerView.getParent(),false);
        webView = headerView.findViewById(R.id.webview);
        rollPager = headerView.findViewById(R.id.rollPagerViewAdTop);
        chinaHeaderLayout = headerView.findViewById(R.id.ll_china_header);
        moduleList = headerView.findViewById(R.id.rv_module);
        TextView cityTagText = headerView.findViewById(R.id.tv_city_tag);
        cityAllText = headerView.findViewById(R.id.tv_city_all);
        cityGrid = headerView.findViewById(R.id.gridL_city);
        aroundLayout = headerView.findViewById(R.id.ll_around);
        TextView aroundTagText = headerView.findViewById(R.id.tv_around_tag);
        aroundGrid = headerView.findViewById(R.id.gridL_around);
        monthList = headerView.findViewById(R.id.rv_month);
        subjectList = headerView.findViewById(R.id.rv_subject);
        TextView tripTagText = headerView.findViewById(R.id.tv_title_trip);

        cityAllText.setOnClickListener(this);

        // The nearby section stays hidden until loadLocalHot actually adds cards.
        aroundLayout.setVisibility(View.GONE);

        //国外
        overseasLayout = headerView.findViewById(R.id.ll_overseas);
        countryNameText = headerView.findViewById(R.id.tv_country_name);
        countryIntroText = headerView.findViewById(R.id.tv_country);
        countryLayout = headerView.findViewById(R.id.ll_country);
        RadioButton rbNews = headerView.findViewById(R.id.rb_news);
        RadioButton rbInfo = headerView.findViewById(R.id.rb_info);
        tabGroup = headerView.findViewById(R.id.group);
        TextView allText = headerView.findViewById(R.id.tv_all);
        newsList = headerView.findViewById(R.id.rv_news);
        RelativeLayout rlNews = headerView.findViewById(R.id.rl_news);
        hotTitleText = headerView.findViewById(R.id.tv_title_hot);
        countryIntroText.setOnClickListener(this);

        HomeViewHelper.setViewsBold(true, countryNameText,hotTitleText);
        return headerView;
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderViews() {
        // Every call here uses fields assigned in createHeaderView, so that must run first.
        initScrollListener();
        initWebView();
        setupBanner(rollPager,bannerBeans);
        setupModuleList(moduleList, moduleBeans);
        // Sets monthList's HomeMonthAdapter, which loadSeasonPlay casts and uses, so this must
        // happen before any China data load.
        initRecyclerViews();
        setupNewsTabs(headerView, tabGroup, overseasNews);
        updateCountryArrow();
    }

    /**
     * 初始化 LocationHelper
     */
    private void initLocationHelper() {
        // Uses the shared LocationHelper instance, the same one that onStop and onDestroy stop and
        // destroy.
        locationHelper = LocationHelper.getInstance(activity, application);
        locationHelper.setLocationChangedListener(location -> {
            onLocationReceived(location);
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerViews() {
        monthList.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        monthList.setAdapter(new HomeMonthAdapter(activity,monthList,subjectList,months));
        monthList.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15.0F),ScreenUtils2.dip2px(activity,9.0F)));

        subjectList.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        subjectList.setAdapter(new HomeSubjectAdapter(activity,subjects));
        subjectList.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15.0F),ScreenUtils2.dip2px(activity,9.0F)));
    }

    private void initWebView() {
        // The web view starts at 347 dp; comEventBus can later change this height through
        // setWebHeight.
        setWebHeight(347);
        // The bridge is registered before loadUrl so the page can reach it as soon as it loads.
        webView.addJavascriptObject(new GlobeJsBridge(), null);
        webView.loadUrl(GestureWebView.HOME_URL);
    }

    /**
     * 收到定位信息
     *
     * @param location 定位信息
     */
    private void onLocationReceived(AMapLocation location) {
        // mapLocation is assigned before loadChinaHot and loadLocalHot run, because both read its
        // adCode. The same fix is pushed to the parent, to the page's city outline and to a
        // city-specific reload of the home URL.
        mapLocation = location;
        locationBean = new AppLocationBean(AppLocationBean.BeanType.LOC, location.getAdCode(), mapLocation.getCity(), mapLocation.getLatitude(), mapLocation.getLongitude());
        homeFragment.setLocation(locationBean);
        GlobeWebCalls.drawCityOutline(webView, locationBean);
        webView.loadCityUrl(GestureWebView.HOME_URL, locationBean);
        loadChinaHot();
        loadLocalHot();
    }

    /**
     * Compares the module's jumpUrl with each destination list's path and opens that list for the
     * current location. The shop list also gets latitude and longitude turned into strings by
     * concatenation. Any other URL goes to the generic BaseActivity.jump with the module's type.
     */
    private void onModuleItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeModuleBean.DataBean data = moduleBeans.get(position);
        String mePath = data.getJumpUrl();
        if (DntionFoodListActivity.getMePath().equals(mePath)) {
            DntionFoodListActivity.jumpToMe(activity, locationBean.getCityCode(), locationBean.getCityName());
        } else if (DntionSceneryListActivity.getMePath().equals(mePath)) {
            DntionSceneryListActivity.jumpToMe(activity, locationBean.getCityCode(), locationBean.getCityName());
        } else if (DntionShopSiteListActivity.getMePath().equals(mePath)) {
            DntionShopSiteListActivity.jumpToMe(activity, locationBean.getCityCode(), locationBean.getCityName(), locationBean.getLat() + "", locationBean.getLng() + "");
        } else
            BaseActivity.jump(activity, data.getType(), data.getJumpUrl(), "");
    }

    /**
     * Compares against areaType before applyAreaType overwrites it, and swaps the layout manager
     * only on a real region change. For example, when the region is CHINA and an OVERSEAS scope
     * arrives, the single-column manager is attached and overseas data loads. The banner is not
     * reloaded.
     */
    private void applyCityScope(CityInfo cityInfo) {
        needLoad = true;
        countryCode = cityInfo.getName();
        CityInfo.Region territory = cityInfo.getRegion();
        if (territory != areaType) {
            currentLayoutManager = territory == CityInfo.Region.CHINA ? chinaLayoutManager : overseasLayoutManager;
            recyclerView.setLayoutManager(currentLayoutManager);
        }
        applyAreaType(territory, false);
    }

    //获取国家信息
    private void loadCountryInfo(String adCode) {
        // INVISIBLE keeps the block's space reserved; only onSuccess makes it visible again.
        countryLayout.setVisibility(View.INVISIBLE);
        PalmPlanetApi.getWorldCountry(adCode).subscribe(new BaseSubscriber<HomeWorldCountryBean>(activity) {
            @Override
            protected void onSuccess(HomeWorldCountryBean dataList) {
                countryLayout.setVisibility(View.VISIBLE);
                HomeWorldCountryBean.DataBean data = dataList.getData();
                countryNameText.setText(data.getNameFull());
                countryIntroText.setText(data.getIntroduction());
            }
        });
    }

    public void loadChinaHot() {
        // With no fix or an empty adCode the request still goes out with an empty code.
        String adCode = "";
        if (mapLocation != null && !StringUtils.isEmptyOrNullString(mapLocation.getAdCode()))
            adCode = mapLocation.getAdCode();
        PalmPlanetApi.getChinaHotByCity(adCode).subscribe(new BaseSubscriber<HomeChinaHotBean>(activity) {
            @Override
            protected void onSuccess(HomeChinaHotBean dataList) {
                // Old cards are removed first so repeated loads replace the grid rather than
                // stacking onto it.
                cityGrid.removeAllViews();
                HomeViewHelper.addCityCardsGlobe(activity, GlobeFragment.this, dataList.getData(), cityGrid);
            }
        });
    }

    private void loadSeasonPlay() {
        // The adapter is read before the request, which assumes initRecyclerViews has already set
        // it.
        HomeMonthAdapter adapter = (HomeMonthAdapter) monthList.getAdapter();
        PalmPlanetApi.getSeasonPlayCities()
                .subscribe(new BaseSubscriber<SeasonPlayCitiesList>(activity) {
                    @Override
                    protected void onSuccess(SeasonPlayCitiesList dataList) {
                        adapter.updateMonths(dataList.getData(), true);
                    }
                });

    }

    //国外加载数据
    public void loadOverseasData() {
        // Loads the country header, page 1 of the news list and the first list page;
        // requestData(0, 1) uses countryCode because areaType is OVERSEAS by then.
        LogUtils.info("", "请求国外数据");
        loadCountryInfo(countryCode);
        loadOverseasNews(newsList, 1);
        requestData(0, 1);
    }

    public void setWebHeight(float dp) {
        // The dp value is converted to pixels and kept in headerHeight; the web view then gets
        // fresh full-width RelativeLayout params of that height in place of its previous params.
        headerHeight = ScreenUtils2.dip2px(activity, dp);
        // 将 webView 的布局参数设置为指定的高度
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        webView.setLayoutParams(layoutParams);
    }

    /**
     * A null region is ignored. The region is stored first because loadChinaData and
     * loadOverseasData reach requestData, which branches on areaType. The banner reloads only when
     * asked, as from initData and onRefresh.
     */
    public void applyAreaType(CityInfo.Region type, boolean isListenLoadBanner) {
        if (type == null)
            return;
        areaType = type;
        if (isListenLoadBanner)
            loadBanner(rollPager,bannerBeans);
        if (areaType == CityInfo.Region.CHINA) {
            chinaHeaderLayout.setVisibility(View.VISIBLE);
            overseasLayout.setVisibility(View.GONE);
            //国内加载数据
            loadChinaData();

        } else if (areaType == CityInfo.Region.OVERSEAS) {
            chinaHeaderLayout.setVisibility(View.GONE);
            overseasLayout.setVisibility(View.VISIBLE);
            loadOverseasData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CityInfo cityInfo) {
        // Handled in priority order: a region sets the list scope; otherwise, when
        // StringUtils.isAnyEmpty is false for sortKey and pinyin, it opens an "MP" jump with
        // pinyin as the target and sortKey as the extra; otherwise a positive level is applied as
        // the web height in dp. An event matching none of these is ignored.
        if (cityInfo.getRegion() != null)
            applyCityScope(cityInfo);
        else if (!StringUtils.isAnyEmpty(cityInfo.getSortKey(), cityInfo.getPinyin()))
            BaseActivity.jump(activity, "MP", cityInfo.getPinyin(), cityInfo.getSortKey());
        else if (cityInfo.getLevel() > 0) {
            setWebHeight(cityInfo.getLevel());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    public void initData() {
        // onRetry reloads from the first page, and onEmpty does nothing. The closing applyAreaType
        // call loads the initial region together with its banner.
        pageLoader = new WorldListController(activity, swipeRefreshLayout, recyclerView, stateLayout, worldItems, worldAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
        chinaHeaderLayout.setVisibility(View.VISIBLE);
        overseasLayout.setVisibility(View.GONE);
        applyAreaType(areaType, true);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The host activity must be a MainActivity; the cast fails otherwise.
        mainActivity = (MainActivity) activity;
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.bg));
        initLocationHelper();
        // worldAdapter must already exist, as created in initRecyclerView; the header is added
        // before initHeaderViews because those steps use the header's views.
        worldAdapter.addHeaderView(createHeaderView());
        initHeaderViews();
    }


    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        // Position 0 is now on screen, so the scrolling state and tab icon are reset right away
        // without waiting for a scroll callback.
        isScrolling = false;
        mainActivity.setTopTabIcon(isScrolling);
    }

    @Override
    protected int getCurrentPage() {
        // Valid only after initData has created pageLoader.
        return pageLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return worldAdapter;
    }

    @Override
    protected void initRecyclerView() {
        chinaLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        overseasLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Chooses the manager for the starting region, which is CHINA unless areaType was changed
        // before this runs.
        currentLayoutManager = areaType == CityInfo.Region.CHINA ? chinaLayoutManager : overseasLayoutManager;
        recyclerView.setLayoutManager(currentLayoutManager);
        recyclerView.addItemDecoration(new GridSpaceDecoration2(true, ScreenUtils2.dip2px(activity, 15.0F), ScreenUtils2.dip2px(activity, 10.0F)));
        // Item animations are turned off for this list.
        recyclerView.setItemAnimator(null);
        // Created here because initViews adds the header to it and initData hands it to
        // pageLoader.
        worldAdapter = new HomeWorldMultipleAdapter(activity, worldItems);
    }

    @Override
    protected void setupModuleList(RecyclerView rv, List<HomeModuleBean.DataBean> modules) {
        super.setupModuleList(rv,modules);
        // Assumes the base setup installed a HomeModuleAdapter on rv; the click position indexes
        // into moduleBeans, the same list passed in.
        HomeModuleAdapter moduleAdapter = (HomeModuleAdapter) rv.getAdapter();
        moduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onModuleItemClick(adapter, view, position);
        });
    }

    /**
     * 按选中位置的类型更新网页并切换列表范围
     * @param bean 选中的位置
     */
    public void onLocationSelected(AppLocationBean bean){
        if(bean!=null)
        {
            if(bean.getType()== AppLocationBean.BeanType.PROVINCE)
            {
                GlobeWebCalls.loadProvince(webView,bean);
                applyCityScope(new CityInfo(CityInfo.Region.CHINA,bean.getCityCode()));
            }else if (bean.getType() == AppLocationBean.BeanType.COUNTRY)
            {
                GlobeWebCalls.loadCountry(webView,bean);
                applyCityScope(new CityInfo(CityInfo.Region.OVERSEAS,bean.getCityCode()));
            } else if (bean.getType() == AppLocationBean.BeanType.CITY||bean.getType() == AppLocationBean.BeanType.LOC) {
                GlobeWebCalls.loadCity(webView,bean);
            }
        }
        scrollToTop();
    }

    @Override
    public void onDestroy() {
        // Stops updates, then destroys the shared helper before the fragment itself is torn down.
        LocationHelper.getInstance(activity, application).stopLocation();
        LocationHelper.getInstance(activity, application).destroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the tab icon and top-bar style are reapplied from this fragment's own
        // scroll state.
        if (!hidden) {
            mainActivity.setTopTabIcon(isScrolling);
            updateTopBar();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The all-cities link opens the hot destination list; tapping the country text flips
        // between the full and 3-line introduction.
        if (id == R.id.tv_city_all) {
            //其它城市
            jumpToActivity(DestinationHotActivity.class);
        } else if (id == R.id.tv_country) {
            //国家信息
            expanded = !expanded;
            updateCountryArrow();
        }
    }

    //刷新
    @Override
    public void onRefresh() {
        // Load-more is turned off while the refresh runs, and the current region reloads with its
        // banner.
        getAdapter3().setEnableLoadMore(false);
        applyAreaType(areaType, true);
        // A page that loaded successfully only refreshes its right panel through the bridge;
        // otherwise the whole page is reloaded.
        if (webView.isLoadSuccess())
            GlobeWebCalls.loadRightPanel(webView);
        else
            webView.reload();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.info("", "onRequestPermissionsResult=" + requestCode);
        // Only code 1, used by checkPermissions, goes to permissionHelper; every result still
        // reaches the base class.
        if (requestCode == 1) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests run only while the flag is set; checkPermissions clears it, and a rationale
        // response can set it again.
        if (needPermissionCheck)
            checkPermissions();
    }

    @Override
    public void onStop() {
        // Location updates stop whenever the fragment is no longer visible.
        LocationHelper.getInstance(activity, application).stopLocation();
        super.onStop();
    }

    @Override
    protected void requestData(int refreshType2, int currentPage) {
        // needLoad is read here and then cleared, so only the first request after a scope change
        // carries true. A region other than CHINA or OVERSEAS sends no request but still clears
        // the flag.
        if (areaType == CityInfo.Region.CHINA)
            PalmPlanetApi.loadBlogList(activity, refreshType2, currentPage, needLoad, pageLoader);
        else if (areaType == CityInfo.Region.OVERSEAS)
            PalmPlanetApi.loadOverseasScenics(activity, countryCode, refreshType2, currentPage, needLoad, pageLoader);
        needLoad = false;
    }

    //加载本地热门推荐
    public void loadLocalHot() {
        // Requests are made only with a known adCode; without one the section is hidden. After a
        // load, the section is shown only if cards were added, and with zero cards it keeps its
        // previous visibility.
        if (mapLocation != null && !StringUtils.isEmptyOrNullString(mapLocation.getAdCode())) {
            PalmPlanetApi.getCityHotList(mapLocation.getAdCode())
                    .subscribe(new BaseSubscriber<HomeChinaHotBean>(activity) {
                        @Override
                        protected void onSuccess(HomeChinaHotBean dataList) {
                            aroundGrid.removeAllViews();
                            List<HomeChinaHotBean.DataBean> data = dataList.getData();
                            HomeViewHelper.addHotCities(activity, GlobeFragment.this, data, aroundGrid, true);
                            if (aroundGrid.getChildCount()>0)
                                aroundLayout.setVisibility(View.VISIBLE);
                        }
                    });
        } else
            aroundLayout.setVisibility(View.GONE);
    }

    //国内加载数据
    public void loadChinaData() {
        // Loads the module grid from page 0, then the hot cities, the seasonal months and the
        // first list page.
        LogUtils.info("","请求国内数据");
        loadModules(moduleList, 0);
        loadChinaHot();
        loadSeasonPlay();
        requestData(0, 1);
    }

    /**
     * The only constructor that sets homeFragment; the no-argument one leaves it null, which
     * updateTopBar and initScrollListener check for.
     */
    public GlobeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
