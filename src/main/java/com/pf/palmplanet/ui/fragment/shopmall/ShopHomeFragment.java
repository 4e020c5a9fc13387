/*
 * Shows the shop mall home tab as a two-column, paged product grid under one header view that
 * holds the banner, module list, pavilions, a row of up to three activities and three product
 * tabs. initRecyclerView creates productAdapter, initViews adds the header to it and wires the
 * header's views, and initData builds pageLoader and then starts loading. loadAllData starts five
 * independent requests; each success callback fills only its own header section, and pageLoader
 * fills the shared products list. The selected tab sets category, which every product page request
 * sends. Vertical scroll is summed in scrollOffset and passed, with the tab layout, to the parent
 * ShopMallFragment so it can update its title.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopActivitiesBean;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallPlaceListActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopProvinceDetailActivity;
import com.pf.palmplanet.ui.adapter.home.HomeModuleAdapter;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.ui.fragment.home.HomeBaseFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.ShapeRectHintView;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.shop.ShopPavilionHolder;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop mall home tab: a header with banner, modules, pavilions, activity row and product tabs
 * above a two-column paged product grid. parentFragment is set by the one-argument constructor,
 * or taken from the parent fragment when the no-argument constructor was used, and is used on
 * every scroll.
 */
public class ShopHomeFragment extends HomeBaseFragment {
    /**
     * Also passed to pageLoader in initData, so binding must happen before initData runs.
     */
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Header views stay null until createHeaderView runs; the load callbacks write to them, so the
     * header must exist before any request returns.
     */
    RollPagerView bannerPager;
    RecyclerView moduleList;

    TextView moreButton;

    TransformersLayout<ShopPavilionsBean.DataBean> pavilionLayout;

    MyCommonTabLayout tabLayout;

    LinearLayout rootLayout, actionsLayout, firstTitleLayout, secondTitleLayout, thirdTitleLayout,
            secondActionLayout, firstContentLayout, secondContentLayout, thirdContentLayout;

    ImageView firstSubTagImage, firstIconImage, secondSubTagImage, secondIconImage, thirdSubTagImage, thirdIconImage;
    TextView firstActionTitle, secondActionTitle, thirdActionTitle;

    /**
     * These list instances are handed to the header widgets and adapters, so loads refill them in
     * place instead of replacing them.
     */
    List<HomeBannerTopBean.DataBean> banners = new ArrayList<>();
    List<HomeModuleBean.DataBean> modules = new ArrayList<>();
    List<ShopPavilionsBean.DataBean> pavilions = new ArrayList<>();

    /**
     * The same list is shared by productAdapter and pageLoader; pageLoader adds pages to it and
     * the adapter displays it.
     */
    private List<ProductListMultipleBean> products = new ArrayList<>();
    private ProductSwitchAdapter productAdapter;
    private PagedListLoader pageLoader;
    private ShopMallFragment parentFragment;

    /**
     * Order matters: the tab index chosen in setupTabs maps 0, 1 and anything higher to the
     * categories "recommend", "culling" and "new".
     */
    private String[] tabTitles = new String[]{"为你推荐", "精选商品", "新品上市"};

    /**
     * Starts at "recommend" to match tab 0, which setupTabs selects.
     */
    private String category = "recommend";
    /**
     * Running sum of dy in pixels since the list was last seen at the top.
     */
    private float scrollOffset;

    public ShopHomeFragment(ShopMallFragment fragment) {
        parentFragment = fragment;
    }

    /**
     * With this constructor, parentFragment is looked up lazily in updateParentTitle.
     */
    public ShopHomeFragment() {
    }

