/*
 * Builds the shop home page that sits under a header bar owned by the host activity. It fills the
 * top entries, two action rows and a three-tab strip, starts four API requests and sets up a
 * two-column product grid. initViews pushes the content below the status bar and header, then
 * finds that header bar in the activity. The scroll listener on nestScrollView reshapes the bar as
 * the page scrolls: the search box narrows and rises, icons and text switch between a white set
 * and a dark set, and the bar's background fades in. initData then builds the paged loader from
 * the list, adapter and views, and calls loadAllData.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopActivitiesBean;
import com.pf.palmplanet.model.shopmall.ShopHomeTopBean;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.model.shopmall.ShopPlaceBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.shopmall.ShopCarActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallProductDetailActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.ui.fragment.home.HomeBaseFragment;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.zaaach.transformerslayout.TransformersLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeFragment1 extends HomeBaseFragment {


    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.rpv_banner)
    RollPagerView rpvBanner;
    @Bind(R.id.nestScrollView)
    NestedScrollView nestScrollView;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tfl) // 各地馆
    TransformersLayout<ShopPlaceBean> tfl;
    @Bind(R.id.ll_action1_content)
    LinearLayout llPs;
    @Bind(R.id.ll_action2_content)
    LinearLayout llActive;
    @Bind(R.id.tabL_bottom)
    MyCommonTabLayout tabLBottom;

    /**
     * Handed both to the adapter and to the paged loader, so each of them holds whatever reference
     * this field has when it is built.
     */
    private List<ProductListMultipleBean> products;
    private ProductSwitchAdapter productAdapter;
    /**
     * Assigned only in initData. getCurrentPage reads it, so that method must not run before
     * initData.
     */
    private PagedListLoader pageHelper;

    /**
     * One bottom tab is created for each entry, in this order, and tab 0 starts selected.
     */
    private String[] tabTitles = new String[]{"为你推荐", "精选商品", "新品上市"};

    /**
     * The search box's own layout params object. The scroll handler changes it in place and
     * reapplies it on every scroll event.
     */
    private ViewGroup.MarginLayoutParams searchParams;
    /**
     * Pixel bounds for the search box's top margin and width. initScrollListener computes them
     * once, and the scroll handler clamps to the minimums.
     */
    private float titleMinTop;
    private float titleMaxTop;
    private float titleMaxWidth;
    private float titleMinWidth;

    /**
     * Header bar from the host activity, not from this fragment's view. Its background is
     * recoloured and faded on scroll.
     */
    private View titleBar;
    ImageView ivToTop, ivShopCar;

    @Override
    public void initData() {
        // The loader receives productAdapter and products as they stand at this call, so both must
        // be assigned before initData runs.
        pageHelper = new PagedListLoader<>(activity, swipeRefreshLayout,
                recyclerView, stateLayout, products,
                productAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout,
                        EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // A retry goes through requestData, which in this class only stops the refresh
                // indicator.
                requestData(0, 1);
            }
        });
        loadAllData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adjustRootMargin();

        // These icons are looked up in rootView, which BaseFragment sets before initViews.
        ivToTop = rootView.findViewById(R.id.iv_toTop);
        ivShopCar = rootView.findViewById(R.id.iv_shopCar);
        // The title bar is the host's header above this page, which adjustRootMargin leaves room for.
        titleBar = activity.findViewById(R.id.rl_home_title);

        initEvents();
        initTopEntries();
        initPlaces();
        initBottomTabs();
        // Must come after titleBar and ivShopCar are assigned above, because the listener setup
        // reads both of them.
        initScrollListener();
    }

    /**
     * Starts the banner, module, pavilion and activity requests in turn. Each one is handled by
     * its own BaseSubscriber tied to activity.
     */
    public void loadAllData() {
        requestBanners();
        requestModules();
        requestPavilions();
        requestActivities();
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected int getCurrentPage() {
        return pageHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return productAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initRecyclerView() {
        // Two columns. Because the span lookup below returns 1 for every position, each product
        // takes one column, so they sit two to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        productAdapter = new ProductSwitchAdapter(activity, products,
                false, false);
        productAdapter.setSpanSizeLookup((gridLayoutManager, position) -> 1);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every position opens the same ShopMallProductDetailActivity.
                jumpToActivity(ShopMallProductDetailActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    private void initEvents() {

    }

    private void initTopEntries() {
        List<String> titles = new ArrayList<>();
        // Four labels, "0" to "3". The same list is passed to both llPs and llActive.
        for (int i = 0; i < 4; i++) {
            titles.add(i + "");
        }
        HomeViewHelper.addShopTopItems(activity, ShopHomeTopBean.getTopList(), llTop);
        HomeViewHelper.addPsItems(activity, titles, llPs);
        HomeViewHelper.addActiveItems(activity, titles, llActive);
    }

    private void initPlaces() {
        // Four places, each with a province name and the same image.
        List<ShopPlaceBean> pavilions = new ArrayList<>();
        String imgUrl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.jj20.com%2Fup%2Fallimg%2Ftp05%2F19100215045a245-0-lp.jpg&refer=http%3A%2F%2Fimg.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1635150447&t=ea6eb6360eae6fde0113b0f12789c2fe";
        pavilions.add(new ShopPlaceBean("安徽省", imgUrl));
        pavilions.add(new ShopPlaceBean("江苏省", imgUrl));
        pavilions.add(new ShopPlaceBean("湖南省", imgUrl));
        pavilions.add(new ShopPlaceBean("浙江省", imgUrl));
    }

    private void requestActivities() {
        PalmPlanetApi.getShopActivities().subscribe(new BaseSubscriber<ShopActivitiesBean>(activity) {
            @Override
            protected void onSuccess(ShopActivitiesBean shopActivitiesBean) {

            }
        });
    }

    private void requestBanners() {
        PalmPlanetApi.getBannerTop().subscribe(new BaseSubscriber<HomeBannerTopBean>(activity) {
            @Override
            protected void onSuccess(HomeBannerTopBean homeBannerTopBean) {

            }
        });
    }

    private void requestModules() {
        PalmPlanetApi.getHomeModuleList().subscribe(new BaseSubscriber<HomeModuleBean>(activity) {
            @Override
            protected void onSuccess(HomeModuleBean homeModuleBean) {

            }
        });
    }

    private void requestPavilions() {
        PalmPlanetApi.getShopPavilions().subscribe(new BaseSubscriber<ShopPavilionsBean>(activity) {
            @Override
            protected void onSuccess(ShopPavilionsBean shopPavilionsBean) {

            }
        });
    }


    private void adjustRootMargin() {
        // Replaces llRoot's layout params outright with RelativeLayout ones that fill both
        // dimensions, so its parent must be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Status bar height plus 105dp leaves room for the header bar above the page. For example,
        // a 24px status bar plus 315px for 105dp gives a 339px top margin.
        params.topMargin = ScreenUtil.getStatusBarHeight(activity) + ScreenUtils2.dip2px(activity, 105);
        llRoot.setLayoutParams(params);
    }

    private void initScrollListener() {

        TextView tvSearch = titleBar.findViewById(R.id.tv_search);
        RadioButton rbShop = titleBar.findViewById(R.id.rb_shop);
        RadioButton rbFind = titleBar.findViewById(R.id.rb_find);
        ImageView ivTitleLeft = titleBar.findViewById(R.id.iv_title_left);
        ImageView ivTitleCenter = titleBar.findViewById(R.id.iv_title_center);
        ImageView ivTitleRight = titleBar.findViewById(R.id.iv_title_right);

        // The cast requires tvSearch's params to carry margins; the scroll handler rewrites
        // topMargin, leftMargin and width on this object.
        searchParams = (ViewGroup.MarginLayoutParams) tvSearch.getLayoutParams();

        titleMinTop = ScreenUtils2.dip2px(activity, 14);
        titleMaxTop = ScreenUtils2.dip2px(activity, 61);
        // The search box runs from 30dp narrower than the screen down to 263dp narrower, so the
        // width can shrink by at most 233dp.
        titleMaxWidth = ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 30);
        titleMinWidth = ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 138) - ScreenUtils2.dip2px(activity, 125);
        float eventPaddingRight = ScreenUtils2.dip2px(activity, 11.5f);

        nestScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is scaled by 0.65, and then the width shrinks by 4 times that and the
                // top by 0.4 times that, i.e. 2.6px and 0.26px per scrolled pixel. For example,
                // scrollY 100 gives totalScroll 65, taking 260px off the width and 26px off the
                // top margin.
                float totalScroll = scrollY * 0.65f;

                float nowWidth = titleMaxWidth - totalScroll * 4;
                float nowTop = titleMaxTop - totalScroll * 0.4f;

                // Above 50px of raw scroll the bar turns white and the search box takes the other
                // shape; at 50 or below both go back.
                if (scrollY > 50) {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    tvSearch.setBackgroundResource(R.drawable.shape_bgf7_c18);
                } else {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.translucency));
                    tvSearch.setBackgroundResource(R.drawable.shape_bgwhite_c18);
                }

                // The back-to-top icon shows once scrollY reaches the tab strip's top, relative to
                // its parent, plus 52dp minus 19dp, i.e. 33dp past it.
                if (scrollY >= (tabLBottom.getTop() + ScreenUtils2.dip2px(activity, 52)) - ScreenUtils2.dip2px(activity, 19)) {
                    ivToTop.setVisibility(View.VISIBLE);

                } else {
                    ivToTop.setVisibility(View.GONE);
                }


                // Clamping keeps the box from shrinking or rising past its minimums, however far
                // the page scrolls.
                if (nowWidth < titleMinWidth)
                    nowWidth = titleMinWidth;
                if (nowTop < titleMinTop)
                    nowTop = titleMinTop;


                // After the clamp, this holds only while the width sits at its minimum. Where
                // dip2px returns its argument, the 233 width gap closes near scrollY 89.6, well
                // before the 47 top gap closes near 180.8, so the icons switch to the dark set
                // before the fade finishes.
                if (nowWidth <= titleMinWidth) {
                    rbShop.setTextColor(getResources().getColor(R.color.font_19));
                    rbFind.setTextColor(getResources().getColor(R.color.font_19));

                    ivTitleLeft.setImageResource(R.drawable.title_order);
                    ivTitleCenter.setImageResource(R.drawable.info_black);
                    ivTitleRight.setImageResource(R.drawable.more_black);

                    HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_orange, rbShop, 0);
                    HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_orange, rbFind, 0);

                    DrawableUtil.setTextDrawable(activity,
                            activity.getResources().getDrawable(R.drawable.search_gray), tvSearch, 5);
                } else {
                    rbShop.setTextColor(getResources().getColor(R.color.white));
                    rbFind.setTextColor(getResources().getColor(R.color.white));

                    ivTitleLeft.setImageResource(R.drawable.order_white);
                    ivTitleCenter.setImageResource(R.drawable.home_info);
                    ivTitleRight.setImageResource(R.drawable.more_white);

                    HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_white, rbShop, 0);
                    HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_white, rbFind, 0);

                    DrawableUtil.setTextDrawable(activity,
                            activity.getResources().getDrawable(R.drawable.search_orange), tvSearch, 5);
                }

                // While the top is above its minimum, alpha is 255 minus 255*nowTop/titleMaxTop,
                // which gives 0 (transparent) at scrollY 0. Once the top is clamped, topRatio
                // becomes 0 and alpha jumps to 255; with 14 and 61 the last unclamped value is
                // about 197. This is set after the colour calls above, so the fade is the last
                // change made to the background on each event.
                float topRatio = nowTop == titleMinTop ? 0 : nowTop;
                float nowAlpha = 255 * topRatio / titleMaxTop;
                titleBar.getBackground().setAlpha(255 - (int) nowAlpha);

                // The left margin is fixed at 20dp; only the top margin and width follow the
                // scroll. Reapplying the params makes the new values take effect.
                searchParams.topMargin = (int) nowTop;
                searchParams.leftMargin = ScreenUtils2.dip2px(activity, 20);
                searchParams.width = (int) nowWidth;
                tvSearch.setLayoutParams(searchParams);

            }
        });

        // The cart icon opens ShopCarActivity.
        ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(ShopCarActivity.class);
            }
        });

    }

    protected void initBottomTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One tab per title.
        for (int i = 0; i < tabTitles.length; i++) {
            // The launcher icon is used for both the selected and unselected states of every tab.
            mTabEntities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }

        tabLBottom.setTabData(mTabEntities);
        tabLBottom.setCurrentTab(0);
        // Only the unselected text size is set here, to 14.
        tabLBottom.setTextUnselectsize(14);

        tabLBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
    }

}
