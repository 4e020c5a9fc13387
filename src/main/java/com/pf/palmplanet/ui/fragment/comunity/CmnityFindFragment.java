/*
 * Shows the community discovery feed: a two-column staggered grid of blog posts under a header
 * holding a banner pager, hot topics, hot city pies and new/hot sort tabs. initRecyclerView builds
 * the post adapter, initViews attaches the header and sets up its widgets, and initData wraps the
 * grid in a BlogPostListController before loading everything. sortType is shared state read by
 * requestData. Switching tabs changes it, recolors the tabs and reloads from the first page.
 * Pull-to-refresh reloads the banner, topics, city pies and first page together.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.rollviewpager.hintview.ColorPointHintView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.ui.list.BlogPostListController;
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
 * 社区发现
 */
public class CmnityFindFragment extends CommunityAttentionBaseFragment implements View.OnClickListener {

    /**
     * Created in initData and used by getCurrentPage and requestData, which therefore must not run
     * before it.
     */
    private BlogPostListController presenter;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_pub)
    View ivPub;
    RollPagerView bannerPager;
    /**
     * Shared between the banner adapter built in setupBanner and loadBanners, which refills it in
     * place.
     */
    List<HomeBannerTopBean.DataBean> banners = new ArrayList<>();

    TextView allTopicView;
    RecyclerView topicList;
    private CommunityAttentionTopicAdapter topicAdapter;

    TextView allCityPieView;
    RecyclerView cityPieList;

    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> records = new ArrayList<>();
    private BlogPostCommunityAdapter blogAdapter;

    TextView newTab;
    TextView hotTab;
    /**
     * Sort order sent with each page request: "0" is the new tab and "1" the hot tab. It starts on
     * new.
     */
    String sortType = "0";

    private void updateSortTab() {
        // Highlights the selected tab in the mark color and dims the other. Any value other than
        // "0" counts as hot.
        if ("0".equals(sortType)) {
            newTab.setTextColor(getResources().getColor(R.color.mark));
            hotTab.setTextColor(getResources().getColor(R.color.font_a2));
        } else {
            newTab.setTextColor(getResources().getColor(R.color.font_a2));
            hotTab.setTextColor(getResources().getColor(R.color.mark));
        }
        // Shows a progress dialog, then restarts paging so the grid is replaced by the first page
        // in the new order.
        ProgressDialog2.show(activity, "");
        loadFirstPage();
    }

    private View createHeaderView() {
        // Inflated with attachToRoot false against the list's parent, so the adapter, not the
        // parent, takes the header.
        View view = getLayoutInflater().inflate(R.layout.header_cmnity_find_fragment, (ViewGroup) recyclerView.getParent(), false);
        bannerPager = (RollPagerView) view.findViewById(R.id.rollPagerViewAdTop);
        allTopicView = (TextView) view.findViewById(R.id.tv_top_all_topic);
        topicList = (RecyclerView) view.findViewById(R.id.rv_topic);
        allCityPieView = (TextView) view.findViewById(R.id.tv_top_all_city_pie);
        cityPieList = (RecyclerView) view.findViewById(R.id.rv_city_pie);
        newTab = (TextView) view.findViewById(R.id.tv_new);
        hotTab = (TextView) view.findViewById(R.id.tv_hot);
        TextView tvSectionCityPieHeader = (TextView) view.findViewById(R.id.tv_section_citypie);
        TextView tvSectionTopicHeader = (TextView) view.findViewById(R.id.tv_section_topic_pie);

        allTopicView.setOnClickListener(this);
        allCityPieView.setOnClickListener(this);
        newTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        HomeViewHelper.setTextsBold(true, tvSectionCityPieHeader, tvSectionTopicHeader);
        return view;
    }

    private void setupLists() {
        setupBanner(bannerPager, banners);
        // The returned topic adapter is kept so loadTopics and follow events can update it
        // directly. The city-pie adapter is reached later through its RecyclerView instead.
        topicAdapter = setupTopicRecycler(topicList, FeedScope.HOT_ALL);
        setupCityPieRecycler(cityPieList, FeedScope.HOT_ALL);
    }

    /**
     * Issues the four requests without waiting on one another. Each one updates its own part of
     * the screen on success.
     */
    private void loadData() {
        loadBanners(bannerPager, banners);
        loadTopics();
        loadCityPies();
        loadFirstPage();
    }

    public void loadTopics() {
        PalmPlanetApi.getCmnityTopics().subscribe(new BaseSubscriber<CmnityTopicBean>(activity) {

            @Override
            protected void onSuccess(CmnityTopicBean bean) {
                // setTopics receives the whole response list, then the adapter redraws every row.
                topicAdapter.setTopics(bean.getData(), true);
                topicAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem event) {
        // Every SearchItem is forwarded unfiltered, and the topic adapter handles the follow event
        // itself.
        topicAdapter.onFollowEvent(event);
    }

    @Override
    public void initData() {
        // Needs blogAdapter from initRecyclerView. The controller and the adapter share records,
        // and a retry restarts at the first page.
        presenter = new BlogPostListController(activity, swipeRefreshLayout, recyclerView, stateLayout,
                records, blogAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
        loadData();
    }

    @Override
    protected void initViews() {
        // blogAdapter must exist once this returns, since the header is added to it right after.
        super.initViews();
        // 创建 header
        blogAdapter.addHeaderView(createHeaderView());
        // 给 header 的 banner 加上数据
        setupLists();
        // 加上点击监听
        activity.setClickHideListener(ivPub, (int) (bounceMargin + 49));
        activity.addGoToTopButton((FrameLayout) findView(R.id.fl_parent), recyclerView);
    }

    @Override
    protected int getCurrentPage() {
        return presenter.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return blogAdapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first two cases open the full topic and city-pie lists. The last two switch the
            // sort order and reload.
            case R.id.tv_top_all_topic:
                CommunityHotTopicActivity.jumpToMe(activity);
                break;
            case R.id.tv_top_all_city_pie:
                CommunityHotCityPieActivity.jumpToMe(activity);
                break;
            case R.id.tv_new:
                sortType = "0";
                updateSortTab();

                break;
            case R.id.tv_hot:
                sortType = "1";
                updateSortTab();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getAdapter3().setEnableLoadMore(false);
        loadData();
    }

    @Override
    protected void requestData(int pageIndex, int pageSize) {
        // Passes the current sortType, so any page fetched after a tab switch follows the new
        // order.
        PalmPlanetApi.loadBlogsByOrder(activity, sortType, pageIndex, pageSize, presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cmnity_find;
    }

    @Override
    protected void initRecyclerView() {
        // Two columns of varying height. With the item animator removed, data changes redraw
        // without change animations.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpaceDecoration2(true, ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 10)));
        recyclerView.setItemAnimator(null);
        blogAdapter = new BlogPostCommunityAdapter(activity, records);
    }

    protected void setupBanner(RollPagerView bannerPager, List<HomeBannerTopBean.DataBean> datas) {
        // Does nothing if either the pager or the data list is null, which leaves the pager
        // without an adapter.
        if (bannerPager == null || datas == null) {
            return;
        }
        ColorPointHintView colorPointHintView = new ColorPointHintView(activity, getResources().getColor(R.color.mark),
                getResources().getColor(R.color.font_eb));
        bannerPager.setHintView(colorPointHintView);
        // The adapter receives the same datas list that loadBanners later refills.
        HomeBannerRollAdapter adapter = new HomeBannerRollAdapter(activity, bannerPager, datas);
        bannerPager.setAdapter(adapter);
    }

    public void loadBanners(RollPagerView bannerPager, List<HomeBannerTopBean.DataBean> datas) {
        PalmPlanetApi.getBannerTopMore().subscribe(new BaseSubscriber<HomeBannerTopBean>(activity) {
            @Override
            protected void onSuccess(HomeBannerTopBean bean) {
                // Clears and refills the list in place, then notifies the inner ViewPager's
                // adapter. The pager must already have an adapter, which setupBanner sets only
                // when both its arguments are non-null.
                datas.clear();
                datas.addAll(bean.getData());
                bannerPager.getViewPager().getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void loadCityPies() {
        PalmPlanetApi.getCityPieList().subscribe(new BaseSubscriber<CityPieListBean>(activity) {
            @Override
            protected void onSuccess(CityPieListBean bean) {
                // Refills the shared list in place and redraws the whole city-pie list. This calls
                // getCityPieList, while the attention fragment calls getCityPieListAlt.
                cities.clear();
                cities.addAll(bean.getData());
                cityPieList.getAdapter().notifyDataSetChanged();
            }
        });
    }

}
