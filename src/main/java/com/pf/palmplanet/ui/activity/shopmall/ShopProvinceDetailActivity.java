/*
 * Shows a province's local shop page: header image, name and collapsible description, a grid of
 * cities, up to three promotion blocks, and a two-column goods list filtered by a type tab and a
 * sort choice. initData sets up the title bar, description and sort popup. initViews creates the
 * PagedListLoader and fires four independent requests through loadAll. The types-and-sorts
 * response fills goodsTypeId and sortValue and builds the tabs. Every tab selection or sort choice
 * then calls loadFirstPage, which sends both filters to PalmPlanetApi and hands the results to the
 * loader.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.RegionKind;
import com.pf.palmplanet.model.shopmall.ShopActivitiesBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlace5CitiesBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceActionsBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceInfoBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceTypesBean;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.model.shopmall.SortsBean;
import com.pf.palmplanet.model.shopmall.TypesBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductRecommendAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.ExpandableTextView;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.popup.ShopSortPopup;

import java.util.ArrayList;
import java.util.List;

public class ShopProvinceDetailActivity extends BaseShopPlaceDetailActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Bind(R.id.ctlTitle)
    CollapsingToolbarLayout ctlTitle;
    @Bind(R.id.tabL_bottom)
    TabLayout tabLayout;
    @Bind(R.id.v_top_shape)
    View vTopShape;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ll_product)
    LinearLayout llProduct;
    @Bind(R.id.gridL)
    GridLayout gridL;
    @Bind(R.id.ll_province)
    LinearLayout llProvince;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_pinyin)
    TextView tvPinyin;
    @Bind(R.id.iv_city_more)
    ImageView ivCityMore;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tv_des)
    ExpandableTextView tvDes;

    @Bind(R.id.ll_root_actions)
    LinearLayout llRootActions;
    @Bind(R.id.ll_action1_content)
    LinearLayout llAction1Content;
    @Bind(R.id.ll_action2_content)
    LinearLayout llAction2Content;
    @Bind(R.id.iv_ps_1)
    ImageView ivPs1;
    @Bind(R.id.tv_ps_title)
    TextView tvPsTitle;
    @Bind(R.id.iv_ps_2)
    ImageView ivPs2;
    @Bind(R.id.ll_action1_title)
    LinearLayout llAction1Title;
    @Bind(R.id.iv_gy_1)
    ImageView ivGy1;
    @Bind(R.id.tv_gy_title)
    TextView tvGyTitle;
    @Bind(R.id.iv_gy_2)
    ImageView ivGy2;
    @Bind(R.id.iv_cx_1)
    ImageView ivCx1;
    @Bind(R.id.tv_cx_title)
    TextView tvCxTitle;
    @Bind(R.id.iv_cx_2)
    ImageView ivCx2;
    @Bind(R.id.ll_action3_content)
    LinearLayout llAction3Content;
    @Bind(R.id.ll_action2)
    LinearLayout llAction2;

    /**
     * Tab positions index straight into this list, because initTabs adds one tab per entry in the
     * same order.
     */
    private List<TypesBean> types;
    private List<SortsBean> sorts;
    /**
     * One list instance is shared by the adapter and the loader, so rows the loader adds appear in
     * the adapter without copying.
     */
    private List<ShopHomeGoodsBean.DataBean.RecordsBean> goodsList = new ArrayList<>();

    private PagedListLoader loader;
    private ProductRecommendAdapter adapter;
    private ShopLocalPlaceInfoBean.DataBean placeInfo;
    /**
     * These are the current filters sent with every goods request; both stay null until the
     * types-and-sorts response or a user choice sets them.
     */
    private String goodsTypeId, sortValue;
    private ShopSortPopup sortPopup;
    /**
     * Set when the sort checkbox toggles; onTitleCollapsed refreshes the popup once and then
     * clears it.
     */
    public boolean sortDirty = false;

    private void addPavilions(Activity activity, List<ShopPavilionsBean.DataBean.ChildrenBean> list) {
        // Converts 120, 9 and 9 dp to pixels before passing them on. The last conversion uses the
        // activity parameter and the first two use this activity.
        HomeViewHelper.addLocalCityGrid(this, list, gridL, ScreenUtils2.dip2px(this, 120), ScreenUtils2.dip2px(this, 9), ScreenUtils2.dip2px(activity, 9));
    }

    /**
     * Fills at most three promotion blocks from the list. The first entry always fills block one;
     * blocks two and three are filled only when there are at least three entries. For example,
     * with two entries llAction2 is hidden and the entry at index 1 is not shown. A null or empty
     * list hides the whole section and shows vTopShape.
     */
    private void fillActions(BaseActivity activity, List<ShopActivitiesBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            llRootActions.setVisibility(View.VISIBLE);
            ShopActivitiesBean.DataBean a1 = list.get(0);
            ImageLoader.load2(activity, a1.getSubTag(), ivPs1);
            ImageLoader.load2(activity, a1.getIcon(), ivPs2);
            tvPsTitle.setText(a1.getName());
            // Block one uses addGoodsItems, while blocks two and three use addActiveGoodsItems.
            HomeViewHelper.addGoodsItems(activity, a1.getGoods(), llAction1Content);
            if (list.size() < 3) {
                llAction2.setVisibility(View.GONE);
            } else {
                llAction2.setVisibility(View.VISIBLE);
                ShopActivitiesBean.DataBean a2 = list.get(1);
                ImageLoader.load2(activity, a2.getSubTag(), ivGy1);
                ImageLoader.load2(activity, a2.getIcon(), ivGy2);
                tvGyTitle.setText(a2.getName());
                HomeViewHelper.addActiveGoodsItems(activity, a2.getGoods(), llAction2Content);

                ShopActivitiesBean.DataBean a3 = list.get(2);
                ImageLoader.load2(activity, a3.getSubTag(), ivCx1);
                ImageLoader.load2(activity, a3.getIcon(), ivCx2);
                tvCxTitle.setText(a3.getName());
                HomeViewHelper.addActiveGoodsItems(activity, a3.getGoods(), llAction3Content);
            }
        } else {
            llRootActions.setVisibility(View.GONE);
            vTopShape.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the description's wrap width to the screen width minus 30 dp; for example, a 1080 px
     * screen at density 3 gives 1080 - 90 = 990 px. Text is collapsed to two lines, with the same
     * accent colour on both the open and close suffixes.
     */
    private void setupDescription() {
        int screenWidth = ScreenUtils2.getScreenWidth(this);
        int contentWidth = screenWidth - ScreenUtils2.dip2px(this, 30);
        tvDes.setContentWidth(contentWidth);
        tvDes.setMaxLines(2);
        tvDes.setCloseInNewLine(true);
        tvDes.setOpenSuffixColor(Color.parseColor("#16CEE6"));
        tvDes.setCloseSuffixColor(Color.parseColor("#16CEE6"));
    }

    private void initTopViews() {
        setupDescription();
        // INVISIBLE keeps the section's space until fillActions sets it to VISIBLE or GONE.
        llRootActions.setVisibility(View.INVISIBLE);
        initSortPopup();
    }

    @Override
    protected void initViews() {
        // The loader captures the adapter field as it is at this moment, so initRecyclerView must
        // already have created it. onEmpty does nothing, and onRetry reloads the first page with
        // the current filters.
        loader = new PagedListLoader<>(this, null, recyclerView, stateLayout, goodsList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onRetry() {
                requestData(0, 1);
            }
        });

        // loadAll comes after the loader exists, because the types response ends in requestData,
        // which passes loader to the API call.
        loadAll();
    }

    @Override
    public void initData() {
        super.initData();
        setupTitleBar();
        applyTitlePadding();
        // initTopViews creates sortPopup, which the types-and-sorts callback and onTitleCollapsed
        // both dereference.
        initTopViews();
    }

    private void applyTitlePadding() {
        // Top padding is the status bar height plus 8 dp; for example, a 72 px status bar at
        // density 3 gives 72 + 24 = 96 px. This keeps the title row below the status bar, since
        // isTranslucentStatus returns true.
        rlTitle.setPadding(0, ScreenUtil.getStatusBarHeight(this) + ScreenUtils2.dip2px(this, 8), 0, 0);
    }

    private void initSortPopup() {
        sortPopup = new ShopSortPopup(this, cb, RegionKind.PROVINCE);
        sortPopup.setCallBack(sort -> onSortSelected(sort));

        // Toggling only collapses the app bar and marks the popup as dirty; the refresh itself
        // waits for onTitleCollapsed.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> onSortChecked(buttonView, isChecked));
    }

    /**
     * The four requests are fired without waiting on each other. Each callback updates its own
     * section, so they may finish in any order.
     */
    public void loadAll() {
        loadInfo();
        loadCities();
        loadActions();
        loadTypesAndSorts();
    }

    private void initTabs() {
        // Caller guarantees types is non-empty, so getTabAt(0) below is never null.
        for (int i = 0; i < types.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(types.get(i).getTypeName());
            tabLayout.addTab(tab);
        }

        HomeViewHelper.styleTabs(this, tabLayout);
        // The first tab is styled and its goods are loaded by hand with skipAppbar true, so the
        // page does not collapse on first load. The listener is attached afterwards, so it
        // receives no events from the addTab calls above.
        onTabSelected(tabLayout.getTabAt(0), true, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ShopProvinceDetailActivity.this.onTabSelected(tab, true, false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ShopProvinceDetailActivity.this.onTabSelected(tab, false, false);
            }
        });
    }

    private void onSortSelected(SortsBean sort) {
        // The checkbox shows the sort's key while its value is what gets sent, and the list
        // restarts from the first page.
        cb.setText(sort.getKey());
        sortValue = sort.getValue();
        loadFirstPage();
    }

    private void onSortChecked(CompoundButton button, boolean checked) {
        appbarLayout.setExpanded(false);
        sortDirty = true;
    }

    private void loadCities() {
        PalmPlanetApi.getShopLocalCities5(shopId).subscribe(new BaseSubscriber<ShopLocalPlace5CitiesBean>(this) {
            @Override
            protected void onSuccess(ShopLocalPlace5CitiesBean resp) {
                // A non-empty list shows the product section and fills the city grid; null or
                // empty hides the section and shows vTopShape instead.
                List<ShopPavilionsBean.DataBean.ChildrenBean> cities = resp.getData();
                if (cities != null && cities.size() > 0) {
                    llProduct.setVisibility(View.VISIBLE);
                    addPavilions(ShopProvinceDetailActivity.this, cities);
                } else {
                    llProduct.setVisibility(View.GONE);
                    vTopShape.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadActions() {
        PalmPlanetApi.getShopLocalActions(shopId).subscribe(new BaseSubscriber<ShopLocalPlaceActionsBean>(this) {
            @Override
            protected void onSuccess(ShopLocalPlaceActionsBean resp) {
                fillActions(ShopProvinceDetailActivity.this, resp.getData());
            }
        });
    }

    private void loadInfo() {
        PalmPlanetApi.getShopLocalInfo(shopId).subscribe(new BaseSubscriber<ShopLocalPlaceInfoBean>(this) {
            @Override
            protected void onSuccess(ShopLocalPlaceInfoBean resp) {
                // placeInfo is stored even when null, and onViewClicked checks it before using the
                // POI id.
                placeInfo = resp.getData();
                if (placeInfo == null) return;
                ImageLoader.loadCached(placeInfo.getBackground(), ivBg);

                tvProvince.setText(placeInfo.getLocalPavilionName());
                tvPinyin.setText(placeInfo.getLocalPavilionNamePy());
                tvDes.setOriginalText(placeInfo.getDesc());
            }
        });
    }

    private void loadTypesAndSorts() {
        PalmPlanetApi.getShopLocalTypes(shopId).subscribe(new BaseSubscriber<ShopLocalPlaceTypesBean>(this) {
            @Override
            protected void onSuccess(ShopLocalPlaceTypesBean resp) {
                ShopLocalPlaceTypesBean.DataBean data = resp.getData();
                // Tabs are built only for a non-empty types list; otherwise goodsTypeId stays null
                // in the goods requests.
                types = data.getTypes();

                if (types != null && types.size() > 0) {
                    initTabs();
                }

                sorts = data.getSorts();
                // The first sort becomes the default, setting both the checkbox text and sortValue
                // before the goods request below.
                if (sorts != null && sorts.size() > 0) {
                    sortPopup.setData(sorts, true);
                    SortsBean sort = sorts.get(0);
                    cb.setText(sort.getKey());
                    sortValue = sort.getValue();
                }

                // The goods list is requested whether or not any types or sorts came back.
                loadFirstPage();
            }
        });
    }

    private void onTabSelected(TabLayout.Tab tab, boolean selected, boolean skipAppbar) {
        // Expects each tab's custom view to be a TextView; without one, tv is null and the calls
        // below fail.
        TextView tv = (TextView) tab.getCustomView();
        HomeViewHelper.setTextBold(tv, selected);
        // Selected tabs are bold at 16 and unselected tabs are regular at 14; only a selection
        // changes goodsTypeId and reloads.
        tv.setTextSize(selected ? 16 : 14);
        if (selected) {
            // Collapses the app bar on user tab changes so the list comes into view; the initial
            // selection skips this step.
            if (!skipAppbar) appbarLayout.setExpanded(false);
            goodsTypeId = types.get(tab.getPosition()).getGoodsTypeId();
            loadFirstPage();
        }
    }


    public static void jumpToMe(BaseActivity activity, String id) {
        Intent intent = new Intent();
        // The id travels under the extra key "id".
        intent.putExtra("id", id);

        activity.startActivityWithAnimation(intent, ShopProvinceDetailActivity.class);
    }

    @Override
    protected int getCurrentPage() {
        return loader.getPage();
    }

    @Override
    public void loadFirstPage() {
        requestData(0, 1);
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int rows) {
        // Sends the current goodsTypeId and sortValue with the page and row values, and the API
        // call delivers its results to loader.
        PalmPlanetApi.loadShopGoodsByType(this, shopId, goodsTypeId, sortValue, page, rows, loader);

    }

    @Override
    protected void initRecyclerView() {
        // Two-column grid with 15 dp and 9 dp spacing passed to the decoration; the adapter shares
        // goodsList with the loader.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceDecoration2(ScreenUtils2.dip2px(this, 15), ScreenUtils2.dip2px(this, 9)));
        adapter = new ProductRecommendAdapter(this, goodsList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.tv_province, R.id.iv_city_more})
    public void onViewClicked(View view) {
        // The base handler runs first for every click, then the id decides where to navigate.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_province:
                // The province name opens the place list with an empty id.
                ShopMallPlaceListActivity.jumpToMe(this, "");
                break;
            case R.id.iv_city_more:
                // Before loadInfo succeeds, placeInfo is null and this click does nothing beyond
                // the base handler.
                if (placeInfo != null)
                    ShopMallPlaceListActivity.jumpToMe(this, placeInfo.getPoiId());
                break;
        }
    }

    @Override
    protected void onTitleCollapsed() {
        // Refreshes the popup at most once per checkbox toggle, however many times the title
        // collapses.
        if (sortDirty) {
            sortPopup.refresh();
            sortDirty = false;
        }
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.shape_circle_gray;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_province_detail;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
