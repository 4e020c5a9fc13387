/*
 * Builds the destination page for one city: the location in the arguments supplies the city code,
 * and from it the page requests city header info, modules, a banner or itinerary list, news,
 * "nearby" and "eat" tab lists, topic titles and a paged two-column post feed. initViews attaches
 * each RecyclerView or tab row to an adapter and click handler, and loadData then fires the
 * requests. Each response writes into a list field that an adapter already holds and then notifies
 * that adapter. The AppBarLayout's scroll offset, kept in scrollOffset, drives the title bar
 * style, the main activity's top-tab icon, the topic strip's background and the post-type popup.
 * Tab lists are fetched once and cached in fields, and a response only updates the screen if its
 * tab is still selected.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledLinearLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.list.BlogPostListController;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.dnation.DenationAroundBean;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.model.dnation.DnationItineraryBean;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationNHotelBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.model.dnation.DnationTopicTitleBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity;
import com.pf.palmplanet.ui.activity.destination.DntionFoodListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionShopSiteListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionTripRouteListActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDAllLetterListActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.ui.adapter.destination.DenationAroundAdapter;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;
import com.pf.palmplanet.ui.adapter.destination.DntionPostTitleAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeModuleAdapter;
import com.pf.palmplanet.ui.fragment.home.HomeBaseFragment;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.UrlRouter;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.DividerDecoration;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.popup.DenationPostTypeNewPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地
 */

