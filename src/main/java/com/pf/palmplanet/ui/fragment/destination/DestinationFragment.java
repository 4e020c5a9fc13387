/*
 * Builds a city destination page from many independently loaded sections. The header shows city
 * info and a collect toggle. Below it come module shortcuts, a switch between a banner and an
 * itinerary grid, news, and a nearby section that appears only when the device's location matches
 * the city. A four-tab category list and a two-column blog feed follow, and the feed is filtered
 * by topic titles. initViews creates the adapters over shared lists and registers the app bar
 * listener, then loadData fires the requests that fill those lists. Each category result is cached
 * in its own field, so switching tabs later rebinds from memory. The app bar offset drives the
 * host fragment's header style, the top tab icon, and the topic popup.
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

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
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
import com.pf.palmplanet.ui.list.BlogPostListController;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.base2.BaseSubscriber;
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
import com.pf.palmplanet.ui.fragment.home.HomeFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.UrlRouter;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.DividerDecoration;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.popup.DenationPostTypePopup;

import java.util.ArrayList;
import java.util.List;

public class DestinationFragment extends HomeBaseFragment {

  @Bind(R.id.appbar_layout)
  AppBarLayout appbarLayout;

  /**
   * This is cast from activity in initViews. onHiddenChanged and onAppBarOffset call it without a
   * null check, so initViews must have run first.
   */
  private MainActivity mainActivity;

  /**
   * This stays null until loadCityInfo succeeds, so getCityInfo returns null before then.
   */
  private DnationCityInfoBean.DataBean cityInfo;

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

  /**
   * When true, the banner is shown and tv_change is invisible. When false, the itinerary grid and
   * tv_change are shown. It starts true, so the first updatePathTabs in loadData loads the banner.
   */
  private boolean madeSelected = true;
  /**
   * This holds the absolute app bar offset in pixels. It is compared with getTotalScrollRange to
   * decide whether the bar is fully collapsed, and is reused by refreshHeaderOffset when the
   * fragment is shown again.
   */
  private float scrollOffset;
  /**
   * At or above this offset the host receives onScrolled. Below it, the host's overlay style is
   * applied.
   */
  private float scrollThreshold = 150.0F;
  private boolean firstOffset = true;//第一次滚动回调不做渐变处理


  /**
   * This stays null when the no-argument constructor is used. Every use in this class checks for
   * null first.
   */
  public HomeFragment homeFragment;
  /**
   * This is filled by loadCityInfo and passed to the city party detail page. Before that request
   * succeeds, the value passed is null.
   */
  private String cityPartyId; //城市派对ID
  /**
   * This is taken from the argument bundle in handleArguments. It is used as the city id for every
   * city-level request and as the cache key returned by getCityId.
   */
  private String cityCode;
  private AppLocationBean appLocation;

  List<HomeModuleBean.DataBean> moduleList = new ArrayList<>();
  private List<HomeOverseasNewsBean.DataBean> newsList = new ArrayList<>();

  /**
   * The tab order here matches the branches of loadNearby: 0 scenic, 1 hotel, 2 delicious, 3
   * supermarket.
   */
  private String[] nearbyTabNames = new String[]{"景点", "酒店", "美食", "购物"};
  protected List<DenationAroundBean> nearbyItems = new ArrayList<>();
  protected DenationAroundAdapter nearbyAdapter;

  /**
   * These are per-category caches for the nearby section. Null means the category has not been
   * fetched yet. Nothing in this class resets them, so each category is requested at most once per
   * fragment instance.
   */
  private List<DnationNScenicBean.DataBean> nearbyScenicList;
  private List<DnationNHotelBean.DataBean> nearbyHotelList;
  private List<DnationNDeliciousBean.DataBean> nearbyDeliciousList;
  private List<DnationNSupermarketBean.DataBean> nearbySupermarketList;

  /**
   * switchEatTab maps these indexes to 0 scenic, 1 delicious, 2 hotels and 3 supermarkets. That is
   * a different order from the nearby tabs.
   */
  private String[] eatTabNames = new String[]{"玩什么", "吃什么", "住哪里", "买什么"};
  protected List<DenationAroundBean> eatItems = new ArrayList<>();
  protected DenationEnjoyMultiAdapter eatAdapter;

  /**
   * These are caches for the category tab list, with the same null-means-unfetched rule as the
   * nearby caches.
   */
  private List<DnationNScenicBean.DataBean> scenicList;
  private List<DnationNHotelBean.DataBean> hotelList;
  private List<DnationNDeliciousBean.DataBean> deliciousList;
  private List<DnationNSupermarketBean.DataBean> supermarketList;

  /**
   * This is the list the topic title adapter was built on. initLikeTitles adds the like entry
   * first. loadTopicTitles passes server titles to the adapter and then appends a find entry.
   */
  List<DnationTopicTitleBean.DataBean> topicTitles = new ArrayList<>();
  /**
   * requestData reads this on every page request. initLikeTitles sets it before any page load can
   * happen.
   */
  public DnationTopicTitleBean.DataBean selectedTopic;

  public BlogPostListController listController;
  public BlogPostCommunityAdapter blogAdapter;
  public List<BlogPlanetCommunityBean.DataBean.RecordsBean> blogRecords = new ArrayList<>();

  /**
   * This is set only when the like title is tapped while it is already selected. onAppBarOffset
   * then shows the post type popup once the app bar is fully collapsed. Any later title tap clears
   * it.
   */
  public boolean likeReselected = false;
  DenationPostTypePopup postTypePopup;

  protected List<HomeBannerTopBean.DataBean> bannerList = new ArrayList<>();
  protected List<DnationItineraryBean.DataBean> itineraryList = new ArrayList<>();

  /**
   * With this constructor homeFragment stays null, so all host header styling calls are skipped.
   */
  public DestinationFragment() {
  }

  /**
   * This keeps the host fragment so that scrolling can restyle its header.
   */
  public DestinationFragment(HomeFragment fragment) {
    this.homeFragment = fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_destination;
  }

  /**
   * The bundle must carry an AppLocationBean under the key appLocBean. cityCode is derived from it
   * here, before any request uses it.
   */
  @Override
  protected void handleArguments(Bundle arg) {

    appLocation = (AppLocationBean) arg.getSerializable("appLocBean");
    cityCode = appLocation.getCityCode();
  }

  @Override
  protected BaseFragment getBindingTarget() {
    return this;
  }

  /**
   * This delegates to listController, which exists only after initRecyclerView has run.
   */
  @Override
  protected int getCurrentPage() {
    return listController.getPage();
  }

  @Override
  protected String getCityId() {
    return cityCode;
  }

  public DnationCityInfoBean.DataBean getCityInfo() {
    return cityInfo;
  }

  /**
   * recyclerView is the blog list inherited from the base class. Expanding the app bar as well
   * brings the page header fully back into view.
   */
  public void scrollToTop() {
    recyclerView.scrollToPosition(0);
    appbarLayout.setExpanded(true);
  }

  @Override
  protected BaseQuickAdapter getAdapter3() {
    return blogAdapter;
  }

  @Override
  public void initData() {
    loadData();
  }

  /**
   * Each tab uses the same drawable for its selected and unselected icons. setCurrentTab(0) runs
   * before the listener is attached, so loadData calls switchEatTab(0) itself to load the first
   * tab.
   */
  protected void initTabLayout() {
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    for (int i = 0; i < eatTabNames.length; i++) {
      tabEntities.add(new TabLayoutEntity(eatTabNames[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
    }
    tabLayoutEat.setTabData(tabEntities);
    tabLayoutEat.setTextUnselectsize(13);
    tabLayoutEat.setCurrentTab(0);
    tabLayoutEat.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        switchEatTab(position);
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
    //禁止列表自身滑动，使滑动传递到外部
    ScrollEnabledLinearLayoutManager layoutManager = new ScrollEnabledLinearLayoutManager(activity);
    layoutManager.setScrollEnabled(false);
    rvEat.setLayoutManager(layoutManager);
    // A 9dp margin is set on both sides. setShowLastDivider also draws a divider below the final
    // row.
    DividerDecoration decoration = new DividerDecoration(activity);
    decoration.setShowLastDivider(true);
    decoration.setMargins(ScreenUtils2.dip2px(activity, 9), ScreenUtils2.dip2px(activity, 9));
    rvEat.addItemDecoration(decoration);
    eatAdapter = new DenationEnjoyMultiAdapter(activity, eatItems, true);
    rvEat.setAdapter(eatAdapter);
  }

  /**
   * mainActivity is set first because the offset listener registered in initAppBar uses it. Each
   * setup call builds an adapter over a field list that loadData later fills in place.
   * initLikeTitles must run before the first loadFirstPage, because requestData reads
   * selectedTopic.
   */
  @Override
  protected void initViews() {
    super.initViews();
    mainActivity = (MainActivity) activity;
    initAppBar();
    setupModuleList(rvModule, moduleList);
    setupBanner(rollPagerViewAdTop, bannerList);
    setupItineraryGrid(rvRecommend, itineraryList);
    setupNewsTabs(null, group, newsList);
    initNearby();
    initTabLayout();
    initLikeTitles();
  }

  /**
   * When the fragment becomes visible again, the host's top tab icon is resynced with whether the
   * app bar is fully collapsed. The header style is then reapplied from the last recorded
   * scrollOffset, because the offset listener may not fire while the fragment is hidden.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      mainActivity.setTopTabIcon(appbarLayout.getTotalScrollRange() == scrollOffset);
      refreshHeaderOffset();
    }
  }

  /**
   * Clicks are dispatched by view id. For tv_change, ignoreLoaded is false, so a new itinerary
   * list is always fetched. The two path tabs only flip madeSelected and let updatePathTabs redraw
   * and load.
   */
  @OnClick({R.id.tv_site_name, R.id.iv_csp, R.id.iv_collect, R.id.tv_change, R.id.tv_path_made, R.id.tv_path_recommend, R.id.tv_map_nearby, R.id.tv_eat_more})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_site_name:
        jumpToActivity(NewDAllLetterListActivity.class);
        break;
      case R.id.iv_csp:
        CmityCityPieDetailActivity.jumpToMe(activity, cityPartyId);
        break;
      case R.id.iv_collect:
        toggleCollect(cityCode);
        break;
      case R.id.tv_change:
        loadItinerary(cityCode, false);
        break;
      case R.id.tv_path_made:
        madeSelected = true;
        updatePathTabs();
        break;
      case R.id.tv_path_recommend:
        madeSelected = false;
        updatePathTabs();
        break;
      // This passes the current device coordinates, not the city's, to the map page.
      case R.id.tv_map_nearby: {
        double latitude = application.getaMapLocation().getLatitude();
        double longitude = application.getaMapLocation().getLongitude();
        DntionMapNavigateActivity.jumpToMe(activity, cityCode, latitude, longitude, true);
        break;
      }
      // The index comes from the category tab strip and follows the switchEatTab mapping. The shop
      // list also receives the location bean's latitude and longitude, converted to strings.
      case R.id.tv_eat_more:
        int tabPos = tabLayoutEat.getCurrentTab();
        if (tabPos == 0) {
          DntionSceneryListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
        } else if (tabPos == 1) {
          DntionFoodListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
        } else if (tabPos == 2) {
        } else if (tabPos == 3) {
          DntionShopSiteListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), "" + appLocation.getLat(), "" + appLocation.getLng());
        }
        break;
    }
  }

  /**
   * The selected path tab is shown bold at 18sp in color font_14. The other is shown at 14sp in
   * color font_a2 with a normal typeface. tv_change uses INVISIBLE rather than GONE, so it keeps
   * its space in the row. Choosing recommend calls loadItinerary with ignoreLoaded true, so only
   * the first switch fetches. Switching again with 3 items loaded returns immediately.
   */
  private void updatePathTabs() {
    if (madeSelected) {
      HomeViewHelper.setTextBold(tvPathMade, true);
      HomeViewHelper.setTextBold(tvPathRecommend, false);
      tvPathMade.setTextSize(18);
      tvPathRecommend.setTextSize(14);
      tvPathRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      tvPathMade.setTextColor(getResources().getColor(R.color.font_14));
      tvPathRecommend.setTextColor(getResources().getColor(R.color.font_a2));
      tvChange.setVisibility(View.INVISIBLE);
      rollPagerViewAdTop.setVisibility(View.VISIBLE);
      rvRecommend.setVisibility(View.GONE);
      loadBannerIfEmpty(rollPagerViewAdTop, bannerList);
    } else {
      HomeViewHelper.setTextBold(tvPathMade, false);
      HomeViewHelper.setTextBold(tvPathRecommend, true);
      tvPathMade.setTextSize(14);
      tvPathMade.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      tvPathRecommend.setTextSize(18);
      tvPathMade.setTextColor(getResources().getColor(R.color.font_a2));
      tvPathRecommend.setTextColor(getResources().getColor(R.color.font_14));
      tvChange.setVisibility(View.VISIBLE);
      rollPagerViewAdTop.setVisibility(View.GONE);
      rvRecommend.setVisibility(View.VISIBLE);
      loadItinerary(cityCode, true);
    }
  }

  /**
   * A like topic is sent as its type with an empty tag id. Any other topic is sent as its id with
   * an empty type. For example, a server topic with id 7 requests tagId "7" and tagType "".
   * Results are delivered to listController, which owns paging.
   */
  @Override
  protected void requestData(int page, int pageSize) {
    String tagId = "";
    String tagType = "";
    if (selectedTopic.getBeanType() == DnationTopicTitleBean.BeanType.like) {
      tagType = selectedTopic.getType();
    } else {
      tagId = selectedTopic.getId();
    }
    PalmPlanetApi.loadTopicBlogs(activity, cityCode, tagId, tagType, page, pageSize, listController);
  }

  private void initLikeTitles() {
    // This synthetic like entry is always at index 0 and starts selected. That makes the feed's
    // first load a like-type request.
    DnationTopicTitleBean.DataBean topTitle = new DnationTopicTitleBean.DataBean(DnationTopicTitleBean.BeanType.like, DnationTopicTitleBean.guessTxt);
    topTitle.setSelect(true);
    topicTitles.add(topTitle);
    rvLikeTitle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    DntionPostTitleAdapter adapter = new DntionPostTitleAdapter(activity, topicTitles);
    rvLikeTitle.setAdapter(adapter);
    rvLikeTitle.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 6)));
    selectedTopic = topTitle;

    // The popup is anchored to the title row. onAppBarOffset shows it only after the like title
    // has been reselected.
    postTypePopup = new DenationPostTypePopup(activity, DestinationFragment.this, rvLikeTitle);

    // The outer adapter is passed along so that onTopicClick can call its selectItem without
    // casting.
    adapter.setOnItemClickListener((adapter1, view, position) -> onTopicClick(adapter, adapter1, view, position));
  }

  /**
   * The feed uses a two-column vertical staggered grid. Disabling the item animator avoids change
   * animations when pages are reloaded. listController combines swipe refresh, the list, the state
   * layout and blogRecords. A retry reloads page one, and an empty result needs no extra handling
   * here.
   */
  @Override
  protected void initRecyclerView() {
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    //RecyclerView Item 设置间距
    GridSpaceDecoration2 decoration = new GridSpaceDecoration2(false, ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 10));
    recyclerView.addItemDecoration(decoration);
    recyclerView.setItemAnimator(null);

    blogAdapter = new BlogPostCommunityAdapter(activity, blogRecords);
    listController = new BlogPostListController(activity, swipeRefreshLayout, recyclerView, stateLayout, blogRecords, blogAdapter, new PagedListLoader.LoadListener() {
      @Override
      public void onRetry() {
        loadFirstPage();
      }

      @Override
      public void onEmpty() {

      }
    });
  }


  /**
   * Tapping find opens the city party page and leaves the selection unchanged. Any other tap
   * collapses the app bar first. A new title is selected and the feed reloaded unless both the
   * tapped and the current title are like. Tapping like while like is already selected only sets
   * likeReselected, and the popup then opens once the bar finishes collapsing. Tapping an already
   * selected server title still reloads page one.
   */
  private void onTopicClick(DntionPostTitleAdapter titleAdapter, BaseQuickAdapter adapter, View view, int position) {
    likeReselected = false;
    DnationTopicTitleBean.DataBean newTitle = topicTitles.get(position);
    if (newTitle.getBeanType() == DnationTopicTitleBean.BeanType.find) {
      CmityCityPieDetailActivity.jumpToMe(activity, cityPartyId);
      return;
    }
    appbarLayout.setExpanded(false);
    if (newTitle.getBeanType() != DnationTopicTitleBean.BeanType.like || selectedTopic.getBeanType() != newTitle.getBeanType()) {
      selectedTopic = newTitle;
      titleAdapter.selectItem(position);
      //网络获取数据
      loadFirstPage();
      return;
    }
    likeReselected = true;
  }

  /**
   * verticalOffset runs from 0 when expanded to minus the scroll range when collapsed. For
   * example, with a range of 400 and an offset of -400, scrollOffset is 400. That counts as
   * collapsed, so the top tab icon is set and the title row turns white.
   */
  private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
    scrollOffset = Math.abs(verticalOffset * 1.0f);
    float total = appBarLayout.getTotalScrollRange();

    if (likeReselected && total == scrollOffset) {
      postTypePopup.showIfDismissed();
    }
    mainActivity.setTopTabIcon(total == scrollOffset);
    // On the very first callback only the base overlay style is applied. Later callbacks restyle
    // the header from the offset.
    if (firstOffset) {
      if (homeFragment != null) {
        homeFragment.applyOverlayStyle();
      }
    } else {
      refreshHeaderOffset();
    }
    firstOffset = false;

    int bgRes = total == scrollOffset ? R.color.white : R.color.transparent;
    rvLikeTitle.setBackgroundColor(getResources().getColor(bgRes));

  }

  /**
   * With the threshold of 150, an offset of 200 passes 200 and 150 to onScrolled. An offset of 100
   * reapplies the plain overlay style.
   */
  private void refreshHeaderOffset() {
    if (homeFragment == null) {
      return;
    }
    if (scrollOffset >= scrollThreshold) {
      homeFragment.onScrolled(scrollOffset, scrollThreshold);
    } else {
      homeFragment.applyOverlayStyle();
    }
  }

  private void onNearbyTabSelect(int position) {
    loadNearby(position);
  }

  /**
   * The module's jumpUrl is matched against the known list page paths. Calling equals on the path
   * side means a null url simply fails each of those checks.
   */
  private void onModuleClick(BaseQuickAdapter adapter, View view, int position) {
    HomeModuleBean.DataBean item = moduleList.get(position);
    String url = item.getJumpUrl();
    if (DntionFoodListActivity.getMePath().equals(url)) {
      DntionFoodListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
    } else if (DntionSceneryListActivity.getMePath().equals(url)) {
      DntionSceneryListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
    } else if (DntionShopSiteListActivity.getMePath().equals(url)) {
      DntionShopSiteListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), "" + appLocation.getLat(), "" + appLocation.getLng());
    } else if (!StringUtils.isEmptyOrNullString(url) && DntionTripRouteListActivity.getMePath().equals(UrlRouter.parse(url).path)) {
      UrlRouter.ParsedUrl info = UrlRouter.parse(url);
      String tagCode = "";
      // tagCode stays empty unless the parsed url has params, in which case it takes the
      // tabCodeLast value.
      if (!StringUtils.isEmpty(info.params)) {
        tagCode = info.params.get("tabCodeLast");
      }
      // The device location's city is used when available, with a fixed city name as the fallback.
      String city = application.getaMapLocation() == null ? "上海" : application.getaMapLocation().getCity();
      DntionTripRouteListActivity.jumpToMe(activity, tagCode, city, appLocation.getCityName());
    } else {
      // Any other url goes through the generic jump, driven by the module's type.
      BaseActivity.jump(activity, item.getType(), item.getJumpUrl(), "");
    }
  }

  /**
   * The host's overlay style is applied once, before any offset callback arrives. The listener
   * then takes over header styling as the app bar moves.
   */
  private void initAppBar() {
    int headerHeight = ScreenUtils2.dip2px(activity, 88);
    if (homeFragment != null) {
      homeFragment.applyOverlayStyle();
    }
    appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) ->
            onAppBarOffset(appBarLayout, verticalOffset));
  }

  /**
   * All requests start at once, and none waits on another's result. updatePathTabs loads the
   * banner because madeSelected starts true. The nearby and category sections both open on tab 0.
   * The csp icon and find title need cityPartyId, which is available only after loadCityInfo
   * succeeds.
   */
  public void loadData() {
    loadCityInfo(cityCode);
    loadModules(rvModule, 2);
    updatePathTabs();
    loadNewsByCity(rvNews, 2, cityCode);
    loadNearby(0);
    switchEatTab(0);
    loadTopicTitles(cityCode);
    loadFirstPage();
  }

  /**
   * super must install a HomeModuleAdapter on rvModule, because the cast here depends on it.
   * Clicks are routed to onModuleClick so that city-specific pages receive this fragment's
   * location.
   */
  @Override
  protected void setupModuleList(RecyclerView rvModule, List<HomeModuleBean.DataBean> moduleList) {
    super.setupModuleList(rvModule, moduleList);
    HomeModuleAdapter adapter = (HomeModuleAdapter) rvModule.getAdapter();
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      onModuleClick(adapter1, view, position);
    });
  }

  /**
   * The llNews argument is ignored. This fragment styles its own rlNews and sets up tabs through
   * setupNewsTabsFromSelf.
   */
  @Override
  protected void setupNewsTabs(View llNews, RadioGroup group, List<HomeOverseasNewsBean.DataBean> newsList) {
    rlNews.setBackgroundResource(R.drawable.shape_bgwhite_c12);
    super.setupNewsTabsFromSelf(group, newsList);
  }

  private void loadTopicTitles(String cityId) {
    // The adapter is read before the request so that the success callback can refresh it.
    DntionPostTitleAdapter adapter = (DntionPostTitleAdapter) rvLikeTitle.getAdapter();
    PalmPlanetApi.getTopicTitle(cityId).subscribe(new BaseSubscriber<DnationTopicTitleBean>(activity) {
      @Override
      protected void onSuccess(DnationTopicTitleBean resultData) {
        // The find entry is added after the server titles, so it always comes last among them.
        adapter.refreshData(resultData.getData(), false);
        //末尾追加“发现”标签
        topicTitles.add(new DnationTopicTitleBean.DataBean(DnationTopicTitleBean.BeanType.find));
      }
    });
  }

  /**
   * On success the header is filled and cityPartyId is stored for the csp icon and the find title.
   * The collect icon shows the filled star when the city is already collected.
   */
  private void loadCityInfo(String cityId) {
    PalmPlanetApi.getCityInfo(cityId).subscribe(new BaseSubscriber<DnationCityInfoBean>(activity) {
      @Override
      protected void onSuccess(DnationCityInfoBean resultData) {
        cityInfo = resultData.getData();
        cityPartyId = cityInfo.getCityPartyId();
        ImageLoader.loadBackground(activity, cityInfo.getMainPicture(), rlTop);
        tvSiteName.setText(cityInfo.getName());
        tvSiteDes.setText(cityInfo.getNamePy());
        tvSiteDes2.setText(cityInfo.getTemperature() + "℃");
        tvSiteDes3.setText(cityInfo.getWeather());
        ivCollect.setImageResource(cityInfo.isCollected() ? R.drawable.home_star_yellow : R.drawable.star_white);
      }
    });
  }

  /**
   * A null or empty city id does nothing. The server's answer, from isData, sets the star, rather
   * than flipping the current icon locally.
   */
  private void toggleCollect(String cityId) {
    if (StringUtils.isEmptyOrNullString(cityId)) {
      return;
    }
    ProgressDialog2.show(activity, "");
    PalmPlanetApi.getPraiseFocus(cityId)
            .subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {
              @Override
              protected void onSuccess(PraiseFocusBean resultData) {
                ivCollect.setImageResource(resultData.isData() ? R.drawable.home_star_yellow : R.drawable.star_white);
              }
            });
  }

  /**
   * The whole section is hidden when there is no device location or its formatted ad code differs
   * from cityCode. Otherwise the section is shown but its list stays INVISIBLE, keeping its
   * height, until a bind method shows it. Position 3, for example, loads supermarkets around the
   * device coordinates.
   */
  private void loadNearby(int nearbyPosition) {
    if (application.getaMapLocation() == null || !cityCode.equals(AppLocationBean.formatCityCode(application.getaMapLocation().getAdCode()))) {
      llRootNearby.setVisibility(View.GONE);
      return;
    }
    double lat = application.getaMapLocation().getLatitude();
    double lng = application.getaMapLocation().getLongitude();
    llRootNearby.setVisibility(View.VISIBLE);
    rvNearby.setVisibility(View.INVISIBLE);
    if (nearbyPosition == 0) {
      loadNearbyScenic(lat, lng);
    } else if (nearbyPosition == 1) {
      loadNearbyHotels(cityCode, lat, lng);
    } else if (nearbyPosition == 2) {
      loadNearbyDelicious(lat, lng);
    } else if (nearbyPosition == 3) {
      loadNearbySupermarkets(lat, lng);
    }
  }

  /**
   * A cached list is rebound without a request. Otherwise the response is stored and then bound.
   * The same pattern is used by the other nearby and category loaders below.
   */
  private void loadNearbySupermarkets(double lat, double lng) {
    if (nearbySupermarketList != null) {
      bindNearbyMarketList();
      return;
    }
    PalmPlanetApi.getNearbySupermarket(lat, lng).subscribe(new BaseSubscriber<DnationNSupermarketBean>(activity) {
      @Override
      protected void onSuccess(DnationNSupermarketBean resultData) {
        nearbySupermarketList = resultData.getData();
        bindNearbyMarketList();
      }
    });
  }

  private void loadNearbyScenic(double lat, double lng) {
    if (nearbyScenicList != null) {
      bindNearbyScenicList();
      return;
    }
    PalmPlanetApi.getNearbyScenic(lat, lng).subscribe(new BaseSubscriber<DnationNScenicBean>(activity) {
      @Override
      protected void onSuccess(DnationNScenicBean resultData) {
        nearbyScenicList = resultData.getData();
        bindNearbyScenicList();
      }
    });
  }

  /**
   * Only hotels send cityCode along with the coordinates.
   */
  private void loadNearbyHotels(String cityCode, double lat, double lng) {
    if (nearbyHotelList != null) {
      bindNearbyHotelList();
      return;
    }
    PalmPlanetApi.getNearbyHotel(cityCode, lat, lng).subscribe(new BaseSubscriber<DnationNHotelBean>(activity) {
      @Override
      protected void onSuccess(DnationNHotelBean resultData) {
        nearbyHotelList = resultData.getData();
        bindNearbyHotelList();
      }
    });

  }

  private void loadNearbyDelicious(double lat, double lng) {
    if (nearbyDeliciousList != null) {
      bindNearbyDeliciousList();
      return;
    }
    PalmPlanetApi.getNearbyDelicious(lat, lng).subscribe(new BaseSubscriber<DnationNDeliciousBean>(activity) {
      @Override
      protected void onSuccess(DnationNDeliciousBean resultData) {
        nearbyDeliciousList = resultData.getData();
        bindNearbyDeliciousList();
      }
    });
  }

  /**
   * With ignoreLoaded true, the request is skipped when items already exist. With false, from
   * tv_change, a new list always replaces the contents in place. rvRecommend's adapter was
   * installed by setupItineraryGrid over this same list.
   */
  private void loadItinerary(String cityId, boolean ignoreLoaded) {
    if (ignoreLoaded && itineraryList.size() > 0) {
      return;
    }
    PalmPlanetApi.getItinerary(cityId).subscribe(new BaseSubscriber<DnationItineraryBean>(activity) {
      @Override
      protected void onSuccess(DnationItineraryBean resultData) {
        itineraryList.clear();
        itineraryList.addAll(resultData.getData());
        rvRecommend.getAdapter().notifyDataSetChanged();
      }
    });
  }

  /**
   * The list is hidden until the chosen category's bind method shows it. This avoids showing the
   * previous tab's rows while a request is in flight.
   */
  private void switchEatTab(int position) {
    rvEat.setVisibility(View.INVISIBLE);
    if (position == 0) {
      loadScenic(cityCode);
    } else if (position == 1) {
      loadDelicious(cityCode);
    } else if (position == 2) {
      loadHotels(cityCode);
    } else if (position == 3) {
      loadSupermarkets(cityCode);
    }
  }

  private void loadSupermarkets(String cityCode) {
    if (supermarketList != null) {
      bindMarketList();
      return;
    }
    PalmPlanetApi.getNSupermarket(cityCode).subscribe(new BaseSubscriber<DnationNSupermarketBean>(activity) {
      @Override
      protected void onSuccess(DnationNSupermarketBean resultData) {
        supermarketList = resultData.getData();
        bindMarketList();
      }
    });
  }

  private void loadHotels(String cityCode) {
    if (hotelList != null) {
      bindHotelList();
      return;
    }
    PalmPlanetApi.getNHotel(cityCode).subscribe(new BaseSubscriber<DnationNHotelBean>(activity) {
      @Override
      protected void onSuccess(DnationNHotelBean resultData) {
        hotelList = resultData.getData();
        bindHotelList();
      }
    });
  }

  private void loadDelicious(String cityCode) {
    if (deliciousList != null) {
      bindDeliciousList();
      return;
    }
    PalmPlanetApi.getNDelicious(cityCode).subscribe(new BaseSubscriber<DnationNDeliciousBean>(activity) {
      @Override
      protected void onSuccess(DnationNDeliciousBean resultData) {
        deliciousList = resultData.getData();
        bindDeliciousList();
      }
    });
  }

  private void loadScenic(String cityCode) {
    if (scenicList != null) {
      bindScenicList();
      return;
    }
    PalmPlanetApi.getNScenic(cityCode).subscribe(new BaseSubscriber<DnationNScenicBean>(activity) {
      @Override
      protected void onSuccess(DnationNScenicBean resultData) {
        scenicList = resultData.getData();
        bindScenicList();
      }
    });
  }

  /**
   * Each bind clears the shared eatItems and wraps every entry in a DenationAroundBean tagged with
   * its category, so the multi-type adapter can choose a layout. A null or empty source leaves the
   * list empty but still visible.
   */
  private void bindDeliciousList() {
    rvEat.setVisibility(View.VISIBLE);
    eatItems.clear();
    if (deliciousList != null && deliciousList.size() > 0) {
      for (int i = 0; i < deliciousList.size(); i++) {
        eatItems.add(new DenationAroundBean(DenationAroundBean.Type.DELICIOUS, deliciousList.get(i)));
      }
    }
    eatAdapter.notifyDataSetChanged();
  }

  private void bindHotelList() {
    rvEat.setVisibility(View.VISIBLE);
    eatItems.clear();
    if (hotelList != null && hotelList.size() > 0) {
      for (int i = 0; i < hotelList.size(); i++) {
        eatItems.add(new DenationAroundBean(DenationAroundBean.Type.HOTEL, hotelList.get(i)));
      }
    }
    eatAdapter.notifyDataSetChanged();
  }

  private void bindMarketList() {
    rvEat.setVisibility(View.VISIBLE);
    eatItems.clear();
    if (supermarketList != null && supermarketList.size() > 0) {
      for (int i = 0; i < supermarketList.size(); i++) {
        eatItems.add(new DenationAroundBean(DenationAroundBean.Type.MARKET, supermarketList.get(i)));
      }
    }
    eatAdapter.notifyDataSetChanged();
  }

  private void bindScenicList() {
    rvEat.setVisibility(View.VISIBLE);
    eatItems.clear();
    if (scenicList != null && scenicList.size() > 0) {
      for (int i = 0; i < scenicList.size(); i++) {
        eatItems.add(new DenationAroundBean(DenationAroundBean.Type.SCENIC, scenicList.get(i)));
      }
    }
    eatAdapter.notifyDataSetChanged();
  }

  /**
   * The nearby binds mirror the category binds but fill nearbyItems, the list that nearbyAdapter
   * was built on.
   */
  private void bindNearbyDeliciousList() {
    rvNearby.setVisibility(View.VISIBLE);
    nearbyItems.clear();
    if (nearbyDeliciousList != null && nearbyDeliciousList.size() > 0) {
      for (int i = 0; i < nearbyDeliciousList.size(); i++) {
        nearbyItems.add(new DenationAroundBean(DenationAroundBean.Type.DELICIOUS, nearbyDeliciousList.get(i)));
      }
    }
    nearbyAdapter.notifyDataSetChanged();
  }

  private void bindNearbyHotelList() {
    rvNearby.setVisibility(View.VISIBLE);
    nearbyItems.clear();
    if (nearbyHotelList != null && nearbyHotelList.size() > 0) {
      for (int i = 0; i < nearbyHotelList.size(); i++) {
        nearbyItems.add(new DenationAroundBean(DenationAroundBean.Type.HOTEL, nearbyHotelList.get(i)));
      }
    }
    nearbyAdapter.notifyDataSetChanged();
  }

  private void bindNearbyMarketList() {
    rvNearby.setVisibility(View.VISIBLE);
    nearbyItems.clear();
    if (nearbySupermarketList != null && nearbySupermarketList.size() > 0) {
      for (int i = 0; i < nearbySupermarketList.size(); i++) {
        nearbyItems.add(new DenationAroundBean(DenationAroundBean.Type.MARKET, nearbySupermarketList.get(i)));
      }
    }
    nearbyAdapter.notifyDataSetChanged();
  }

  private void bindNearbyScenicList() {
    rvNearby.setVisibility(View.VISIBLE);
    nearbyItems.clear();
    if (nearbyScenicList != null && nearbyScenicList.size() > 0) {
      for (int i = 0; i < nearbyScenicList.size(); i++) {
        nearbyItems.add(new DenationAroundBean(DenationAroundBean.Type.SCENIC, nearbyScenicList.get(i)));
      }
    }
    nearbyAdapter.notifyDataSetChanged();
  }

  /**
   * The nearby list scrolls horizontally with 9dp spacing. The tab labels are added into llNearby,
   * and each selection goes through onNearbyTabSelect to loadNearby with the tab index.
   */
  protected void initNearby() {
    HomeViewHelper.setViewsBold(true, tvTitleNearby);
    rvNearby.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    rvNearby.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 9)));
    nearbyAdapter = new DenationAroundAdapter(activity, nearbyItems);
    rvNearby.setAdapter(nearbyAdapter);
    HomeViewHelper.addSelectableTabs(activity, nearbyTabNames, llNearby, this::onNearbyTabSelect);
  }

}
