/*
 * Shows a destination city page: a header with name, weather and a collect star, a module grid, a
 * banner or itinerary area, city news, a nearby section tied to the device location, a four-tab
 * highlights list, and a two-column feed of blog posts filtered by a topic strip. initViews wires
 * every view and adapter, then initData calls refreshPage, which starts independent network loads
 * whose callbacks fill shared lists and notify adapters. Nearby and highlights tabs keep one
 * cached list per tab, filled by the first successful response and reused afterwards. App bar
 * offset changes drive the host activity's title bar, the topic strip background and a topic-type
 * popup, while currentTopic decides which posts requestData asks for.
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
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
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
import com.pf.palmplanet.model.dnation.DnationTopicTitleBean.BeanType;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.comunity.CmityCityPieDetailActivity;
import com.pf.palmplanet.ui.activity.destination.DntionFoodListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.destination.DntionSceneryListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionShopSiteListActivity;
import com.pf.palmplanet.ui.activity.destination.DntionTripRouteListActivity;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDAllLetterListActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.ui.adapter.destination.DenationAroundAdapter;
import com.pf.palmplanet.ui.adapter.destination.DenationEnjoyMultiAdapter;
import com.pf.palmplanet.ui.adapter.destination.DntionPostTitleAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeModuleAdapter;
import com.pf.palmplanet.ui.fragment.home.HomeBaseFragment;
import com.pf.palmplanet.ui.list.BlogPostListController;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.UrlRouter;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.DividerDecoration;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;
import com.pf.palmplanet.widget.popup.DenationPostTypeDPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers called but not defined here, such as setupBanner, loadModules, loadNewsByCity and
 * loadFirstPage, and fields such as recyclerView, swipeRefreshLayout and application, come from
 * the superclass chain.
 */
public class DDntionFragment extends HomeBaseFragment {

    /**
     * Created in initRecyclerView and handed to PalmPlanetApi.loadTopicBlogs in requestData;
     * getCurrentPage reads it too, so neither may run before initRecyclerView.
     */
    public BlogPostListController pageLoader;
    public BlogPostCommunityAdapter blogAdapter;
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

    private AppLocationBean appLocation;
    private String cityCode;
    /**
     * Starts as the local like entry built in initLikeTitle and is only replaced in
     * onTopicTitleClick; requestData dereferences it, so initLikeTitle must run before any feed
     * request.
     */
    public DnationTopicTitleBean.DataBean currentTopic;
    /**
     * Null until loadCityInfo succeeds; getCityInfo returns null before then.
     */
    private DnationCityInfoBean.DataBean cityInfo;
    /**
     * Copied from cityInfo in loadCityInfo and passed to the community city page from the csp icon
     * and the topic find entry; until that response arrives it is null.
     */
    private String cityPartyId;

    protected List<HomeBannerTopBean.DataBean> bannerList = new ArrayList<>();
    protected List<DnationItineraryBean.DataBean> itineraryList = new ArrayList<>();
    /**
     * true shows the banner and hides the itinerary grid, false does the reverse; switchPathTab
     * applies it and onViewClicked flips it.
     */
    private boolean isMadeTab = true;
    List<HomeModuleBean.DataBean> moduleList = new ArrayList<>();
    private List<HomeOverseasNewsBean.DataBean> newsList = new ArrayList<>();

    /**
     * Labels of the nearby tabs; index 0 to 3 maps in loadNearbyByTab to scenic, hotel, delicious
     * and market.
     */
    private String[] tabNames1 = {"景点", "酒店", "美食", "购物"};
    protected DenationAroundAdapter nearbyAdapter;
    /**
     * nearbyList is the one list nearbyAdapter holds; the show*Nearby methods clear and refill it.
     * The four typed lists below cache each response, where null means not fetched yet.
     */
    protected List<DenationAroundBean> nearbyList = new ArrayList<>();
    private List<DnationNScenicBean.DataBean> nearbyScenic;
    private List<DnationNHotelBean.DataBean> nearbyHotel;
    private List<DnationNDeliciousBean.DataBean> nearbyDelicious;
    private List<DnationNSupermarketBean.DataBean> nearbyMarket;

