/*
 * Abstract base for home page fragments that fills shared widgets: a banner carousel, a horizontal
 * module strip, a two-tab news block and a three-column itinerary grid. The setup methods create
 * layout managers and adapters over lists the caller passes in. The load methods then fetch from
 * PalmPlanetApi and push results into those same lists or adapters. Each load therefore needs its
 * matching setup to have run first, because it reads the adapter back from the view and casts it.
 * Results arrive through BaseSubscriber.onSuccess bound to the host activity, and subclasses can
 * override getCityId to choose the city passed to the news list.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledLinearLayoutManager;
import cn.rallera.cplibrary.widget.recycler.decoration.GridSpacingItemDecoration;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.model.dnation.DnationItineraryBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.ui.activity.destination.DenationNewsActivity;
import com.pf.palmplanet.ui.adapter.destination.DenationRecommendAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeBannerRollAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeModuleAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeNewsAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.ShapeRectHintView;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.List;

/**
 * class: HomeBaseFragment
 * description: 主页加载属性的封装
 **/
public abstract class HomeBaseFragment extends BaseRecyclerListFragment {
    /**
     * 加载banner
     *
     * @param roller 轮播控件
     * @param data   banner的数据
     */
    public void loadBanner(final RollPagerView roller, final List<HomeBannerTopBean.DataBean> data) {
        // The adapter made in setupBanner wraps this same list object, so refilling the list in
        // place and notifying the pager's adapter redraws the carousel without replacing the
        // adapter.
        PalmPlanetApi.getHomeBanner()
                .subscribe(new BaseSubscriber<HomeBannerTopBean>(activity) {
                    @Override
                    protected void onSuccess(HomeBannerTopBean mData) {
                        // Clearing before addAll makes a repeated load replace the banners instead
                        // of appending a second copy.
                        data.clear();
                        data.addAll(mData.getData());
                        roller.getViewPager().getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载banner
     *
     * @param roller 轮播控件
     * @param data   banner的数据
     */
    public void loadBannerIfEmpty(final RollPagerView roller, final List<HomeBannerTopBean.DataBean> data) {
        // Any existing item skips the request, so the carousel keeps its content. Unlike
        // loadBanner, this uses the getBannerTopAlt2 endpoint.
        if (data.size() > 0) return;
        PalmPlanetApi.getBannerTopAlt2()
                .subscribe(new BaseSubscriber<HomeBannerTopBean>(activity) {
                    @Override
                    protected void onSuccess(HomeBannerTopBean mData) {
                        data.clear();
                        data.addAll(mData.getData());
                        roller.getViewPager().getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载模块
     *
     * @param rv       加载到哪
     * @param tabIndex 为0时与其他值请求的接口不同
     */
    public void loadModules(final RecyclerView rv, final int tabIndex) {
        // The strip is made visible before the request is sent, not only once data arrives.
        rv.setVisibility(View.VISIBLE);
        // The cast needs setupModuleList to have been called on this rv first.
        final HomeModuleAdapter adapter = (HomeModuleAdapter) rv.getAdapter();
        // A tabIndex of 0 requests getHomeModules and any other value requests getModuleList. Both
        // pass the result to updateModules with the same true flag.
        if (tabIndex == 0) {
            PalmPlanetApi.getHomeModules()
                    .subscribe(new BaseSubscriber<HomeModuleBean>(activity) {
                        @Override
                        protected void onSuccess(HomeModuleBean bean) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                rv.setVisibility(View.VISIBLE);
                            }
                            adapter.updateModules(bean.getData(), true);
                        }
                    });
        } else {
            PalmPlanetApi.getModuleList()
                    .subscribe(new BaseSubscriber<HomeModuleBean>(activity) {
                        @Override
                        protected void onSuccess(HomeModuleBean bean) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                rv.setVisibility(View.VISIBLE);
                            }
                            adapter.updateModules(bean.getData(), true);
                        }
                    });
        }

    }


    /**
     * 加载新闻
     *
     * @param rv       加载到哪个容器里面
     * @param tabIndex
     */
    public void loadOverseasNews(final RecyclerView rv, final int tabIndex) {
        // Only tabIndex 1 sends a request; for any other value the adapter is left as it is.
        final HomeNewsAdapter adapter = (HomeNewsAdapter) rv.getAdapter();
        if (tabIndex == 1) {
            PalmPlanetApi.getOverseasNews()
                    .subscribe(new BaseSubscriber<HomeOverseasNewsBean>(activity) {
                        @Override
                        protected void onSuccess(HomeOverseasNewsBean bean) {
                            List<HomeOverseasNewsBean.DataBean> newsList = bean.getData();
                            adapter.updateNews(newsList, true);
                        }
                    });
        }
    }

    /**
     * 加载新闻
     *
     * @param rv       加载到哪个容器里面
     * @param tabIndex
     */
    public void loadNewsByCity(final RecyclerView rv, final int tabIndex, final String cityId) {
        final HomeNewsAdapter adapter = (HomeNewsAdapter) rv.getAdapter();
        // A tabIndex of 1 loads the general overseas news and does not use cityId. Any other value
        // loads news for cityId through getOverseasNewsByCode.
        if (tabIndex == 1) {
            PalmPlanetApi.getOverseasNews()
                    .subscribe(new BaseSubscriber<HomeOverseasNewsBean>(activity) {
                        @Override
                        protected void onSuccess(HomeOverseasNewsBean bean) {
                            List<HomeOverseasNewsBean.DataBean> newsList = bean.getData();
                            adapter.updateNews(newsList, true);
                        }
                    });
        } else {
            PalmPlanetApi.getOverseasNewsByCode(cityId)
                    .subscribe(new BaseSubscriber<HomeOverseasNewsBean>(activity) {
                        @Override
                        protected void onSuccess(HomeOverseasNewsBean bean) {
                            List<HomeOverseasNewsBean.DataBean> newsList = bean.getData();
                            adapter.updateNews(newsList, true);
                        }
                    });
        }
    }


    @Override
    public void loadFirstPage() {
        // The first page is requested from the base list class with arguments 0 and 1.
        requestData(0, 1);
    }

    /**
     * 设置banner
     *
     * @param roller 轮播控件
     * @param data   banner的数据
     */
    protected void setupBanner(final RollPagerView roller, List<HomeBannerTopBean.DataBean> data) {
        // If either argument is null nothing is set up, and loadBanner depends on the adapter set
        // here.
        if (roller != null && data != null) {
            roller.setHintView(new ShapeRectHintView(
                    activity,
                    activity.getResources().getColor(R.color.mark),
                    activity.getResources().getColor(R.color.font_eb)));
            // The adapter takes the caller's list, which loadBanner and loadBannerIfEmpty later
            // refill in place.
            HomeBannerRollAdapter adapter = new HomeBannerRollAdapter(activity, roller, data);
            roller.setAdapter(adapter);
        }
    }

    protected void setupModuleList(RecyclerView rv, List<HomeModuleBean.DataBean> data) {
        if (rv != null) {
            // The module strip scrolls horizontally and is not reversed.
            rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            HomeModuleAdapter adapter = new HomeModuleAdapter(activity, data);
            rv.setAdapter(adapter);
        }
    }

    /**
     * 设置新闻资讯Tab
     *
     * @param view    新闻父容器
     * @param rg      新闻资讯切换Tab
     * @param newsBen 新闻
     */
    protected void setupNewsTabs(View view, final RadioGroup rg, final List<HomeOverseasNewsBean.DataBean> newsBen) {
        // A null RadioGroup returns before anything is set up, so the news list then gets no
        // adapter and loadOverseasNews cannot cast one.
        if (rg == null) return;
        // The views are looked up under the given parent view; setupNewsTabsFromSelf does the same
        // lookup through the fragment's own findView.
        final RadioButton rbNews = view.findViewById(R.id.rb_news);
        final RadioButton rbInfo = view.findViewById(R.id.rb_info);
        final RecyclerView rvNews = view.findViewById(R.id.rv_news);
        TextView tvAll = view.findViewById(R.id.tv_all);

        // The checked tab is drawn at 18sp in bold and the other at 14sp in normal weight.
        // Choosing the info tab makes the list INVISIBLE, so it still keeps its space in the
        // layout.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_news:
                    rbNews.setTextSize(18);
                    rbInfo.setTextSize(14);
                    rvNews.setVisibility(View.VISIBLE);
                    HomeViewHelper.setTextBold(rbNews, true);
                    HomeViewHelper.setTextBold(rbInfo, false);
                    break;
                case R.id.rb_info:
                    rbNews.setTextSize(14);
                    rbInfo.setTextSize(18);
                    rvNews.setVisibility(View.INVISIBLE);
                    HomeViewHelper.setTextBold(rbNews, false);
                    HomeViewHelper.setTextBold(rbInfo, true);
                    break;
            }
        });
        // The listener is attached first so that this check applies the news-tab styling whenever
        // it changes the checked button.
        rg.check(R.id.rb_news);
        ScrollEnabledLinearLayoutManager layoutManager = new ScrollEnabledLinearLayoutManager(activity);
        // Scrolling is turned off on this list's own layout manager.
        layoutManager.setScrollEnabled(false);
        rvNews.setLayoutManager(layoutManager);
        // The adapter's flag is true only when the binding target is a GlobeFragment.
        rvNews.setAdapter(new HomeNewsAdapter(activity, getBindingTarget() instanceof GlobeFragment, newsBen));
        // The 15 dp and 8 dp spacings are converted to pixels for the current screen.
        rvNews.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 8)));
        // The intent is built once here, so it carries the value getCityId returns at setup time;
        // a later change reaches the news list only if setup runs again.
        Intent intent = new Intent();
        intent.putExtra("cityId", getCityId());
        tvAll.setOnClickListener(v -> onAllNewsClick(intent, v));
    }

    /**
     * 设置新闻资讯Tab
     *
     * @param rg      新闻资讯切换Tab
     * @param newsBen 新闻
     */
    protected void setupNewsTabsFromSelf(final RadioGroup rg, final List<HomeOverseasNewsBean.DataBean> newsBen) {
        // The same steps as setupNewsTabs, except that views are found through the fragment's
        // findView and the "all" button goes through onNewsMoreClick.
        if (rg == null) return;
        final RadioButton rbNews = (RadioButton) findView(R.id.rb_news);
        final RadioButton rbInfo = (RadioButton) findView(R.id.rb_info);
        final RecyclerView rvNews = (RecyclerView) findView(R.id.rv_news);
        TextView tvAll = (TextView) findView(R.id.tv_all);

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_news:
                    rbNews.setTextSize(18);
                    rbInfo.setTextSize(14);
                    rvNews.setVisibility(View.VISIBLE);
                    HomeViewHelper.setTextBold(rbNews, true);
                    HomeViewHelper.setTextBold(rbInfo, false);
                    break;
                case R.id.rb_info:
                    rbNews.setTextSize(14);
                    rbInfo.setTextSize(18);
                    rvNews.setVisibility(View.INVISIBLE);
                    HomeViewHelper.setTextBold(rbNews, false);
                    HomeViewHelper.setTextBold(rbInfo, true);
                    break;
            }
        });
        rg.check(R.id.rb_news);
        ScrollEnabledLinearLayoutManager layoutManager = new ScrollEnabledLinearLayoutManager(activity);
        layoutManager.setScrollEnabled(false);
        rvNews.setLayoutManager(layoutManager);
        rvNews.setAdapter(new HomeNewsAdapter(activity, getBindingTarget() instanceof GlobeFragment, newsBen));
        rvNews.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 8)));
        Intent intent = new Intent();
        intent.putExtra("cityId", getCityId());
        tvAll.setOnClickListener(v -> onNewsMoreClick(intent, v));
    }

    /**
     * 主页相对的行程的展示
     *
     * @param list 关联的数据展示
     */
    protected void setupItineraryGrid(RecyclerView rv, List<DnationItineraryBean.DataBean> list) {
        // A three-column grid. Nested scrolling is off so the grid moves with the page, and it
        // does not take focus in touch mode.
        rv.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 3));
        rv.setNestedScrollingEnabled(false);
        rv.setFocusableInTouchMode(false);
        // All four spacing values are given in dp (15, 0, 7 and 8) and converted to pixels before
        // they are passed in.
        rv.addItemDecoration(new GridSpacingItemDecoration(
                ScreenUtils2.dip2px(activity, 15),
                0,
                ScreenUtils2.dip2px(activity, 7),
                ScreenUtils2.dip2px(activity, 8)));
        DenationRecommendAdapter adapter = new DenationRecommendAdapter(activity, list);
        rv.setAdapter(adapter);
    }

    /**
     * 进入新闻列表
     *
     * @param intent
     * @param v
     */
    private void onNewsMoreClick(Intent intent, View v) {
        // Opens the news list with the intent that already holds the "cityId" extra.
        jumpToActivity(intent, DenationNewsActivity.class);
    }

    /**
     * 进入新闻列表
     *
     * @param intent
     * @param view
     */
    private void onAllNewsClick(Intent intent, View view) {
        // Like onNewsMoreClick, this opens DenationNewsActivity with the prepared intent.
        jumpToActivity(intent, DenationNewsActivity.class);
    }

    /**
     * 传给新闻列表的城市ID
     *
     * @return 城市ID
     */
    protected String getCityId() {
        // Subclasses override this to supply the value sent as the "cityId" extra to the news
        // list.
        return "";
    }
}
