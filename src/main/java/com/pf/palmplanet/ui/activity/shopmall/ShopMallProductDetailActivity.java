/*
 * Shows a product page as a two-column recycler list with a header that holds coupons, specs,
 * reviews and a recommend title, all inside one NestedScrollView. A three-tab bar in the top strip
 * and the scroll position drive each other: picking a tab scrolls to a section, and scrolling
 * selects the tab for the section on screen. The tabSelectSyncEnabled flag stops that from
 * looping; a tab pick turns it off and the next finger-down turns it back on. Both directions rely
 * on titleOffset from initData and on the header views found in initHeader. Header taps open
 * bottom popups through one shared XPopup builder.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.XPopup;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.common.BenefitType;
import com.pf.palmplanet.common.LayoutMode;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.BottomListBean;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.ui.adapter.shopmall.ProductEvaluateAdapter;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.DividerDecoration;
import com.pf.palmplanet.widget.popup.ProductBottomListPopup;
import com.pf.palmplanet.widget.popup.ProductSpecificPopup;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ShopMallProductDetailActivity extends BaseRecyclerListActivity implements View.OnClickListener {

    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.ll_top1)
    LinearLayout llTop1;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tl_top)
    MyCommonTabLayout tlTop;
    @Bind(R.id.tv_addCar)
    TextView tvAddCar;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.tv_car)
    TextView tvCar;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_store)
    TextView tvStore;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.nestScrollView)
    NestedScrollView nestScrollView;
    private View headerView;
    private ProductSwitchAdapter switchAdapter;
    /**
     * The same list backs switchAdapter, the paged loader and the span lookup, so a position in
     * the lookup indexes this list directly.
     */
    private List<ProductListMultipleBean> productList = ProductListMultipleBean.getProductList();

    private LinearLayout evaluateLayout, addressLayout;
    private TextView specificText,recommendText,paramsText,safeText;
    private RecyclerView evaluateRecyclerView;
    private ProductEvaluateAdapter evaluateAdapter;
    /**
     * Built in initViews and read by getCurrentPage, so getCurrentPage only works once initViews
     * has run.
     */
    private PagedListLoader listLoader;

    /**
     * Shared by every popup in onClick; the dark theme and shadow options set in the constructor
     * reach each popup through asCustom.
     */
    private XPopup.Builder popupBuilder;
    /**
     * Tab positions 0, 1 and 2 follow this order and match the index cases in scrollToSection and
     * the ranges in the scroll listener.
     */
    private String[] tabTitles = {"商品", "评价", "为你推荐"};



    /**
     * Runs at construction, before onCreate, so the builder is created before any click handler
     * can reach popupBuilder.asCustom.
     */
    public ShopMallProductDetailActivity() {
        popupBuilder = new XPopup.Builder(getSelf());
        popupBuilder.isDarkTheme(true);
        popupBuilder.hasShadowBg(Boolean.TRUE);
    }

    /**
     * visible shows a white top strip with the tab bar; otherwise the strip is transparent and the
     * tabs are hidden but still take their space.
     */
    private void updateTopBar(Activity activity, boolean visible) {
        if (visible) {
            llTop1.setBackgroundColor(activity.getResources().getColor(R.color.white));
            tlTop.setVisibility(View.VISIBLE);
        } else {
            llTop1.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            // Puts alpha back to 1 because the scroll listener lowers it past 100; without this
            // the fade set while scrolled down would stay once the user scrolls back up.
            llTop1.setAlpha(1f);
            tlTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 控制滚动联动效果的开关,防止频繁触发滚动事件
     */
    protected boolean tabSelectSyncEnabled = true;

    /**
     * 滚动到指定区域
     */
    private void scrollToSection(int index) {
        // 禁用tab选中监听，避免循环触发
        tabSelectSyncEnabled = false;

        // Index 0 jumps straight to the top, while 1 and 2 animate. Example: titleOffset 330 and
        // an evaluate section top of 1200 give a target of 870, so the section sits just under the
        // title bar. Any other index only clears the sync flag.
        if (index == 0) {
            nestScrollView.fullScroll(View.FOCUS_UP);
        } else if (index == 1) {
            nestScrollView.smoothScrollTo(0, evaluateLayout.getTop() - titleOffset);
        } else if (index == 2) {
            // The extra 20 (through dip2px) lands a bit above the recommend title; the scroll
            // listener uses the same threshold, so tab 2 stays selected on arrival.
            nestScrollView.smoothScrollTo(0, recommendText.getTop() - titleOffset - ScreenUtils2.dip2px(getSelf(), 20));
        }

    }

    /**
     * Reads from headerView, so it needs initHeader's inflation to have run first.
     */
    private void bindBanner() {
        Banner banner = headerView.findViewById(R.id.banner);
    }

    private void initHeader() {
        // The recycler's parent is passed for layout parameters only; false keeps the header
        // unattached until addHeaderView places it in the list.
        headerView = getLayoutInflater().inflate(R.layout.header_product_detail, (ViewGroup) recyclerView.getParent(), false);

        bindBanner();
        TextView couponText = headerView.findViewById(R.id.tv_coupon);
        FlexboxLayout couponLayout = headerView.findViewById(R.id.fbl_coupon);
        LinearLayout attributesLayout = headerView.findViewById(R.id.ll_product_attributes);
        evaluateLayout = headerView.findViewById(R.id.ll_evaluate);
        specificText = headerView.findViewById(R.id.tv_specific);
        addressLayout = headerView.findViewById(R.id.ll_address);
        recommendText = headerView.findViewById(R.id.tv_recommend);
        paramsText = headerView.findViewById(R.id.tv_params);
        safeText = headerView.findViewById(R.id.tv_safe);

        // These header views report to onClick below, not to onViewClicked, which only handles the
        // bound bottom and title views.
        couponText.setOnClickListener(this);
        specificText.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        paramsText.setOnClickListener(this);
        safeText.setOnClickListener(this);

        // Three sample tags whose last character is 0, 1 and 2.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            strings.add("满5减" + i);
        }
        HomeViewHelper.addRedTags(getSelf(), strings, couponLayout, true);

        evaluateRecyclerView = headerView.findViewById(R.id.rv_evaluate);
        // With nested scrolling off, the outer NestedScrollView does all scrolling, so its scrollY
        // is what the tab sync reads.
        evaluateRecyclerView.setNestedScrollingEnabled(false);
        evaluateRecyclerView.setFocusableInTouchMode(false);
        evaluateRecyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.VERTICAL, false));
        evaluateRecyclerView.addItemDecoration(new DividerDecoration(getSelf()));

        // Three empty strings give the adapter three rows.
        ArrayList<String> evaluates = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            evaluates.add("");
        }
        evaluateAdapter = new ProductEvaluateAdapter(getSelf(), evaluates);
        evaluateRecyclerView.setAdapter(evaluateAdapter);

        // Must come after the lookups above, because the scroll listener reads evaluateLayout and
        // recommendText on every scroll.
        setupScrollBehavior(getSelf(), 200);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setupScrollBehavior(Activity activity, float alphaDistance) {
        // 初始化状态
        llTop1.setVisibility(View.VISIBLE);
        tlTop.setVisibility(View.INVISIBLE);
        updateTopBar(activity, false);

        nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,
                                       int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below 100 pixels of scroll the strip stays transparent; from 100 on it turns
                // white and fades with scroll.
                if (scrollY >= 100) {
                    updateTopBar(activity, true);
                    // Alpha is scrollY over dip2px of alphaDistance. Example: if that gives 600,
                    // scrollY 100 yields about 0.17 and 600 yields 1; past that the ratio keeps
                    // growing.
                    llTop1.setAlpha(scrollY * 1f / ScreenUtils2.dip2px(activity, alphaDistance));
                } else {
                    updateTopBar(activity, false);
                }

                // 核心逻辑：滚动时联动tab（仅在未手动点击tab时生效）
                LogUtils.info("", "---dy=" + scrollY + ",ll_evaluate=" + evaluateLayout.getTop() + ",tv_recommend=" + recommendText.getTop());
                // Ranges use the same boundaries as scrollToSection. Example with titleOffset 330,
                // evaluate top 1200 and a recommend threshold of 2500: scrollY 500 selects tab 0,
                // 1000 selects tab 1, 2600 selects tab 2. A negative scrollY matches no branch and
                // leaves the tab unchanged.
                if (tabSelectSyncEnabled) {
                    if (scrollY >= 0 && scrollY < evaluateLayout.getTop() - titleOffset) {
                        tlTop.setCurrentTab(0); // 顶部区域
                    } else if (scrollY >= evaluateLayout.getTop() - titleOffset
                            && scrollY < recommendText.getTop() - titleOffset - ScreenUtils2.dip2px(getSelf(), 20)) {
                        tlTop.setCurrentTab(1); // 中间区域
                    } else if (scrollY >= recommendText.getTop() - titleOffset - ScreenUtils2.dip2px(getSelf(), 20)) {
                        tlTop.setCurrentTab(2); // 底部区域
                    }
                }
            }
        });

        // 监听用户手势，避免手动滑动与点击tab冲突
        nestScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new finger-down means the user is scrolling by hand, so scroll-driven tab sync
                // resumes after a tab pick had paused it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tabSelectSyncEnabled = true;
                }
                // Returning false lets the scroll view still handle the touch itself.
                return false;
            }
        });


    }

    /**
     * Called by the view binder's listeners for each id listed here; the switch chooses the action
     * from the clicked view's id.
     */
    @OnClick({R.id.tv_store, R.id.tv_service, R.id.tv_car, R.id.tv_buy, R.id.tv_addCar, R.id.iv_collect, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store: // 店铺

                break;
            case R.id.tv_service: // 联系客服

                break;
            case R.id.tv_car: // 购物车

                break;

            case R.id.tv_buy: // 立即购买

                break;
            case R.id.tv_addCar: // 加入购物车

                break;
            case R.id.iv_collect: // 收藏

                break;

            case R.id.iv_share: // 分享


                break;
        }
    }

    @Override
    protected void initViews() {
        // switchAdapter is passed by value at this call, so initRecyclerView must already have
        // created it for the loader to hold the real adapter.
        listLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, productList, switchAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }

                    @Override
                    public void onRetry() {
                        // Retry reloads from page 0 with the same arguments as the first load.
                        requestData(0, 1);
                    }
                });

        requestData(0, 1);
    }
    /**
     * Pixels the top bar covers, subtracted from section tops so scroll targets and tab ranges
     * account for the bar; set in initData before any scroll uses it.
     */
    int titleOffset;

    @Override
    public void initData() {
        super.initData();

        // Example: if dip2px of 90 gives 270 and the status bar is 60, titleOffset is 330.
        titleOffset = ScreenUtils2.dip2px(getSelf(),90) + ScreenUtil.getStatusBarHeight(getSelf());

        // With a translucent status bar the layout starts under it, so the strip is padded and the
        // title row pushed down by the status bar height.
        llTop1.setPadding(0, ScreenUtil.getStatusBarHeight(getSelf()), 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(getSelf(), 44));
        params.topMargin = ScreenUtil.getStatusBarHeight(getSelf());
        llTitle.setLayoutParams(params);

        initTabLayout();
    }

    @Override
    protected int getCurrentPage() {
        return listLoader.getPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon: { // 领券
                // Three empty beans give the coupon popup three rows.
                List<BottomListBean> couponBeans = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    couponBeans.add(new BottomListBean());
                }
                ProductBottomListPopup couponPopup = new ProductBottomListPopup(getSelf(), couponBeans,
                        R.layout.popup_common_bottom, BenefitType.COUPON);
                couponPopup.setTitles("优惠券", "关闭");
                // The builder is applied before show, so the popup opens with the shared theme and
                // shadow settings.
                popupBuilder.asCustom(couponPopup);
                couponPopup.show();
                break;
            }

            case R.id.tv_specific: { // 规格
                List<BottomListBean> specificBeans = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    specificBeans.add(new BottomListBean());
                }
                ProductSpecificPopup specificPopup = new ProductSpecificPopup(getSelf(), specificBeans);
                specificPopup.setTitles("", "确认");
                popupBuilder.asCustom(specificPopup);
                specificPopup.show();

                break;
            }

            // Fixed label and value pairs, one popup row each.
            case R.id.tv_params: { // 参数
                List<BottomListBean> paramsBeans = new ArrayList<>();
                paramsBeans.add(new BottomListBean("品牌", "Sunkist 新奇士橙"));
                paramsBeans.add(new BottomListBean("产地", "新西兰"));
                paramsBeans.add(new BottomListBean("生产厂家", "新奇士"));
                paramsBeans.add(new BottomListBean("商品规格", "500g/箱、1斤装"));
                paramsBeans.add(new BottomListBean("净重量", "500g"));
                paramsBeans.add(new BottomListBean("保质期", "1年"));
                paramsBeans.add(new BottomListBean("有机食品", "是"));
                paramsBeans.add(new BottomListBean("口味", "草莓橙子味  榴莲橙子味  蜜桃橙子味  香草橙子味  过长做多行全部显示"));
                paramsBeans.add(new BottomListBean("包装方式", "真空包装"));
                ProductBottomListPopup paramsPopup = new ProductBottomListPopup(getSelf(), paramsBeans,
                        R.layout.popup_common_bottom, BenefitType.PARAM);
                paramsPopup.setTitles("商品参数", "完成");
                popupBuilder.asCustom(paramsPopup);
                paramsPopup.show();
                break;
            }

            case R.id.tv_safe: { // 服务
                List<BottomListBean> safetyBeans = new ArrayList<>();
                safetyBeans.add(new BottomListBean("商品已投保平安保险，请放心购买"));
                safetyBeans.add(new BottomListBean("品质保证  假货包赔"));
                safetyBeans.add(new BottomListBean("坏单包赔"));
                safetyBeans.add(new BottomListBean("不支持七天无理由退货"));
                ProductBottomListPopup safetyPopup = new ProductBottomListPopup(getSelf(), safetyBeans,
                        R.layout.popup_common_bottom, BenefitType.SAFE);
                safetyPopup.setTitles("服务说明", "完成");
                popupBuilder.asCustom(safetyPopup);
                safetyPopup.show();
                break;
            }
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return switchAdapter;
    }

    @Override
    protected void requestData(int page, int limit) {
        // Only stops the refresh spinner; page and limit are not read here, so both the first load
        // and retry just end the refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initRecyclerView() {
        initHeader();
        recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);

        switchAdapter = new ProductSwitchAdapter(getSelf(), productList, true, false);
        switchAdapter.addHeaderView(headerView);
        // GRID items take one of the two columns; any other type spans the full row.
        switchAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                if (productList.get(position).type == LayoutMode.GRID) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
    }

    protected void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Each tab gets the same icon for its selected and unselected states.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tlTop.setTabData(mTabEntities);
        // Starts on tab 0 to match the top-of-page scroll position.
        tlTop.setCurrentTab(0);

        // Tab选中监听
        tlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Reselecting also scrolls, so tapping the current tab returns to its section
                // after the user has scrolled away.
                scrollToSection(position);
            }

            @Override
            public void onTabSelect(int position) {
                scrollToSection(position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall_product_detail;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected boolean isTranslucentStatus() {
        // A translucent status bar lets the top strip draw under it, which is why initData pads by
        // the status bar height.
        return true;
    }

}