    /**
     * Labels of the highlights tabs; selectEatTab maps index 0 to 3 to scenic, delicious, hotel
     * and market, an order different from tabNames1.
     */
    private String[] tabNames2 = {"玩什么", "吃什么", "住哪里", "买什么"};
    protected DenationEnjoyMultiAdapter eatAdapter;
    /**
     * Same pattern as the nearby block: eatAdapter holds eatList, rebuilt from whichever cached
     * typed list the selected tab uses.
     */
    protected List<DenationAroundBean> eatList = new ArrayList<>();
    private List<DnationNScenicBean.DataBean> eatScenic;
    private List<DnationNHotelBean.DataBean> eatHotel;
    private List<DnationNDeliciousBean.DataBean> eatDelicious;
    private List<DnationNSupermarketBean.DataBean> eatMarket;

    /**
     * Backs the topic strip adapter; onTopicTitleClick indexes it by adapter position, so it has
     * to keep the adapter's order.
     */
    List<DnationTopicTitleBean.DataBean> topicTitles = new ArrayList<>();
    DenationPostTypeDPopup postTypePopup;
    /**
     * Page data shared by blogAdapter and pageLoader; this class only hands it to them.
     */
    public List<BlogPlanetCommunityBean.DataBean.RecordsBean> blogRecords = new ArrayList<>();
    private DntionActivity activity2;

    /**
     * Absolute pixel offset from the last app bar callback; updateTitleBar also reads it when the
     * fragment is shown again.
     */
    private float scrollOffset;
    /**
     * Compared with scrollOffset as raw pixels in updateTitleBar, while the alpha there divides by
     * its dip2px value.
     */
    private float collapseThreshold = 150;
    /**
     * Makes the first offset callback reset the title bar rather than update it; cleared after
     * that callback.
     */
    private boolean firstScroll = true;