public class DntionNewFragment extends HomeBaseFragment {
    @Bind(R.id.iv_pub)
    View ivPub;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.ll_bar)
    LinearLayout llBar;
    @Bind(R.id.tv_site_name)
    TextView tvSiteName;
    @Bind(R.id.iv_csp)
    ImageView ivCsp;
    @Bind(R.id.tv_site_des)
    TextView tvSiteDes;
    @Bind(R.id.tv_site_des2)
    TextView tvSiteDes2;
    @Bind(R.id.tv_site_des3)
    TextView tvSiteDes3;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rv_module)
    RecyclerView rvModule;
    @Bind(R.id.tv_path_made)
    TextView tvPathMade;
    @Bind(R.id.tv_path_recommend)
    TextView tvPathRecommend;
    @Bind(R.id.tv_change)
    TextView tvChange;
    @Bind(R.id.rollPagerViewAdTop)
    RollPagerView rollPagerViewAdTop;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.rv_news)
    RecyclerView rvNews;
    @Bind(R.id.rl_news)
    RelativeLayout rlNews;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.ll_root_nearby)
    RelativeLayout llRootNearby;
    @Bind(R.id.ll_nearby)
    LinearLayout llNearby;
    @Bind(R.id.rv_nearby)
    RecyclerView rvNearby;
    @Bind(R.id.tv_title_nearby)
    TextView tvTitleNearby;
    @Bind(R.id.tabLayout_eat)
    MyCommonTabLayout tabLayoutEat;
    @Bind(R.id.rv_eat)
    RecyclerView rvEat;
    @Bind(R.id.tv_eat_more)
    TextView tvEatMore;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.rv_like_title)
    public RecyclerView rvLikeTitle;


    public DntionNewFragment() {
    }

    /**
     * Set only in loadCityInfo's success callback, so getCityInfo returns null until the first
     * city response arrives.
     */
    private DnationCityInfoBean.DataBean cityInfo;
    /**
     * Taken from the arguments in handleArguments; keys almost every request and is compared with
     * the device location's area code in loadNearby.
     */
    private String cityCode;
    /**
     * Filled from the city info response; until then the iv_csp click and the "find" topic title
     * pass null to CmityCityPieDetailActivity.
     */
    private String cityPartyId;

    private AppLocationBean appLocation;  //定位信息

    /**
     * Built in initNearbyList over nearbyAroundList; the show*NearbyList methods refill that list
     * and notify this adapter.
     */
    protected DenationAroundAdapter nearbyAdapter;

    //附近景点数据
    private List<DnationNScenicBean.DataBean> nearbyScenicList;
    //附近酒店数据
    private List<DnationNHotelBean.DataBean> nearbyHotelList;
    //附近美食数据
    private List<DnationNDeliciousBean.DataBean> nearbyDeliciousList;
    //附近购物数据
    private List<DnationNSupermarketBean.DataBean> nearbySupermarketList;

    //吃一吃各tab数据
    private List<DnationNScenicBean.DataBean> scenicList;
    /**
     * Null means not yet fetched; once set, even to an empty list, the matching load method shows
     * it without a new request, and nothing in this class sets it back to null.
     */
    private List<DnationNHotelBean.DataBean> hotelList;
    private List<DnationNDeliciousBean.DataBean> deliciousList;
    private List<DnationNSupermarketBean.DataBean> supermarketList;

    /**
     * Starts as the "like" entry from initTopicTitles; requestData reads it to choose between a
     * type and an id, so it must be set before the first page loads.
     */
    public DnationTopicTitleBean.DataBean selectedTopicTitle;  //当前选中的社区主题

    /**
     * Handed to setupBanner in initViews and filled through loadBannerIfEmpty when the made-route
     * tab is shown.
     */
    protected List<HomeBannerTopBean.DataBean> bannerList = new ArrayList<>();
    /**
     * Shared with the adapter built by setupItineraryGrid; loadItinerary refills it in place so
     * that adapter sees the new rows.
     */
    protected List<DnationItineraryBean.DataBean> itineraryList = new ArrayList<>();

    /**
     * true shows the banner and hides the itinerary grid; false does the reverse and reveals the
     * change button (see updatePathTabs).
     */
    private boolean showMadeRoute = true;    //是否显示自制路线tab

    /**
     * onModuleItemClick indexes this list by adapter position, so it must hold the same items, in
     * the same order, as the module adapter.
     */
    List<HomeModuleBean.DataBean> moduleList = new ArrayList<>();
    private List<HomeOverseasNewsBean.DataBean> overseasNewsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_destination;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The hide distance passed with ivPub is twice the bounce_margin_b dimension, converted to
        // an int after the multiplication.
        int height = (int) (getResources().getDimension(R.dimen.bounce_margin_b) * 2);
        activity.setClickHideListener(ivPub, height);

        // initAppBar calls resetTitleBar, which uses homeFragment, so the fragment must have been
        // built with the one-argument constructor.
        initAppBar();

        //模块
        setupModuleList(rvModule, moduleList);

        //轮播
        setupBanner(rollPagerViewAdTop, bannerList);

        //推荐行程
        setupItineraryGrid(rvRecommend, itineraryList);

        //热点新闻
        setupNewsTabs(null, group, overseasNewsList);

        //附近
        initNearbyList();

        //吃一吃
        initEatTabs();

        //社区主题切换
        initTopicTitles();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // The arguments must carry an AppLocationBean under "appLocBean"; without it appLocation
        // is null and the next line throws.
        appLocation = (AppLocationBean) arguments.getSerializable("appLocBean");
        cityCode = appLocation.getCityCode();

        if (appLocation.getCityName() != null) {
            if (!UniMpLauncher.openSpecialAppIfAllowed(appLocation.getCityName(), activity)) {

            }
        }
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to the controller created in initRecyclerView, so this is only valid after
        // that method has run.
        return communityPresenter.getPage();
    }

    public DnationCityInfoBean.DataBean getCityInfo() {
        return cityInfo;
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        // Returns the post adapter built in initRecyclerView; it is null before then.
        return blogAdapter;
    }

    @Override
    protected String getCityId() {
        return cityCode;
    }

    /**
     * Expanding the bar changes its offset, and onAppBarOffset then resets the title bar once the
     * offset falls below the threshold.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        appbarLayout.setExpanded(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The collapsed state is taken from the AppBarLayout as it stands; its result goes to the main
            // activity's top-tab icon before the bar style is reapplied.
            setMainTabsVisible(appbarLayout.getTotalScrollRange() == scrollOffset);
            // updateTitleBar reads the same stored scrollOffset, so the title bar returns to the
            // style it had when the fragment was hidden.
            updateTitleBar();
        }
    }

    @OnClick({R.id.tv_site_name, R.id.iv_csp, R.id.tv_map_nearby, R.id.tv_change, R.id.iv_collect,
            R.id.tv_eat_more, R.id.tv_path_made, R.id.tv_path_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_site_name:
                NewDAllLetterListActivity.jumpForResult(activity, getParentFragment());
                break;
            case R.id.iv_csp:
                CmityCityPieDetailActivity.jumpToMe(activity, cityPartyId);
                break;
            case R.id.tv_map_nearby:
                // Uses the device's current fix from the application rather than appLocation,
                // together with the page's cityCode.
                double lat = application.getaMapLocation().getLatitude();
                double lng = application.getaMapLocation().getLongitude();
                DntionMapNavigateActivity.jumpToMe(activity, cityCode, lat, lng, true);
                break;

            case R.id.tv_path_made:
                // Only the flag changes here; updatePathTabs applies the styles and loads the data
                // for the chosen tab.
                showMadeRoute = true;
                updatePathTabs();
                break;

            case R.id.tv_path_recommend:
                showMadeRoute = false;
                updatePathTabs();
                break;

            //换一换旅游线路
            case R.id.tv_change:
                // onlyIfEmpty is false, so the itinerary is always fetched again and replaces the
                // current rows.
                loadItinerary(cityCode, false);
                break;

            case R.id.tv_eat_more:
                // The tab index follows eatTabNames: 0 opens the scenery list and 1 the food list.
                // Index 3 opens the shop list and also passes the stored latitude and longitude as
                // strings.
                if (tabLayoutEat.getCurrentTab() == 0) {
                    //吃一吃-景点
                    DntionSceneryListActivity.jumpToMe(activity,
                            appLocation.getCityCode(), appLocation.getCityName());
                } else if (tabLayoutEat.getCurrentTab() == 1) {
                    //吃一吃-美食
                    DntionFoodListActivity.jumpToMe(activity,
                            appLocation.getCityCode(), appLocation.getCityName());
                } else if (tabLayoutEat.getCurrentTab() == 2) {
                    //吃一吃-酒店

                } else if (tabLayoutEat.getCurrentTab() == 3) {
                    //吃一吃-购物

                    DntionShopSiteListActivity.jumpToMe(activity,
                            appLocation.getCityCode(), appLocation.getCityName(),
                            appLocation.getLat() + "", appLocation.getLng() + "");
                }

                break;

            case R.id.iv_collect:
                toggleCollect(cityCode);
                break;
        }
    }

    private void toggleCollect(String cityCode) {
        // A null or empty city code returns before the progress dialog is shown.
        if (StringUtils.isEmptyOrNullString(cityCode)) return;

        //获取数据
        ProgressDialog2.show(activity, "");
        // The star image follows the server's answer in bean.isData() (yellow when true, white
        // when false), not a local toggle of the current image.
        PalmPlanetApi.getPraiseFocus(cityCode)
                .subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {

                    @Override
                    protected void onSuccess(PraiseFocusBean bean) {
                        boolean isFocus = bean.isData();
                        ivCollect.setImageResource(isFocus ? R.drawable.home_star_yellow : R.drawable.star_white);
                    }
                });

    }

    public void loadData() {
        // The calls are independent requests; their responses can arrive in any order, and each
        // one updates only its own section.
        loadCityInfo(cityCode);
        loadModules(rvModule, 2);
        // Applies the current route tab, which loads the banner or the itinerary, whichever is
        // showing.
        updatePathTabs();
        loadNewsByCity(rvNews, 2, cityCode);
        // loadNearby(0) and loadEatTab(0) match the first tab that each tab row shows at startup.
        loadNearby(0);
        loadEatTab(0);
        loadTopicTitles(cityCode);

        // Goes through the paging base class to requestData, which needs selectedTopicTitle set by
        // initTopicTitles.
        loadFirstPage();
    }

    /**
     * 加载帖子
     */
    @Override
    protected void requestData(int page, int size) {
        // Exactly one of the two filters is filled: the "like" entry sends its type with an empty
        // id, and any other title sends its id with an empty type.
        String topicTitleType = "";
        String topicTitleId = "";

        if (selectedTopicTitle.getBeanType() == DnationTopicTitleBean.BeanType.like) {
            topicTitleType = selectedTopicTitle.getType();
        } else {
            topicTitleId = selectedTopicTitle.getId();
        }

        PalmPlanetApi.loadTopicBlogs(activity, cityCode, topicTitleId, topicTitleType,
                page, size, communityPresenter);
    }

    /**
     * Fills the header views and cityPartyId from one response; the favourite star starts from
     * isCollected() in that response.
     */
    private void loadCityInfo(String cityCode) {

        //获取数据
        PalmPlanetApi.getCityInfo(cityCode)
                .subscribe(new BaseSubscriber<DnationCityInfoBean>(activity) {

                    @Override
                    protected void onSuccess(DnationCityInfoBean bean) {

                        cityInfo = bean.getData();
                        cityPartyId = cityInfo.getCityPartyId();

                        //城市背景图
                        ImageLoader.loadBackground(activity, cityInfo.getMainPicture(), rlTop);

                        tvSiteName.setText(cityInfo.getName());
                        tvSiteDes.setText(cityInfo.getNamePy());
                        // The temperature is shown with a Celsius suffix, so a value of 26 shows
                        // as "26℃".
                        tvSiteDes2.setText(cityInfo.getTemperature() + "℃");
                        tvSiteDes3.setText(cityInfo.getWeather());
                        ivCollect.setImageResource(cityInfo.isCollected() ? R.drawable.home_star_yellow : R.drawable.star_white);

                        if (cityInfo.getName() != null) {
                            if (!UniMpLauncher.openSpecialAppIfAllowed(cityInfo.getName(), activity)) {

                            }
                        }
                    }
                });
    }

    //推荐行程，onlyIfEmpty为true时已有数据则不再请求
    private void loadItinerary(String cityCode, boolean onlyIfEmpty) {
        // With onlyIfEmpty true, a list that already has rows is kept and no request is made; this
        // is the path updatePathTabs uses.
        if (onlyIfEmpty && itineraryList.size() > 0) {
            return;
        }
        PalmPlanetApi.getItinerary(cityCode)
                .subscribe(new BaseSubscriber<DnationItineraryBean>(activity) {

                    @Override
                    protected void onSuccess(DnationItineraryBean bean) {
                        // The list is cleared and refilled in place rather than replaced, because
                        // rvRecommend's adapter holds this same list object.
                        itineraryList.clear();
                        itineraryList.addAll(bean.getData());
                        rvRecommend.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    //社区主题标题
    private void loadTopicTitles(String cityCode) {
        // The adapter is read from rvLikeTitle before the request, so initTopicTitles must already
        // have attached it; otherwise titleAdapter is null and the callback throws.
        DntionPostTitleAdapter titleAdapter = (DntionPostTitleAdapter) rvLikeTitle.getAdapter();
        PalmPlanetApi.getTopicTitle(cityCode)
                .subscribe(new BaseSubscriber<DnationTopicTitleBean>(activity) {

                    @Override
                    protected void onSuccess(DnationTopicTitleBean bean) {
                        titleAdapter.refreshData(bean.getData(), false);
                        // Appends a "find" entry to the list the title adapter was built on;
                        // clicking it opens the city-party page instead of filtering posts.
                        topicTitleList.add(new DnationTopicTitleBean.DataBean(DnationTopicTitleBean.BeanType.find));
                    }
                });
    }


    /**
     * 社区帖子列表
     */
    public List<BlogPlanetCommunityBean.DataBean.RecordsBean> blogRecords = new ArrayList<>();
    /**
     * blogRecords, blogAdapter and communityPresenter are all created together in
     * initRecyclerView; the controller adds pages to blogRecords and notifies blogAdapter.
     */
    public BlogPostCommunityAdapter blogAdapter;
    public BlogPostListController communityPresenter;

    @Override
    protected void initRecyclerView() {
        // Two columns in a vertical staggered grid, so posts of different heights pack into both
        // columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new GridSpaceDecoration2(false,
                ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 10)));
        // With no item animator, the controller's refreshes redraw the list without item
        // animations.
        recyclerView.setItemAnimator(null);
        blogAdapter = new BlogPostCommunityAdapter(activity, blogRecords);

        // The controller owns pull-to-refresh, paging and stateLayout's display for the feed; it
        // works on the same blogRecords list and adapter passed in here.
        communityPresenter = new BlogPostListController(activity, swipeRefreshLayout, recyclerView,
                stateLayout, blogRecords, blogAdapter, new PagedListLoader.LoadListener() {

            @Override
            public void onRetry() {
                // A retry starts again from the first page and goes through requestData with the
                // current topic title.
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Absolute AppBarLayout offset in pixels; 0 until the first offset callback, written by
     * onAppBarOffset and read by updateTitleBar and onHiddenChanged.
     */
    private float scrollOffset;

    /**
     * 监听AppBarLayout的偏移
     */
    private void initAppBar() {
        int screenH = ScreenUtils2.dip2px(activity, 88);
        // Starts the title bar transparent before any offset has been reported.
        resetTitleBar();

        appbarLayout.addOnOffsetChangedListener(
                (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
    }

    List<DnationTopicTitleBean.DataBean> topicTitleList = new ArrayList<>();
    /**
     * Compared directly with scrollOffset in updateTitleBar, while the alpha divides by dip2px of
     * this same value.
     */
    private float titleBarThreshold = 150;  //超过title滚动距离，改变背景颜色

    // 滑动超过阈值时更新标题栏
    private void updateTitleBar() {
        // At or beyond the threshold the bar turns white and fades in; below it, resetTitleBar
        // makes it transparent again at full alpha.
        if (scrollOffset >= titleBarThreshold) {
            homeFragment.applyTheme(activity, true);
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // Alpha is scrollOffset / dip2px(150): if dip2px returns 450, an offset of 150 gives
            // about 0.33 and an offset of 450 gives 1.
            llBar.setAlpha(1f * scrollOffset / ScreenUtils2.dip2px(activity, titleBarThreshold));
        } else {
            resetTitleBar();
        }
    }

    // 通知MainActivity顶部栏是否已收起
    private void setMainTabsVisible(boolean visible) {
        // Any host other than MainActivity is left untouched.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTopTabIcon(visible);
        }
    }

    /**
     * Set in onTopicTitleClick when the already-selected "like" entry is tapped again;
     * onAppBarOffset then shows the post-type popup once the bar is fully collapsed.
     */
    public boolean topicTitleSelected = false;

    /**
     * Used by updateTitleBar and resetTitleBar to apply the light or dark theme; it stays null
     * when the no-argument constructor is used.
     */
    public HomeRefactorFragment homeFragment;

    public DntionNewFragment(HomeRefactorFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Created in initTopicTitles with this fragment and the title strip; shown from
     * onAppBarOffset.
     */
    DenationPostTypeNewPopup postTypePopup;

    private void initTopicTitles() {
        // 添加默认的"喜欢"选项
        DnationTopicTitleBean.DataBean likeTitle = new DnationTopicTitleBean.DataBean(
                DnationTopicTitleBean.BeanType.like, DnationTopicTitleBean.guessTxt);
        // The "like" entry is created already selected, and it is added to topicTitleList before
        // the adapter is built so it comes first.
        likeTitle.setSelect(true);
        topicTitleList.add(likeTitle);

        rvLikeTitle.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The adapter holds topicTitleList itself, so later additions to that list (such as the
        // "find" entry) reach it.
        DntionPostTitleAdapter titleAdapter = new DntionPostTitleAdapter(activity, topicTitleList);
        rvLikeTitle.setAdapter(titleAdapter);

        rvLikeTitle.addItemDecoration(new SpaceItemDecoration(
                ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 6)));

        // Becomes the filter for the first page of posts.
        selectedTopicTitle = likeTitle;

        // 初始化弹出窗口
        postTypePopup = new DenationPostTypeNewPopup(activity, this, rvLikeTitle);

        // Clicks are routed through onTopicTitleClick, which reads the item from topicTitleList by
        // position.
        titleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTopicTitleClick(titleAdapter, adapter, view, position);
        });
    }

    @Override
    protected void setupModuleList(RecyclerView view, List<HomeModuleBean.DataBean> list) {
        // The base class attaches the HomeModuleAdapter; this override replaces its click handling
        // with onModuleItemClick.
        super.setupModuleList(view, list);
        ((HomeModuleAdapter) view.getAdapter()).setOnItemClickListener(
                (adapter, itemView, position) -> onModuleItemClick(adapter, itemView, position));
    }

    @Override
    protected void setupNewsTabs(View view, RadioGroup group, List<HomeOverseasNewsBean.DataBean> list) {
        // Gives the news block a white rounded background, then builds the tabs through
        // setupNewsTabsFromSelf with only the group and list.
        rlNews.setBackgroundResource(R.drawable.shape_bgwhite_c12);
        super.setupNewsTabsFromSelf(group, list);
    }

    private void onModuleItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeModuleBean.DataBean item = moduleList.get(position);
        String urlWp = item.getJumpUrl();

        LogUtils.debug("LOG", "appLocBean: {}" + appLocation.toString());
        // When appLocation is the default location, lat and lon are passed as null so the target
        // lists do not search around it.
        String lat = appLocation.onDefault() ? null : (appLocation.getLat() + "");
        String lon = appLocation.onDefault() ? null : (appLocation.getLng() + "");

        // The known path is the receiver of equals, so a null jump URL falls through these checks
        // without throwing.
        if (DntionFoodListActivity.getMePath().equals(urlWp)) {
            DntionFoodListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), lat, lon);
        } else if (DntionSceneryListActivity.getMePath().equals(urlWp)) {
            DntionSceneryListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), lat, lon);
        } else if (DntionShopSiteListActivity.getMePath().equals(urlWp)) {
            DntionShopSiteListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), lat, lon);
        } else if (!StringUtils.isEmptyOrNullString(urlWp)
                && DntionTripRouteListActivity.getMePath().equals(UrlRouter.parse(urlWp).path)) {
            //旅游路线
            UrlRouter.ParsedUrl parsedUrl = UrlRouter.parse(urlWp);
            // Stays empty unless the parsed parameters are non-empty, in which case it takes the
            // value of tabCodeLast (null if that key is absent).
            String dntionTypeId = "";
            if (!StringUtils.isEmpty(parsedUrl.params)) {
                dntionTypeId = parsedUrl.params.get("tabCodeLast");
            }

            // Falls back to a fixed city name when the application has no location fix.
            String actualCityName = application.getaMapLocation() == null ? "上海" : application.getaMapLocation().getCity();
            DntionTripRouteListActivity.jumpToMe(activity, dntionTypeId, actualCityName, appLocation.getCityName());
        } else {
            // Any URL that is not one of the known paths is handed to the generic jump with the
            // module's type.
            BaseActivity.jump(activity, item.getType(), item.getJumpUrl(), "");
        }
    }

    private void onNearbyTabSelected(int tabIndex) {
        loadNearby(tabIndex);
    }

    private void onTopicTitleClick(DntionPostTitleAdapter titleAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Cleared on every click, so the popup only opens after a repeat tap on the "like" entry.
        topicTitleSelected = false;
        DnationTopicTitleBean.DataBean item = topicTitleList.get(position);
        if (item.getBeanType() == DnationTopicTitleBean.BeanType.find) {
            //去城市派
            CmityCityPieDetailActivity.jumpToMe(activity, cityPartyId);
        } else {
            // Collapsing the bar fires onAppBarOffset, which is where the popup is actually shown.
            appbarLayout.setExpanded(false);  //折叠
            // Tapping "like" while "like" is already selected keeps the current posts and only
            // flags the popup; any other title switches the filter and reloads from page one.
            if (item.getBeanType() == DnationTopicTitleBean.BeanType.like && selectedTopicTitle.getBeanType() == item.getBeanType()) {
                topicTitleSelected = true;
            } else {
                selectedTopicTitle = item;
                titleAdapter.selectItem(position);
                loadFirstPage();
            }
        }
    }

    /**
     * 监听AppBarLayout的偏移量，更新顶部栏的背景颜色、透明度和显示状态。
     *
     * @param appBarLayout   AppBarLayout组件，提供滚动范围信息
     * @param verticalOffset 当前的垂直偏移量
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {

        // 计算滚动偏移量
        scrollOffset = Math.abs(verticalOffset * 1f);

        // Fully collapsed is tested as totalScrollRange equal to scrollOffset; for example, a
        // range of 600 and an offset of -600 count as collapsed.
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        // The popup shows only when the bar reaches full collapse after a repeat "like" tap;
        // showIfDismissed leaves a popup that is already open as it is.
        if (topicTitleSelected && totalScrollRange == scrollOffset) {  //完全收起
            postTypePopup.showIfDismissed();
        }

        // Tells MainActivity whether the bar is fully collapsed at each offset change.
        setMainTabsVisible(totalScrollRange == scrollOffset);

        // 更新顶部栏的背景颜色、透明度
        updateTitleBar();

        // The topic strip is white only when fully collapsed, and transparent at every other
        // offset.
        int color = totalScrollRange == scrollOffset ? R.color.white : R.color.transparent;  //完全收起时白色，否则透明
        rvLikeTitle.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * 重置title栏的样式
     */
    public void resetTitleBar() {
        // Applies the theme with false and makes llBar transparent at full alpha; needs
        // homeFragment to be non-null.
        homeFragment.applyTheme(activity, false);
        llBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        llBar.setAlpha(1);
    }


    /**
     * 路线
     * 根据选中的tab切换轮播和推荐行程
     */
    private void updatePathTabs() {
        // The selected tab gets bold 18-point text and the other gets normal 14-point text in the
        // secondary color.
        if (showMadeRoute) {
            HomeViewHelper.setTextBold(tvPathMade, true);
            HomeViewHelper.setTextBold(tvPathRecommend, false);

            tvPathMade.setTextSize(18);
            tvPathRecommend.setTextSize(14);

            tvPathRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvPathMade.setTextColor(getResources().getColor(R.color.font_14));
            tvPathRecommend.setTextColor(getResources().getColor(R.color.font_a2));

            // INVISIBLE rather than GONE keeps the change button's space, so the tab row does not
            // shift when switching.
            tvChange.setVisibility(View.INVISIBLE);
            rollPagerViewAdTop.setVisibility(View.VISIBLE);
            rvRecommend.setVisibility(View.GONE);

            // Loads the banner only if bannerList is still empty.
            loadBannerIfEmpty(rollPagerViewAdTop, bannerList);
        } else {
            HomeViewHelper.setTextBold(tvPathMade, false);
            HomeViewHelper.setTextBold(tvPathRecommend, true);

            tvPathMade.setTextSize(14);
            tvPathRecommend.setTextSize(18);

            tvPathMade.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            tvPathMade.setTextColor(getResources().getColor(R.color.font_a2));
            tvPathRecommend.setTextColor(getResources().getColor(R.color.font_14));

            tvChange.setVisibility(View.VISIBLE);
            rollPagerViewAdTop.setVisibility(View.GONE);
            rvRecommend.setVisibility(View.VISIBLE);

            // onlyIfEmpty is true, so switching tabs back and forth reuses the rows already
            // loaded.
            loadItinerary(cityCode, true);
        }
    }


    //附近
    protected void initNearbyList() {
        HomeViewHelper.setViewsBold(true, tvTitleNearby);

        rvNearby.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        rvNearby.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 9)));
        // The adapter holds nearbyAroundList, which every show*NearbyList method clears and
        // refills.
        nearbyAdapter = new DenationAroundAdapter(activity, nearbyAroundList);
        rvNearby.setAdapter(nearbyAdapter);

        // A tap on a tab index calls loadNearby through onNearbyTabSelected.
        HomeViewHelper.addSelectableTabs(activity, nearbyTabNames, llNearby, tabIndex -> {
            onNearbyTabSelected(tabIndex);
        });
    }

    /**
     * Index order matters: loadNearby maps 0 to scenic, 1 to hotel, 2 to delicious and 3 to
     * supermarket.
     */
    private String[] nearbyTabNames = {"景点", "酒店", "美食", "购物"};

    //附近当前选中的tab
    private int nearbyTab;

    //附近 tab选中对应的数据
    protected List<DenationAroundBean> nearbyAroundList = new ArrayList<>();

    private void loadNearby(int position) {
        // The tab is recorded before any request, so late callbacks can compare against the tab
        // that is current when they return.
        nearbyTab = position;

        // The nearby block is only shown when the device location's formatted area code matches
        // this page's city; with no fix, or another city, the whole block is hidden.
        if (application.getaMapLocation() == null ||
                !cityCode.equals(AppLocationBean.formatCityCode(
                        application.getaMapLocation().getAdCode())
                )) {
            llRootNearby.setVisibility(View.GONE);
            return;
        }
        double lat = application.getaMapLocation().getLatitude();
        double lng = application.getaMapLocation().getLongitude();

        llRootNearby.setVisibility(View.VISIBLE);
        // The list stays invisible until a show*NearbyList method fills it, so stale rows from the
        // previous tab are not shown.
        rvNearby.setVisibility(View.INVISIBLE);

        if (position == 0) {
            loadScenicNearby(lat, lng);
        } else if (position == 1) {
            loadHotelNearby(cityCode, lat, lng);
        } else if (position == 2) {
            loadDeliciousNearby(lat, lng);
        } else if (position == 3) {
            loadSupermarketNearby(lat, lng);
        }
    }

    //附近景点
    private void loadScenicNearby(double lat, double lng) {
        // A non-null list, even an empty one, is shown at once with no new request.
        if (nearbyScenicList != null) {
            showScenicNearbyList();
            return;
        }
        PalmPlanetApi.getNearbyScenic(lat, lng)
                .subscribe(new BaseSubscriber<DnationNScenicBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNScenicBean bean) {
                        nearbyScenicList = bean.getData();

                        // If the user switched to another tab while this was loading, the data is
                        // cached but not shown.
                        if (nearbyTab == 0) showScenicNearbyList();

                    }
                });
    }

    //附近酒店
    private void loadHotelNearby(String cityCode, double lat, double lng) {
        if (nearbyHotelList != null) {
            showHotelNearbyList();
            return;
        }
        PalmPlanetApi.getNearbyHotel(cityCode, lat, lng)
                .subscribe(new BaseSubscriber<DnationNHotelBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNHotelBean bean) {
                        nearbyHotelList = bean.getData();

                        if (nearbyTab == 1) showHotelNearbyList();
                    }
                });
    }

    //附近美食
    private void loadDeliciousNearby(double lat, double lng) {
        if (nearbyDeliciousList != null) {
            showDeliciousNearbyList();
            return;
        }
        PalmPlanetApi.getNearbyDelicious(lat, lng)
                .subscribe(new BaseSubscriber<DnationNDeliciousBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNDeliciousBean bean) {
                        nearbyDeliciousList = bean.getData();

                        if (nearbyTab == 2) showDeliciousNearbyList();
                    }
                });
    }

    //附近购物
    private void loadSupermarketNearby(double lat, double lng) {
        if (nearbySupermarketList != null) {
            showMarketNearbyList();
            return;
        }
        PalmPlanetApi.getNearbySupermarket(lat, lng)
                .subscribe(new BaseSubscriber<DnationNSupermarketBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNSupermarketBean bean) {
                        nearbySupermarketList = bean.getData();

                        if (nearbyTab == 3) showMarketNearbyList();
                    }
                });
    }

    /**
     * Wraps each scenic item as a SCENIC DenationAroundBean; an empty or null source leaves the
     * list empty but still makes it visible.
     */
    private void showScenicNearbyList() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyAroundList.clear();

        if (nearbyScenicList != null && nearbyScenicList.size() > 0) {
            for (int i = 0; i < nearbyScenicList.size(); i++) {
                nearbyAroundList.add(new DenationAroundBean(
                        DenationAroundBean.Type.SCENIC, nearbyScenicList.get(i)));
            }
        }

        nearbyAdapter.notifyDataSetChanged();
    }

    private void showHotelNearbyList() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyAroundList.clear();

        if (nearbyHotelList != null && nearbyHotelList.size() > 0) {
            for (int i = 0; i < nearbyHotelList.size(); i++) {
                nearbyAroundList.add(new DenationAroundBean(
                        DenationAroundBean.Type.HOTEL, nearbyHotelList.get(i)));
            }
        }

        nearbyAdapter.notifyDataSetChanged();
    }


    private void showDeliciousNearbyList() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyAroundList.clear();

        if (nearbyDeliciousList != null && nearbyDeliciousList.size() > 0) {
            for (int i = 0; i < nearbyDeliciousList.size(); i++) {
                nearbyAroundList.add(new DenationAroundBean(
                        DenationAroundBean.Type.DELICIOUS, nearbyDeliciousList.get(i)));
            }
        }

        nearbyAdapter.notifyDataSetChanged();
    }

    private void showMarketNearbyList() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyAroundList.clear();

        if (nearbySupermarketList != null && nearbySupermarketList.size() > 0) {
            for (int i = 0; i < nearbySupermarketList.size(); i++) {
                nearbyAroundList.add(new DenationAroundBean(
                        DenationAroundBean.Type.MARKET, nearbySupermarketList.get(i)));
            }
        }

        nearbyAdapter.notifyDataSetChanged();
    }

    protected DenationEnjoyMultiAdapter enjoyAdapter;

    //吃一吃
    protected void initEatTabs() {
        // Each tab uses R.drawable.ic_launcher for both its selected and unselected icon.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < eatTabNames.length; i++) {
            tabEntities.add(new TabLayoutEntity(eatTabNames[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayoutEat.setTabData(tabEntities);
        tabLayoutEat.setTextUnselectsize(13);

        // Tab 0 is selected at start, which matches loadData's loadEatTab(0).
        tabLayoutEat.setCurrentTab(0);
        tabLayoutEat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                loadEatTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ScrollEnabledLinearLayoutManager layoutManager = new ScrollEnabledLinearLayoutManager(activity);
        // setScrollEnabled(false) stops rvEat from scrolling on its own.
        layoutManager.setScrollEnabled(false);

        rvEat.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration(activity);
        divider.setShowLastDivider(true);
        divider.setMargins(ScreenUtils2.dip2px(activity, 9), ScreenUtils2.dip2px(activity, 9));
        rvEat.addItemDecoration(divider);

        // The adapter holds eatAroundList, which every show*EatList method clears and refills.
        enjoyAdapter = new DenationEnjoyMultiAdapter(activity, eatAroundList, true);
        rvEat.setAdapter(enjoyAdapter);

    }

    private String[] eatTabNames = {"玩什么", "吃什么", "住哪里", "买什么"};

    //吃一吃 tab选中对应的数据
    protected List<DenationAroundBean> eatAroundList = new ArrayList<>();

    /**
     * Eat tab order differs from the nearby tabs: here index 1 is delicious and 2 is hotel.
     */
    private void loadEatTab(int position) {
        rvEat.setVisibility(View.INVISIBLE);

        if (position == 0) {
            loadScenicEat(cityCode);
        } else if (position == 1) {
            loadDeliciousEat(cityCode);
        } else if (position == 2) {
            loadHotelEat(cityCode);
        } else if (position == 3) {
            loadSupermarketEat(cityCode);
        }
    }

    //景点
    private void loadScenicEat(String cityCode) {
        // Cached by city code on first success; later calls show the stored list without a new
        // request.
        if (scenicList != null) {
            showScenicEatList();
            return;
        }
        PalmPlanetApi.getNScenic(cityCode)
                .subscribe(new BaseSubscriber<DnationNScenicBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNScenicBean bean) {
                        scenicList = bean.getData();

                        // The current tab is read from tabLayoutEat, so a response for a tab the
                        // user has left is stored but not displayed.
                        if (tabLayoutEat.getCurrentTab() == 0) showScenicEatList();
                    }
                });
    }

    //酒店
    private void loadHotelEat(String cityCode) {
        if (hotelList != null) {
            showHotelEatList();
            return;
        }
        PalmPlanetApi.getNHotel(cityCode)
                .subscribe(new BaseSubscriber<DnationNHotelBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNHotelBean bean) {
                        hotelList = bean.getData();

                        if (tabLayoutEat.getCurrentTab() == 2) showHotelEatList();
                    }
                });
    }

    //美食
    private void loadDeliciousEat(String cityCode) {
        // The delicious tab displays through showEatList.
        if (deliciousList != null) {
            showEatList();
            return;
        }
        PalmPlanetApi.getNDelicious(cityCode)
                .subscribe(new BaseSubscriber<DnationNDeliciousBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNDeliciousBean bean) {
                        deliciousList = bean.getData();

                        if (tabLayoutEat.getCurrentTab() == 1) showEatList();
                    }
                });
    }

    //购物
    private void loadSupermarketEat(String cityCode) {
        if (supermarketList != null) {
            showMarketEatList();
            return;
        }
        PalmPlanetApi.getNSupermarket(cityCode)
                .subscribe(new BaseSubscriber<DnationNSupermarketBean>(activity) {

                    @Override
                    protected void onSuccess(DnationNSupermarketBean bean) {
                        supermarketList = bean.getData();
                        if (tabLayoutEat.getCurrentTab() == 3) showMarketEatList();
                    }
                });
    }


    /**
     * Makes rvEat visible even when the list is empty, ending the hidden state set by loadEatTab.
     */
    private void showScenicEatList() {
        rvEat.setVisibility(View.VISIBLE);
        eatAroundList.clear();

        if (scenicList != null && scenicList.size() > 0) {
            for (int i = 0; i < scenicList.size(); i++) {
                eatAroundList.add(new DenationAroundBean(DenationAroundBean.Type.SCENIC, scenicList.get(i)));
            }
        }

        enjoyAdapter.notifyDataSetChanged();
    }

    private void showHotelEatList() {
        rvEat.setVisibility(View.VISIBLE);
        eatAroundList.clear();

        if (hotelList != null && hotelList.size() > 0) {
            for (int i = 0; i < hotelList.size(); i++) {
                eatAroundList.add(new DenationAroundBean(DenationAroundBean.Type.HOTEL, hotelList.get(i)));
            }
        }

        enjoyAdapter.notifyDataSetChanged();
    }

    private void showEatList() {
        rvEat.setVisibility(View.VISIBLE);
        eatAroundList.clear();

        if (deliciousList != null && deliciousList.size() > 0) {
            for (int i = 0; i < deliciousList.size(); i++) {
                eatAroundList.add(new DenationAroundBean(DenationAroundBean.Type.DELICIOUS, deliciousList.get(i)));
            }
        }

        enjoyAdapter.notifyDataSetChanged();

    }

    private void showMarketEatList() {
        rvEat.setVisibility(View.VISIBLE);
        eatAroundList.clear();

        if (supermarketList != null && supermarketList.size() > 0) {
            for (int i = 0; i < supermarketList.size(); i++) {
                eatAroundList.add(new DenationAroundBean(DenationAroundBean.Type.MARKET, supermarketList.get(i)));
            }
        }

        enjoyAdapter.notifyDataSetChanged();

    }

}
