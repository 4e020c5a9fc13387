/*
 * Shows the older community discovery page: a banner carousel, a hot topic strip, a city pie
 * strip, and a two-column feed of blog posts with two sort tabs. initRecyclerView builds the blog
 * adapter over blogList, initViews wires the banner and the two strips, and initData wraps the
 * list, adapter and views in a PagedListLoader before calling loadAll. Each network callback
 * clears and refills its own list in place, then notifies the adapter that already reads from that
 * list. Pull to refresh and the sort tabs both end in loadFirstPage, and page requests come back
 * through requestData with the current sortType.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ColorPointHintView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.CityPieListBean;
import com.pf.palmplanet.model.cmnity.CmnityTopicBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.comunity.CommunityHotCityPieActivity;
import com.pf.palmplanet.ui.activity.comunity.CommunityHotTopicActivity;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.ui.adapter.community.CommunityAttentionTopicAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeBannerRollAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：社区旧版首页</p>
 */
public class CmnityFindOldFragment  extends CommunityAttentionBaseFragment {

    /**
     * This is the list instance the carousel adapter from bindBanner reads, so loadBanner refills
     * it in place instead of replacing it.
     */
    List<HomeBannerTopBean.DataBean> bannerList = new ArrayList<>();
    @Bind(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.rollPagerViewAdTop)
    RollPagerView rollPagerViewAdTop;
    @Bind(R.id.tv_top_all_topic)
    TextView tvTopAllTopic;
    @Bind(R.id.rv_topic)
    RecyclerView rvTopic;//热门话题
    @Bind(R.id.tv_top_all_city_pie)
    TextView tvTopAllCityPie;
    @Bind(R.id.rv_city_pie)
    RecyclerView rvCityPie;//城市派
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.iv_pub)
    View ivPub;
    private CommunityAttentionTopicAdapter topicAdapter;//话题适配器
    private BlogPostCommunityAdapter blogAdapter;//博客适配器
    private PagedListLoader pageLoader;
    /**
     * Passed to both blogAdapter and pageLoader, so the two work on the same list instance.
     */
    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> blogList = new ArrayList<>();
    /**
     * Sort key sent with every blog page request: the tv_new tab sets "0" and tv_hot sets "1"; it
     * starts at "0".
     */
    String sortType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cmnity_find_old;
    }

    /**
     * 监听话题变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem searchItem) {
        // Runs on the main thread and applies the follow change to the topic strip at once, unlike
        // the city pie page, which holds the event until onResume.
        topicAdapter.onFollowEvent(searchItem);
    }

    @Override
    public void initData() {
        // blogAdapter must already exist here, because the loader keeps the reference it is given;
        // initRecyclerView creates it. Retry reloads the first page, and onEmpty adds nothing.
        pageLoader = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, blogList, blogAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onRetry() {
                        loadFirstPage();
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
        loadAll();
    }

    /**
     * Starts four independent requests, and each section updates in its own callback, so the
     * banner, strips and feed can fill in any order.
     */
    private void loadAll() {
        loadBanner(rollPagerViewAdTop, bannerList);
        loadTopic();
        loadCityPie();
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        HomeViewHelper.bindSwipeToAppBar(appBarLayout, swipeRefreshLayout);
        activity.setClickHideListener(ivPub, (int) (bounceMargin + 49));
        //设置广告界面
        bindBanner(rollPagerViewAdTop, bannerList);
        // Keeps the returned topic adapter so loadTopic and comEventBus can update it; the city
        // pie strip is refreshed through rvCityPie's adapter instead.
        topicAdapter = setupTopicRecycler(rvTopic, FeedScope.HOT_ALL);
        setupCityPieRecycler(rvCityPie, FeedScope.HOT_ALL);
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return blogAdapter;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off first, so the adapter does not ask for a further page while
        // every section reloads.
        getAdapter3().setEnableLoadMore(false);
        loadAll();
    }

    @OnClick({R.id.tv_top_all_topic, R.id.tv_top_all_city_pie, R.id.tv_hot, R.id.tv_new})
    public void onViewClicked(View view) {
        // The two "all" links open full list screens. The sort tabs only change sortType and
        // reload, and tapping the tab that is already selected still reloads.
        switch (view.getId()) {
            case R.id.tv_top_all_topic:
                CommunityHotTopicActivity.jumpToMe(activity);
                break;
            case R.id.tv_top_all_city_pie:
                CommunityHotCityPieActivity.jumpToMe(activity);
                break;
            case R.id.tv_new:
                sortType = "0";
                updateSortTabs();
                break;
            case R.id.tv_hot:
                sortType = "1";
                updateSortTabs();
                break;
        }
    }

    /**
     * Example: tapping tv_hot sets "1", so the else branch colors tvHot with mark and tvNew with
     * font_a2. A progress dialog then opens and the first page is requested with sort "1".
     */
    private void updateSortTabs() {
        if ("0".equals(sortType)) {
            tvNew.setTextColor(getResources().getColor(R.color.mark));
            tvHot.setTextColor(getResources().getColor(R.color.font_a2));
        } else {
            tvNew.setTextColor(getResources().getColor(R.color.font_a2));
            tvHot.setTextColor(getResources().getColor(R.color.mark));
        }
        ProgressDialog2.show(activity, "");
        loadFirstPage();
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Hands the current sortType, the paging values and pageLoader to the blog request.
        PalmPlanetApi.loadBlogsByOrder(activity, sortType, page,pageSize,pageLoader);
    }


    @Override
    protected void initRecyclerView() {
        // Staggered vertical columns let cards of different heights pack without lining up in
        // rows. Item animations are turned off, and the decoration spacing is given in dp and
        // converted to pixels for this screen.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpaceDecoration2(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 10)));
        recyclerView.setItemAnimator(null);
        blogAdapter = new BlogPostCommunityAdapter(activity, blogList);
    }

    /**
     * 初始化顶部广告轮播
     */
    protected void bindBanner(RollPagerView rvTop, List<HomeBannerTopBean.DataBean> bannerList) {
        // With a null view or list nothing is bound. Otherwise the carousel adapter keeps a
        // reference to bannerList, which loadBanner later refills.
        if (rvTop == null || bannerList == null) return;
        //设置指示器样式
        rvTop.setHintView(new ColorPointHintView(activity, getResources().getColor(R.color.mark), getResources().getColor(R.color.font_eb)));
        //设置适配器
        HomeBannerRollAdapter tempRollAdapter = new HomeBannerRollAdapter(activity, rvTop, bannerList);
        rvTop.setAdapter(tempRollAdapter);
    }

    /**
     * 首页顶部轮播广告
     */
    public void loadBanner(RollPagerView rvTop, List<HomeBannerTopBean.DataBean> bannerList) {
        PalmPlanetApi.getBannerTopMore()
                .subscribe(new BaseSubscriber<HomeBannerTopBean>(activity) {
                    @Override
                    protected void onSuccess(HomeBannerTopBean bean) {
                        bannerList.clear();
                        bannerList.addAll(bean.getData());
                        // Notifies through the view pager's adapter, so the carousel redraws from
                        // the refilled list.
                        rvTop.getViewPager().getAdapter().notifyDataSetChanged();
                    }
                });
    }


    /**
     * 城市派列表
     */
    public void loadCityPie() {
        PalmPlanetApi.getCityPieList()
                .subscribe(new BaseSubscriber<CityPieListBean>(activity) {
                    @Override
                    protected void onSuccess(CityPieListBean bean) {
                        // The list is cleared and refilled in place rather than replaced, and then
                        // the strip's adapter gets a full change notification.
                        cities.clear();
                        cities.addAll(bean.getData());
                        rvCityPie.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * 话题列表
     */
    public void loadTopic() {
        PalmPlanetApi.getCmnityTopics()
                .subscribe(new BaseSubscriber<CmnityTopicBean>(activity) {
                    @Override
                    protected void onSuccess(CmnityTopicBean topicBean) {
                        // The whole topic list is handed over with true, followed by a full change
                        // notification.
                        topicAdapter.setTopics(topicBean.getData(), true);
                        topicAdapter.notifyDataSetChanged();
                    }
                });
    }

}