    /**
     * Inflates the header with the RecyclerView's parent for layout params only, without attaching
     * it, because the adapter adds it as a header; recyclerView and activity must already be set.
     */
    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_shop_home,
                (ViewGroup) recyclerView.getParent(), false);

        ImageView backgroundView = headerView.findViewById(R.id.iv_bg);

        bannerPager = headerView.findViewById(R.id.rpv_banner);
        moduleList = headerView.findViewById(R.id.rv_module);
        moreButton = headerView.findViewById(R.id.tv_more);

        pavilionLayout = headerView.findViewById(R.id.tfl);
        // The listener is added only here, so reloading pavilions does not stack listeners.
        pavilionLayout.addOnTransformersItemClickListener((position)-> onPavilionClick(position));

        tabLayout = headerView.findViewById(R.id.tabL_bottom);

        rootLayout = headerView.findViewById(R.id.ll_root);
        actionsLayout = headerView.findViewById(R.id.ll_root_actions);
        firstTitleLayout = headerView.findViewById(R.id.ll_action1_title);
        secondTitleLayout = headerView.findViewById(R.id.ll_action2_title);
        thirdTitleLayout = headerView.findViewById(R.id.ll_action3_title);
        firstContentLayout = headerView.findViewById(R.id.ll_action1_content);
        secondActionLayout = headerView.findViewById(R.id.ll_action2);
        secondContentLayout = headerView.findViewById(R.id.ll_action2_content);
        thirdContentLayout = headerView.findViewById(R.id.ll_action3_content);

        firstSubTagImage = headerView.findViewById(R.id.iv_ps_1);
        firstIconImage = headerView.findViewById(R.id.iv_ps_2);
        secondSubTagImage = headerView.findViewById(R.id.iv_gy_1);
        secondIconImage = headerView.findViewById(R.id.iv_gy_2);
        thirdSubTagImage = headerView.findViewById(R.id.iv_cx_1);
        thirdIconImage = headerView.findViewById(R.id.iv_cx_2);

        firstActionTitle = headerView.findViewById(R.id.tv_ps_title);
        secondActionTitle = headerView.findViewById(R.id.tv_gy_title);
        thirdActionTitle = headerView.findViewById(R.id.tv_cx_title);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pushes the header content below the status bar plus 105dp; for example, a 72px status
        // bar with 105dp converting to 315px gives a 387px top margin.
        params.topMargin = ScreenUtil.getStatusBarHeight(activity) + ScreenUtils2.dip2px(activity, 105);
        rootLayout.setLayoutParams(params);

        moreButton.setOnClickListener((view)-> onMoreClick(view));

        return headerView;
    }

    /**
     * An empty or null list hides the whole activity area; one or two items show only the first
     * activity; three or more show the first three and ignore the rest. For example, with size 2
     * the second row is GONE and the second item is never shown.
     */
    private void bindActivities(List<ShopActivitiesBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            actionsLayout.setVisibility(View.VISIBLE);
            ShopActivitiesBean.DataBean bean = list.get(0);
            ImageLoader.load2(activity, bean.getSubTag(), firstSubTagImage);
            ImageLoader.load2(activity, bean.getIcon(), firstIconImage);
            firstActionTitle.setText(bean.getName());
            HomeViewHelper.addGoodsItems(activity, bean.getGoods(), firstContentLayout);
            // setOnClickListener replaces the previous listener, so rebinding on refresh leaves
            // one listener per title.
            firstTitleLayout.setOnClickListener((view)-> onFirstActivityClick(bean, view));
            // The second and third activities share one row, so both are needed to show it
            if (list.size() < 3) {
                secondActionLayout.setVisibility(View.GONE);
            } else {
                secondActionLayout.setVisibility(View.VISIBLE);
                ShopActivitiesBean.DataBean secondBean = list.get(1);
                ImageLoader.load2(activity, secondBean.getSubTag(), secondSubTagImage);
                ImageLoader.load2(activity, secondBean.getIcon(), secondIconImage);
                secondActionTitle.setText(secondBean.getName());
                // The second and third activities use addActiveGoodsItems, while the first uses
                // addGoodsItems.
                HomeViewHelper.addActiveGoodsItems(activity, secondBean.getGoods(), secondContentLayout);
                secondTitleLayout.setOnClickListener((view)-> onSecondActivityClick(secondBean, view));

                ShopActivitiesBean.DataBean thirdBean = list.get(2);
                ImageLoader.load2(activity, thirdBean.getSubTag(), thirdSubTagImage);
                ImageLoader.load2(activity, thirdBean.getIcon(), thirdIconImage);
                thirdActionTitle.setText(thirdBean.getName());
                HomeViewHelper.addActiveGoodsItems(activity, thirdBean.getGoods(), thirdContentLayout);
                thirdTitleLayout.setOnClickListener((view)-> onThirdActivityClick(thirdBean, view));
            }
        } else {
            actionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the banner and module widgets to the still-empty lists before any data arrives.
     */
    private void setupHeader() {
        setupBanner(bannerPager, banners);
        setupModuleList(moduleList, modules);
        setupTabs();

        // INVISIBLE keeps the row's space until bindActivities sets it to VISIBLE or GONE.
        actionsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The item click listener is added once in createHeaderView, so reloads do not add more.
     */
    private void bindPavilions() {
        if (pavilions != null && pavilions.size() > 0) {
            pavilionLayout.setVisibility(View.VISIBLE);
            TransformersLayout<ShopPavilionsBean.DataBean> pavilionView = pavilionLayout;

            // load rebuilds the pavilion views from the list, creating a ShopPavilionHolder on
            // item_shop_place for each entry.
            pavilionView.load(pavilions, new TransformersHolderCreator<ShopPavilionsBean.DataBean>() {
                @Override
                public Holder<ShopPavilionsBean.DataBean> createHolder(View view) {
                    return new ShopPavilionHolder(activity, view);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_shop_place;
                }
            });
        } else {
            pavilionLayout.setVisibility(View.GONE);
        }
    }

    private void onMoreClick(View view) {
        ShopMallPlaceListActivity.jumpToMe(activity, "");
    }

    private void onFirstActivityClick(ShopActivitiesBean.DataBean bean,  View view) {
        BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
    }

    private void onSecondActivityClick(ShopActivitiesBean.DataBean bean, View view) {
        BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
    }

    private void onThirdActivityClick(ShopActivitiesBean.DataBean bean, View view) {
        BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
    }

    private void onPavilionClick(int position) {
        // The position indexes the same list that was passed to load, so it matches as long as
        // loadPavilions refills the list and reloads the layout together.
        ShopPavilionsBean.DataBean bean = pavilions.get(position);
        ShopProvinceDetailActivity.jumpToMe(activity, bean.getLocalPavilionId());
    }

    private void loadActivities() {
        PalmPlanetApi.getShopActivities().subscribe(new BaseSubscriber<ShopActivitiesBean>(activity) {
            @Override
            protected void onSuccess(ShopActivitiesBean result) {
                bindActivities(result.getData());
            }
        });
    }

    private void loadBanners() {
        PalmPlanetApi.getBannerTop().subscribe(new BaseSubscriber<HomeBannerTopBean>(activity) {
            @Override
            protected void onSuccess(HomeBannerTopBean result) {
                // The pager was set up with this list, so the list is refilled in place and then
                // the pager's adapter is told to redraw.
                banners.clear();
                banners.addAll(result.getData());
                bannerPager.getViewPager().getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void loadModules() {
        // Assumes setupModuleList installed a HomeModuleAdapter; this cast fails otherwise.
        HomeModuleAdapter moduleAdapter = (HomeModuleAdapter) moduleList.getAdapter();
        PalmPlanetApi.getHomeModuleList().subscribe(new BaseSubscriber<HomeModuleBean>(activity) {
            @Override
            protected void onSuccess(HomeModuleBean result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    // The list is shown when data arrives but never hidden here, so an empty
                    // result leaves the visibility unchanged.
                    moduleList.setVisibility(View.VISIBLE);
                }
                moduleAdapter.updateModules(result.getData(), true);
            }
        });
    }

    private void loadPavilions() {
        PalmPlanetApi.getShopPavilions().subscribe(new BaseSubscriber<ShopPavilionsBean>(activity) {
            @Override
            protected void onSuccess(ShopPavilionsBean result) {
                // Cleared first, so a refresh replaces the pavilions instead of appending
                // duplicates.
                pavilions.clear();
                pavilions.addAll(result.getData());
                bindPavilions();
            }
        });
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the top the sum restarts from that event's dy, so any drift is dropped; for
                // example, arriving at the top with dy -12 leaves -12.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                scrollOffset += dy;
                updateParentTitle();
            }
        });
    }

    /**
     * Resolves the parent lazily because the no-argument constructor leaves parentFragment unset;
     * a parent of any other type means the title is never updated.
     */
    private void updateParentTitle() {
        if (parentFragment == null && getParentFragment() instanceof ShopMallFragment) {
            parentFragment = (ShopMallFragment) getParentFragment();
        }
        if (parentFragment != null) {
            parentFragment.updateTitleByScroll(scrollOffset, tabLayout);
        }
    }

    public void scrollToTop() {
        // RadioGroup.check reports the first check twice, before this fragment has its views.
        if (recyclerView == null) return;
        // The offset is reset directly rather than waiting for scroll events to bring it back to
        // zero.
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        updateParentTitle();
    }

    protected void setupTabs() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Every tab uses the same pair of drawables; only the title differs.
        for (int j = 0; j < tabTitles.length; j++) {
            tabs.add(new TabLayoutEntity(tabTitles[j], R.drawable.wave,
                    R.drawable.shape_trprent_26_8));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setCurrentTab(0);
        tabLayout.setTextUnselectsize(14f);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every selection, even of the same category again, reloads from the first page;
                // reselecting a tab does nothing.
                if (position == 0) {
                    category = "recommend";
                } else if (position == 1) {
                    category = "culling";
                } else {
                    category = "new";
                }
                loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initData() {
        // Retry requests only products, not the header sections.
        pageLoader = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView,
                stateLayout, products, productAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                requestData(0, 1);
            }

            @Override
            public void onEmpty() {
            }
        });
        // Runs after pageLoader exists, because product requests report their results through it.
        loadAllData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.bg));

        addScrollListener();
        // productAdapter comes from initRecyclerView, and the header must be created before
        // setupHeader uses its views.
        productAdapter.addHeaderView(createHeaderView());
        setupHeader();
    }

    public void loadAllData() {
        // The five requests run at the same time, and their callbacks can arrive in any order.
        loadBanners();
        loadModules();
        loadPavilions();
        loadActivities();
        loadFirstPage();
    }

    @Override
    protected int getCurrentPage() {
        // pageLoader is null until initData runs, so this must not be called earlier.
        return pageLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return productAdapter;
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while everything reloads from scratch.
        getAdapter3().setEnableLoadMore(false);
        loadAllData();
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Sends whichever category the last tab selection set; results go to pageLoader.
        PalmPlanetApi.loadShopHomeGoods(activity, category, page, pageSize, pageLoader);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new GridSpaceDecoration2(
                ScreenUtils2.dip2px(activity, 15f),
                ScreenUtils2.dip2px(activity, 9f)));
        productAdapter = new ProductSwitchAdapter(activity, products, true, false);
        // Every product takes one of the two columns.
        productAdapter.setSpanSizeLookup((gridLayoutManager, position) -> 1);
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
    protected void handleArguments(Bundle arguments) {

    }

    /**
     * Calls the base setup and then replaces its hint view with a rectangle hint in the yellow and
     * font_eb colors; it acts on bannerPager, which is the view setupHeader passes in.
     */
    @Override
    protected void setupBanner(RollPagerView rollPagerView, List<HomeBannerTopBean.DataBean> list) {
        super.setupBanner(rollPagerView, list);
        bannerPager.setHintView(new ShapeRectHintView(activity,
                activity.getResources().getColor(R.color.yellow),
                activity.getResources().getColor(R.color.font_eb)));
    }
}