    /**
     * Reset at the start of every topic tap, so it only stays true after a repeat tap on the
     * already selected like entry.
     */
    public boolean topicLikeClicked = false;


    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }


    @Override
    protected void handleArguments(Bundle arguments) {
        // The arguments must hold an AppLocationBean under "appLocBean"; without it appLocation is
        // null and the next line throws. The cityCode set here is used by every city request.
        appLocation = (AppLocationBean) arguments.getSerializable("appLocBean");
        cityCode = appLocation.getCityCode();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The cast assumes the host is a DntionActivity; resetTitleBar and updateTitleBar call
        // into it, so it must be set before initAppBar.
        activity2 = (DntionActivity) activity;
        initAppBar();
        setupModuleList(rvModule, moduleList);
        setupBanner(rollPagerViewAdTop, bannerList);
        setupItineraryGrid(rvRecommend, itineraryList);
        setupNewsTabs(null, group, newsList);
        initNearby();
        initEatTabs();
        // Runs last but before any load: it sets currentTopic, which requestData needs once
        // refreshPage starts the feed.
        initLikeTitle();

    }


    @Override
    public void initData() {
        // Initial display and later refreshes share the same path through refreshPage.
        refreshPage();
    }


    public DnationCityInfoBean.DataBean getCityInfo() {
        return cityInfo;
    }

    public void scrollToTop() {
        // recyclerView is the inherited feed list; expanding the app bar as well brings the header
        // back into view, not just the first post.
        recyclerView.scrollToPosition(0);
        appbarLayout.setExpanded(true);
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return this.blogAdapter;
    }

    protected void initEatTabs() {
        //标签tab
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabNames2.length; i++) {
            mTabEntities.add(new TabLayoutEntity(tabNames2[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayoutEat.setTabData(mTabEntities);
        tabLayoutEat.setTextUnselectsize(13);
        tabLayoutEat.setCurrentTab(0);
        tabLayoutEat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectEatTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //列表
        ScrollEnabledLinearLayoutManager manager = new ScrollEnabledLinearLayoutManager(activity);
        // The manager's scrolling flag is turned off, leaving scrolling of this list to the
        // enclosing page.
        manager.setScrollEnabled(false);
        rvEat.setLayoutManager(manager);
        DividerDecoration divider = new DividerDecoration(activity);
        // Dividers are drawn after the last row too, with both margins set to 9dp converted to
        // pixels.
        divider.setShowLastDivider(true);
        divider.setMargins(ScreenUtils2.dip2px(activity, 9), ScreenUtils2.dip2px(activity, 9));
        rvEat.addItemDecoration(divider);
        eatAdapter = new DenationEnjoyMultiAdapter(activity, eatList, true);
        rvEat.setAdapter(eatAdapter);
    }

    private void selectEatTab(int position) {
        // Hidden while the tab's data is fetched; only a show*Eat method makes it visible again,
        // so rows from the previous tab are not seen meanwhile. Only onSuccess is overridden in
        // the loaders, so any other outcome leaves it hidden.
        rvEat.setVisibility(View.INVISIBLE);
        if (position == 0) {//玩什么
            loadScenicList(cityCode);
        } else if (position == 1) {//吃什么
            loadDeliciousList(cityCode);
        } else if (position == 2) {//住哪里
            loadHotelList(cityCode);
        } else if (position == 3) {//买什么
            loadMarketList(cityCode);
        }
    }

    private void loadDeliciousList(String cityCode) {
        // eatDelicious doubles as the cache flag: non-null means an earlier response arrived, so
        // the list is rebuilt with no request. Nothing in this class sets it back to null, so a
        // refresh shows that first response again.
        if (eatDelicious != null) {
            showDeliciousEat();
            return;
        }
        PalmPlanetApi.getNDelicious(cityCode).subscribe(new BaseSubscriber<DnationNDeliciousBean>(activity) {
            @Override
            protected void onSuccess(DnationNDeliciousBean dnationNDeliciousBean) {
                // The response data is cached before the list is rebuilt, so later selections of
                // this tab reuse it.
                eatDelicious = dnationNDeliciousBean.getData();
                showDeliciousEat();
            }
        });
    }

    /**
     * Same cache-or-fetch steps as loadDeliciousList, for the hotel tab; the two below follow it
     * for scenic and market.
     */
    private void loadHotelList(String cityCode) {
        if (eatHotel != null) {
            showHotelEat();
            return;
        }
        PalmPlanetApi.getNHotel(cityCode).subscribe(new BaseSubscriber<DnationNHotelBean>(activity) {
            @Override
            protected void onSuccess(DnationNHotelBean dnationNHotelBean) {
                eatHotel = dnationNHotelBean.getData();
                showHotelEat();
            }
        });
    }

    private void loadScenicList(String cityCode) {
        if (eatScenic != null) {
            showScenicEat();
            return;
        }
        PalmPlanetApi.getNScenic(cityCode).subscribe(new BaseSubscriber<DnationNScenicBean>(activity) {
            @Override
            protected void onSuccess(DnationNScenicBean dnationNScenicBean) {
                eatScenic = dnationNScenicBean.getData();
                showScenicEat();
            }
        });
    }

    private void loadMarketList(String cityCode) {
        if (eatMarket != null) {
            showMarketEat();
            return;
        }
        PalmPlanetApi.getNSupermarket(cityCode).subscribe(new BaseSubscriber<DnationNSupermarketBean>(activity) {
            @Override
            protected void onSuccess(DnationNSupermarketBean dnationNSupermarketBean) {
                eatMarket = dnationNSupermarketBean.getData();
                showMarketEat();
            }
        });
    }

    /**
     * Fills the header from the response: rlTop background from the main picture, name, the
     * getNamePy text, temperature with a degree sign, weather, and the star icon from isCollected.
     */
    private void loadCityInfo(String cityCode) {
        PalmPlanetApi
                .getCityInfo(cityCode)
                .subscribe(new BaseSubscriber<DnationCityInfoBean>(activity) {
                    @Override
                    protected void onSuccess(DnationCityInfoBean bean) {
                        cityInfo = bean.getData();
                        cityPartyId = cityInfo.getCityPartyId();
                        ImageLoader.loadBackground(DDntionFragment.this.activity, cityInfo.getMainPicture(), rlTop);
                        tvSiteName.setText(cityInfo.getName());
                        tvSiteDes.setText(cityInfo.getNamePy());
                        // Example: a temperature of 23 is shown as "23℃"; whatever getTemperature
                        // returns is concatenated as is.
                        tvSiteDes2.setText(cityInfo.getTemperature() + "℃");
                        tvSiteDes3.setText(cityInfo.getWeather());
                        ivCollect.setImageResource(cityInfo.isCollected() ? R.drawable.home_star_yellow : R.drawable.star_white);
                    }
                });
    }

    /**
     * 点赞，关注
     */
    private void collectCity(String id) {
        // An empty or null id returns before any dialog or request; onViewClicked passes cityCode
        // here.
        if (StringUtils.isEmptyOrNullString(id)) return;
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.getPraiseFocus(id).subscribe(new BaseSubscriber<PraiseFocusBean>(activity) {
                    @Override
                    protected void onSuccess(PraiseFocusBean bean) {
                        // The star takes the state the response reports instead of flipping
                        // locally, so it matches the server after each tap.
                        ivCollect.setImageResource(bean.isData() ? R.drawable.home_star_yellow : R.drawable.star_white);
                    }
                }
        );
    }

    /**
     * effectiveCache true, as used by switchPathTab, skips the request when items are already
     * present; false, as used by tv_change, always fetches and replaces the list.
     */
    private void loadItinerary(String cityCode, boolean effectiveCache) {
        if (effectiveCache && itineraryList.size() > 0) return;
        PalmPlanetApi.getItinerary(cityCode).subscribe(new BaseSubscriber<DnationItineraryBean>(activity) {

            @Override
            protected void onSuccess(DnationItineraryBean bean) {
                // Clearing first makes each response replace the items rather than append;
                // rvRecommend's adapter must already be set by setupItineraryGrid, since it is
                // fetched from the view here.
                itineraryList.clear();
                itineraryList.addAll(bean.getData());
                rvRecommend.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Same cache-or-fetch steps for the nearby tabs; the hotel variant also sends cityCode, the
     * others only coordinates.
     */
    private void loadNearbyDelicious(double lat, double lon) {
        if (nearbyDelicious != null) {
            showDeliciousNearby();
            return;
        }
        PalmPlanetApi.getNearbyDelicious(lat, lon).subscribe(new BaseSubscriber<DnationNDeliciousBean>(activity) {
            @Override
            protected void onSuccess(DnationNDeliciousBean dnationNDeliciousBean) {
                nearbyDelicious = dnationNDeliciousBean.getData();
                showDeliciousNearby();
            }
        });
    }

    private void loadNearbyHotel(String cityCode, double lat, double lon) {
        if (nearbyHotel != null) {
            showHotelNearby();
            return;
        }
        PalmPlanetApi.getNearbyHotel(cityCode, lat, lon).subscribe(new BaseSubscriber<DnationNHotelBean>(activity) {
            @Override
            protected void onSuccess(DnationNHotelBean dnationNHotelBean) {
                nearbyHotel = dnationNHotelBean.getData();
                showHotelNearby();
            }
        });
    }

    private void loadNearbyScenic(double lat, double lon) {
        if (nearbyScenic != null) {
            showScenicNearby();
            return;
        }
        PalmPlanetApi.getNearbyScenic(lat, lon).subscribe(new BaseSubscriber<DnationNScenicBean>(activity) {
            @Override
            protected void onSuccess(DnationNScenicBean dnationNScenicBean) {
                nearbyScenic = dnationNScenicBean.getData();
                showScenicNearby();
            }
        });
    }

    private void loadNearbyMarket(double lat, double lon) {
        if (nearbyMarket != null) {
            showMarketNearby();
            return;
        }
        PalmPlanetApi.getNearbySupermarket(lat, lon).subscribe(new BaseSubscriber<DnationNSupermarketBean>(activity) {
            @Override
            protected void onSuccess(DnationNSupermarketBean dnationNSupermarketBean) {
                nearbyMarket = dnationNSupermarketBean.getData();
                showMarketNearby();
            }
        });
    }

    private void showDeliciousNearby() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyList.clear();
        // Wraps each cached item with its type tag, e.g. 3 restaurants become 3 DELICIOUS entries.
        // A null or empty cache still clears the list and makes the view visible, showing an empty
        // row.
        if (nearbyDelicious != null && nearbyDelicious.size() > 0)
            for (int i = 0; i < nearbyDelicious.size(); i++) {
                nearbyList.add(new DenationAroundBean(DenationAroundBean.Type.DELICIOUS, nearbyDelicious.get(i)));
            }
        nearbyAdapter.notifyDataSetChanged();
    }

    private void showHotelNearby() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyList.clear();
        if (nearbyHotel != null && nearbyHotel.size() > 0)
            for (int i = 0; i < nearbyHotel.size(); i++) {
                nearbyList.add(new DenationAroundBean(DenationAroundBean.Type.HOTEL, nearbyHotel.get(i)));
            }
        nearbyAdapter.notifyDataSetChanged();
    }

    private void showScenicNearby() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyList.clear();
        if (nearbyScenic != null && nearbyScenic.size() > 0)
            for (int i = 0; i < nearbyScenic.size(); i++) {
                nearbyList.add(new DenationAroundBean(DenationAroundBean.Type.SCENIC, nearbyScenic.get(i)));
            }
        nearbyAdapter.notifyDataSetChanged();
    }

    private void showMarketNearby() {
        rvNearby.setVisibility(View.VISIBLE);
        nearbyList.clear();
        if (nearbyMarket != null && nearbyMarket.size() > 0)
            for (int i = 0; i < nearbyMarket.size(); i++) {
                nearbyList.add(new DenationAroundBean(DenationAroundBean.Type.MARKET, nearbyMarket.get(i)));
            }
        nearbyAdapter.notifyDataSetChanged();
    }

    /**
     * The four show*Eat methods mirror the nearby ones, rebuilding eatList for eatAdapter and
     * revealing rvEat.
     */
    private void showMarketEat() {
        rvEat.setVisibility(View.VISIBLE);
        eatList.clear();
        if (eatMarket != null && eatMarket.size() > 0)
            for (int i = 0; i < eatMarket.size(); i++) {
                eatList.add(new DenationAroundBean(DenationAroundBean.Type.MARKET, eatMarket.get(i)));
            }
        eatAdapter.notifyDataSetChanged();
    }

    private void showScenicEat() {
        rvEat.setVisibility(View.VISIBLE);
        eatList.clear();
        if (eatScenic != null && eatScenic.size() > 0)
            for (int i = 0; i < eatScenic.size(); i++) {
                eatList.add(new DenationAroundBean(DenationAroundBean.Type.SCENIC, eatScenic.get(i)));
            }
        eatAdapter.notifyDataSetChanged();
    }

    private void showHotelEat() {
        rvEat.setVisibility(View.VISIBLE);
        eatList.clear();
        if (eatHotel != null && eatHotel.size() > 0)
            for (int i = 0; i < eatHotel.size(); i++) {
                eatList.add(new DenationAroundBean(DenationAroundBean.Type.HOTEL, eatHotel.get(i)));
            }
        eatAdapter.notifyDataSetChanged();
    }

    private void showDeliciousEat() {
        rvEat.setVisibility(View.VISIBLE);
        eatList.clear();
        if (eatDelicious != null && eatDelicious.size() > 0)
            for (int i = 0; i < eatDelicious.size(); i++) {
                eatList.add(new DenationAroundBean(DenationAroundBean.Type.DELICIOUS, eatDelicious.get(i)));
            }
        eatAdapter.notifyDataSetChanged();
    }

    private void switchPathTab() {
        // The active label gets bold 18sp text in font_14 and the other normal 14sp text in
        // font_a2; only the itinerary side shows tv_change. Switching back to itineraries calls
        // loadItinerary with cache on, so items already shown are not fetched again.
        if (isMadeTab) {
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
     * 以下是城市名目顶部标题和动态
     */
    private void initLikeTitle() {
        // The local like entry, marked selected, becomes position 0 of the strip and the initial
        // currentTopic before any titles load.
        DnationTopicTitleBean.DataBean bean = new DnationTopicTitleBean.DataBean(BeanType.like, DnationTopicTitleBean.guessTxt);
        bean.setSelect(true);
        topicTitles.add(bean);

        rvLikeTitle.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        DntionPostTitleAdapter titleAdapter = new DntionPostTitleAdapter(activity, topicTitles);
        rvLikeTitle.setAdapter(titleAdapter);
        rvLikeTitle.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 6)));
        currentTopic = bean;
        // The popup is built with this fragment and the strip; onAppBarOffset later shows it
        // through showIfDismissed.
        postTypePopup = new DenationPostTypeDPopup(activity, this, rvLikeTitle);
        // The lambda passes titleAdapter along so onTopicTitleClick can move the highlight.
        titleAdapter.setOnItemClickListener((adapter, view, position) -> onTopicTitleClick(titleAdapter, adapter, view, position));
    }

    private void loadTopicTitles(String cityCode) {
        // The adapter is taken from the strip, so initLikeTitle must have set it first.
        DntionPostTitleAdapter titleAdapter = (DntionPostTitleAdapter) rvLikeTitle.getAdapter();
        PalmPlanetApi.getTopicTitle(cityCode).subscribe(new BaseSubscriber<DnationTopicTitleBean>(activity) {
            @Override
            protected void onSuccess(DnationTopicTitleBean dnationTopicTitleBean) {
                //初始化话题列表
                List<DnationTopicTitleBean.DataBean> topicTitleList = dnationTopicTitleBean.getData();
                titleAdapter.refreshData(topicTitleList, false);
                // The find entry is appended to topicTitles after refreshData, so it comes after
                // the response entries; onTopicTitleClick recognises it by its find type, not its
                // position.
                topicTitles.add(new DnationTopicTitleBean.DataBean(BeanType.find));//添加一个话题发现按钮
            }
        });
    }

    private void initNearby() {
        HomeViewHelper.setViewsBold(true, tvTitleNearby);
        rvNearby.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvNearby.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 9)));
        nearbyAdapter = new DenationAroundAdapter(activity, nearbyList);
        rvNearby.setAdapter(nearbyAdapter);
        // HomeViewHelper builds one tab per tabNames1 label into llNearby and reports the tapped
        // index to onNearbyTabClick.
        HomeViewHelper.addSelectableTabs(activity, tabNames1, llNearby, index -> onNearbyTabClick(index));
    }

    private void initAppBar() {
        ScreenUtils2.dip2px(activity, 44 * 2);
        // Runs before the offset listener is added, so the bar starts in its expanded look.
        resetTitleBar();
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
    }

    public void resetTitleBar() {
        // Expanded look: the host is notified with false, the background goes transparent and
        // alpha returns to 1.
        activity2.notifyActivityVisibility(activity, false);
        llBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        llBar.setAlpha(1.0f);
    }

    @Override
    protected void setupModuleList(RecyclerView rvModule, List<HomeModuleBean.DataBean> moduleList) {
        // super builds the module list first; the cast that follows assumes its adapter is a
        // HomeModuleAdapter, and clicks then go to onModuleClick.
        super.setupModuleList(rvModule, moduleList);
        ((HomeModuleAdapter) rvModule.getAdapter()).setOnItemClickListener((adapter, view, position) -> onModuleClick(adapter, view, position));
    }

    /**
     * 首页模块点击
     */
    private void onModuleClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes moduleList, the same list handed to setupModuleList.
        HomeModuleBean.DataBean tmp = moduleList.get(position);
        String url = tmp.getJumpUrl();
        // Routes on jumpUrl: three exact path matches open the food, scenery and shop lists for
        // appLocation's city; a URL whose parsed path is the trip route page opens that page;
        // anything else goes to BaseActivity.jump with the module type.
        if (DntionFoodListActivity.getMePath().equals(url)) {//美食
            DntionFoodListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), appLocation.getLat() + "", appLocation.getLng() + "");
        } else if (DntionSceneryListActivity.getMePath().equals(url)) {//景点
            DntionSceneryListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
        } else if (DntionShopSiteListActivity.getMePath().equals(url)) {//好物
            DntionShopSiteListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), appLocation.getLat() + "", appLocation.getLng() + "");
        } else if (!StringUtils.isEmptyOrNullString(url) && DntionTripRouteListActivity.getMePath().equals(UrlRouter.parse(url).path)) {//旅行路线
            UrlRouter.ParsedUrl urlObj = UrlRouter.parse(url);
            // Example: a route URL with tabCodeLast=x yields "x"; a URL without params yields an
            // empty string.
            String tabCodeLast = StringUtils.isEmpty(urlObj.params) ? "" : urlObj.params.get("tabCodeLast");
            // Device city from the current location, or a fixed city name when no location is
            // available.
            String city = application.getaMapLocation() == null ? "上海" : application.getaMapLocation().getCity();
            DntionTripRouteListActivity.jumpToMe(activity, tabCodeLast, city, appLocation.getCityName());
        } else {
            BaseActivity.jump(activity, tmp.getType(), tmp.getJumpUrl(), "");
        }
    }

    /**
     * 附近景点、饭店、购物tab点击
     */
    private void onNearbyTabClick(int index) {
        loadNearbyByTab(index);
    }

    /**
     * Nearby applies only when the device is in the viewed city: the location's adCode run through
     * AppLocationBean.formatCityCode must equal cityCode. With no location or another city, the
     * whole nearby block is hidden and nothing loads.
     */
    private void loadNearbyByTab(int index) {
        //先根据app位置判断根据哪个坐标去找景点
        if (application.getaMapLocation() == null || !cityCode.equals(AppLocationBean.formatCityCode(application.getaMapLocation().getAdCode()))) {
            //若当前app所在城市不是用户本地的，就不请求
            llRootNearby.setVisibility(View.GONE);
            return;
        }
        double lat = application.getaMapLocation().getLatitude();
        double lon = application.getaMapLocation().getLongitude();

        llRootNearby.setVisibility(View.VISIBLE);
        // Root shown, list hidden until the chosen tab's show method refills and reveals it;
        // indexes outside 0 to 3 leave it hidden.
        rvNearby.setVisibility(View.INVISIBLE);
        if (index == 0) {//景点
            loadNearbyScenic(lat, lon);
        } else if (index == 1) {//酒店
            loadNearbyHotel(cityCode, lat, lon);
        } else if (index == 2) {//美食
            loadNearbyDelicious(lat, lon);
        } else if (index == 3) {//购物
            loadNearbyMarket(lat, lon);
        }
    }


    @Override
    protected void initRecyclerView() {
        // Two-column staggered grid for the feed; setItemAnimator(null) turns off item change
        // animations.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpaceDecoration2(false, ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 10)));
        recyclerView.setItemAnimator(null);
        blogAdapter = new BlogPostCommunityAdapter(activity, blogRecords);
        // pageLoader ties together swipe refresh, the list, the state layout, blogRecords and
        // blogAdapter; retry reloads page one through loadFirstPage, and onEmpty adds nothing.
        pageLoader = new BlogPostListController(activity, swipeRefreshLayout, recyclerView, stateLayout, blogRecords, blogAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                DDntionFragment.this.loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and minus the total scroll range when fully
        // collapsed, so scrollOffset runs from 0 up to that range. Example: range 600 and offset
        // -600 mean full collapse.
        scrollOffset = Math.abs(verticalOffset * 1.0f);
        float totalScrollRange = appBarLayout.getTotalScrollRange();

        // After the selected "like" tab is tapped again, the popup is shown once the bar reaches
        // full collapse.
        if (topicLikeClicked && totalScrollRange == scrollOffset) {
            postTypePopup.showIfDismissed();
        }

        // The first callback always resets the bar, whatever the offset; later ones go through
        // updateTitleBar.
        if (firstScroll) {
            resetTitleBar();
        } else {
            updateTitleBar();
        }
        firstScroll = false;
        // The topic strip turns white only at exact full collapse and is transparent at any other
        // offset.
        rvLikeTitle.setBackgroundColor(getResources().getColor(totalScrollRange == scrollOffset ? R.color.white : R.color.transparent));
    }

    /**
     * 顶部标题栏也会跟着动效果
     */
    private void updateTitleBar() {
        // Below collapseThreshold pixels the expanded look is restored. From there on the host is
        // notified with true and the white bar fades in with alpha scrollOffset divided by
        // dip2px(collapseThreshold); e.g. if that value is 450 and the offset 225, alpha is 0.5.
        if (scrollOffset >= collapseThreshold) {
            activity2.notifyActivityVisibility(activity, true);
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            llBar.setAlpha(scrollOffset * 1.0f / ScreenUtils2.dip2px(activity, collapseThreshold));
        } else {
            resetTitleBar();
        }
    }

    @Override
    protected void setupNewsTabs(View introResId, RadioGroup newsTabGroupResId, List<HomeOverseasNewsBean.DataBean> newsList) {
        rlNews.setBackgroundResource(R.drawable.shape_bgwhite_c12);
        // introResId is ignored; rlNews gets its white background and the radio group goes to
        // setupNewsTabsFromSelf.
        super.setupNewsTabsFromSelf(newsTabGroupResId, newsList);
    }


    /**
     * Starts header, modules, path area, news, nearby tab 0, highlights tab 0, topic titles and
     * feed page one in this order; each load is independent and their callbacks may return in any
     * order.
     */
    public void refreshPage() {
        loadCityInfo(cityCode);
        loadModules(rvModule, 2);
        switchPathTab();
        loadNewsByCity(rvNews, 2, cityCode);

        loadNearbyByTab(0);
        // Reuses eatScenic if it was loaded before, so only an uncached tab hits the network
        // again.
        selectEatTab(0);
        loadTopicTitles(cityCode);
        loadFirstPage();
    }

    private void onTopicTitleClick(DntionPostTitleAdapter titleAdapter, BaseQuickAdapter adapter, View view, int position) {
        topicLikeClicked = false;
        DnationTopicTitleBean.DataBean tmp = topicTitles.get(position);
        // The find entry opens the community city page with cityPartyId and leaves the app bar and
        // selection as they are.
        if (tmp.getBeanType() == BeanType.find) {
            CmityCityPieDetailActivity.jumpToMe(activity, cityPartyId);
        } else {
            // Any other entry collapses the app bar first; that collapse is what lets
            // onAppBarOffset show the popup when topicLikeClicked is set.
            appbarLayout.setExpanded(false);
            // There is a single like entry, so this is a repeat tap; any other tap switches
            // currentTopic, moves the highlight and reloads the feed from page one.
            if (tmp.getBeanType() == BeanType.like && currentTopic.getBeanType() == tmp.getBeanType()) {//再次点击已选中的like标签
                topicLikeClicked = true;
            } else {
                currentTopic = tmp;
                titleAdapter.selectItem(position);
                loadFirstPage();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the title bar is restored for the stored scrollOffset without waiting
        // for a new offset change.
        if (!hidden) updateTitleBar();
    }


    @OnClick({R.id.tv_site_name, R.id.iv_csp, R.id.iv_collect, R.id.tv_path_made, R.id.tv_change, R.id.tv_map_nearby, R.id.tv_path_recommend, R.id.tv_eat_more})
    public void onViewClicked(View view) {
        // The ids listed must match those the view binder attaches listeners to; each case handles
        // one id.
        switch (view.getId()) {
            case R.id.tv_site_name: // 城市选择
                jumpToActivity(NewDAllLetterListActivity.class);
                break;
            case R.id.iv_csp:
                CmityCityPieDetailActivity.jumpToMe(activity, cityPartyId);
                break;
            case R.id.iv_collect:
                collectCity(cityCode);
                break;
            case R.id.tv_path_made:
                isMadeTab = true;
                switchPathTab();
                break;
            case R.id.tv_path_recommend:
                isMadeTab = false;
                switchPathTab();
                break;
            case R.id.tv_change:
                loadItinerary(cityCode, false);
                break;
            case R.id.tv_map_nearby:
                // The map opens with the device coordinates rather than appLocation's, plus
                // cityCode.
                double lat = application.getaMapLocation().getLatitude();
                double lon = application.getaMapLocation().getLongitude();
                DntionMapNavigateActivity.jumpToMe(activity, cityCode, lat, lon, true);
                break;
            case R.id.tv_eat_more:
                // Uses tabLayoutEat's current tab; tab 2, the hotel tab, has no list page here so
                // a tap does nothing, and the food list is opened without coordinates.
                if (tabLayoutEat.getCurrentTab() == 0) {//景点
                    DntionSceneryListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
                } else if (tabLayoutEat.getCurrentTab() == 1) {//美食
                    DntionFoodListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName());
                } else if (tabLayoutEat.getCurrentTab() == 2) {//住哪里
                } else if (tabLayoutEat.getCurrentTab() == 3) {//购物
                    DntionShopSiteListActivity.jumpToMe(activity, appLocation.getCityCode(), appLocation.getCityName(), appLocation.getLat() + "", appLocation.getLng() + "");
                }
                break;
        }
    }

    @Override
    protected void requestData(int page, int pageSize) {
        String topicId = "";
        String topicType = "";
        // The like entry sends its type with an empty topicId; any other topic sends its id with
        // an empty type.
        if (currentTopic.getBeanType() == BeanType.like) {
            topicType = currentTopic.getType();
        } else {
            topicId = currentTopic.getId();
        }
        // Results go back through pageLoader, which fills blogRecords for the requested page.
        PalmPlanetApi.loadTopicBlogs(activity, cityCode, topicId, topicType, page, pageSize, pageLoader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_destination;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }
}
