/*
 * Shows a shop function zone: one tab per zone type fetched from the server, with a category
 * filter popup, a sort popup and a grid/list toggle over a paged product list. initViews builds
 * the PagedListLoader and calls loadFunTypes. When the types arrive, the tab whose goodsTypeId
 * matches the intent extra is selected, the tabs are built, and that tab's first category and sort
 * are copied into goodsTypeId and sortValue before the first page is requested through
 * requestData. Changing the tab, the category or the sort reloads from the first page with the new
 * values. Both popups open only after the app bar has fully collapsed: a click sets sortPending or
 * filterPending and collapses the bar, and the offset listener refreshes the pending popup once
 * the collapse is complete.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.LayoutMode;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.common.RegionKind;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopMallFunTypeBean;
import com.pf.palmplanet.model.shopmall.SortsBean;
import com.pf.palmplanet.model.shopmall.TypesBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.popup.ShopFilterPopup;
import com.pf.palmplanet.widget.popup.ShopSortPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 功能专区
 */
public class ShopFunctionActivity extends BaseRecyclerListActivity {

    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.tl_function)
    CommonTabLayout tlFunction;
    @Bind(R.id.tv_allKind)
    TextView tvAllKind;
    @Bind(R.id.ll_allKind)
    LinearLayout llAllkind;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.rl_shopCar)
    RelativeLayout rlShopCar;

    @Bind(R.id.iv_toTop)
    ImageView ivToTop;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.v_info_dot)
    View vInfoDot;

    private List<ShopMallFunTypeBean.DataBean> funTypes;//所有综服页 该类型页
    /**
     * Icons are handed to the tabs by position, and tabs past the fourth reuse the first icon;
     * with six types the indices are 0,1,2,3,0,0.
     */
    private int[] placeIcons = {R.drawable.place_all, R.drawable.place_s, R.drawable.place_j, R.drawable.place_l};
    private PagedListLoader pageLoader;
    private ProductSwitchAdapter adapter;
    private ShopSortPopup sortPopup;
    private ShopFilterPopup filterPopup;
    private List<SortsBean> sorts;
    private List<TypesBean> types;

    /**
     * The category and sort sent with each page request; a tab change, category pick or sort pick
     * overwrites them.
     */
    private String goodsTypeId, sortValue;
    /**
     * Index into funTypes. It stays 0 unless the intent's goodsTypeId matches a fetched type or
     * the user picks another tab.
     */
    private int selectedTab = 0;
    /**
     * Becomes "" when the extra is absent, so the equals call in loadFunTypes always has a
     * non-null receiver.
     */
    private String initialGoodsTypeId = "";
    /**
     * Set by a click and consumed by the offset listener on full collapse; if both are set, sort
     * is handled first and filter waits for the next full collapse.
     */
    public boolean sortPending = false, filterPending = false;

    /**
     * The list shared by the adapter and the page loader; each item carries its own layout type,
     * which getSpanSize reads.
     */
    private List<ProductListMultipleBean> products = new ArrayList<>();
    /**
     * Starts as GRID to match the two-column manager and the decoration added in initRecyclerView.
     */
    private LayoutMode layoutType = LayoutMode.GRID;
    /**
     * Kept as a field so the same instance can be removed in list mode and added back in grid
     * mode.
     */
    private GridSpaceDecoration2 itemDecoration;

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_function;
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
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {
        // A retry reloads from the first page, and an empty result needs no extra handling here.
        pageLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, products, adapter, new PagedListLoader.LoadListener() {

            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {
            }
        });

        // Nothing is requested for products until the zone types arrive, because the query needs
        // the selected tab's category and sort.
        loadFunTypes();
    }

    @Override
    public void initData() {
        super.initData();
        // The title row gets a fixed height of 48dp, with 10dp of top padding and 4dp of bottom
        // padding.
        rlTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(getSelf(), 48.0F)));
        rlTitle.setPadding(0, ScreenUtils2.dip2px(getSelf(), 10.0F), 0, ScreenUtils2.dip2px(getSelf(), 4.0F));
        String id = getIntent().getStringExtra("goodsTypeId");
        initialGoodsTypeId = StringUtils.isEmptyOrNullString(id) ? "" : id;

        bindShopCartCount(getSelf(), rlShopCar);
        setSearchHint("搜索商品", 0, 0);
        // The search field is read-only here; a tap goes to onViewClicked, which opens the search
        // screen instead.
        KeyboardUtils.setEditable(false, etSearch);
        etSearch.setRightIconShow(false);

        initFilterPopup();
        initSortPopup();
        bindAppBarListener();
    }

    public void bindAppBarListener() {
        // verticalOffset runs from 0 when the bar is expanded to minus the total scroll range when
        // it is collapsed. With a range of 300, an offset of -300 gives 300.0 == 300, so the
        // to-top button shows and any pending popup is refreshed.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float percent = Math.abs(1.0f * verticalOffset);
            int i = appBarLayout.getTotalScrollRange();
            ivToTop.setVisibility(percent == i ? View.VISIBLE : View.GONE);
            if (percent == i) {
                if (sortPending) {
                    sortPopup.refresh();
                    sortPending = false;
                } else if (filterPending) {
                    filterPopup.refreshList();
                    filterPending = false;
                }
            }
        });

        // Posted so it runs after the app bar has its CoordinatorLayout params; canDrag returning
        // true lets the bar be dragged by touching it directly.
        appbarLayout.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected int getCurrentPage() {
        // Paging state lives in the loader, so the base class reads the page number from it.
        return pageLoader.getPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is refreshed on every resume, so it reflects messages read on other
        // screens.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @OnClick({R.id.iv_title_right, R.id.et_search, R.id.iv_switch, R.id.iv_toTop, R.id.tv_allKind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                ShopMallSearchActivity.jumpToMe(getSelf());
                break;
            case R.id.iv_switch:
                toggleLayoutType();
                break;
            case R.id.iv_toTop:
                // Scrolls the list to the top and expands the bar, which also hides the to-top
                // button through the offset listener.
                recyclerView.scrollToPosition(0);
                appbarLayout.setExpanded(true);
                break;
            case R.id.tv_allKind:
                // Only collapses the bar and flags the filter; the popup itself is refreshed by
                // the offset listener once the collapse finishes.
                appbarLayout.setExpanded(false);
                filterPending = true;
                break;
            case R.id.iv_title_right:
                PopMenu.getShopOrderMenu(getSelf(), ivTitleRight);
                break;
        }
    }

    /**
     * Flips between grid and list, adds or removes the spacing decoration to match, rewrites each
     * product's type, redraws, and swaps the switch icon.
     */
    private void toggleLayoutType() {
        if (layoutType == LayoutMode.GRID) {
            layoutType = LayoutMode.LINEAR;
            recyclerView.removeItemDecoration(itemDecoration);
        } else {
            layoutType = LayoutMode.GRID;
            recyclerView.addItemDecoration(itemDecoration);
        }
        // The per-item type is what getSpanSize reads, so without this rewrite the span counts
        // would not change.
        ProductListMultipleBean.swithTable(products, layoutType);
        adapter.notifyDataSetChanged();
        if (layoutType == LayoutMode.GRID)
            ivSwitch.setImageResource(R.drawable.switch_g);
        else
            ivSwitch.setImageResource(R.drawable.swith_l);
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Requests one page using the current layout, category and sort, and hands the result to
        // pageLoader to merge into products.
        PalmPlanetApi.loadShopGoodsBySort(getSelf(), layoutType, goodsTypeId, sortValue, page, pageSize, pageLoader);
    }

    @Override
    protected void initRecyclerView() {
        // Two columns: grid items take one span each, and list items take both.
        recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 2));
        adapter = new ProductSwitchAdapter(getSelf(), products, false, false);
        // Items are spaced 9dp apart in grid mode.
        int space = ScreenUtils2.dip2px(getSelf(), 9.0F);
        itemDecoration = new GridSpaceDecoration2(0, space);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setSpanSizeLookup((layoutManager, position) -> getSpanSize(layoutManager, position));
    }

    /**
     * GRID items take one of the two spans, so two fit per row; any other type fills the row.
     */
    private int getSpanSize(GridLayoutManager layoutManager, int position) {
        if (products.get(position).type == LayoutMode.GRID)
            return 1;
        else
            return 2;
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------------------------

    private void initFilterPopup() {
        filterPopup = new ShopFilterPopup(getSelf(), tvAllKind);
        // A category pick from the popup goes to onTypeSelected, which reloads the list.
        filterPopup.setCallBack(this::onTypeSelected);
    }

    private void initSortPopup() {
        sortPopup = new ShopSortPopup(getSelf(), cb, RegionKind.FUNTION);
        sortPopup.setCallBack(this::onSortSelected);
        // Both checking and unchecking collapse the bar and flag the sort popup; the checked state
        // itself is ignored.
        cb.setOnCheckedChangeListener((compoundButton, b) -> onSortCheckChanged(compoundButton, b));
    }

    private void setupTabs() {
        // With no zone types, the tab bar is left empty.
        if (funTypes == null || funTypes.size() <= 0)
            return;
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        for (int i = 0; i < funTypes.size(); i++) {
            // The same icon is used for the selected and unselected states.
            tabEntityList.add(new TabLayoutEntity(funTypes.get(i).getTypeName(), funTypes.get(i).getIconId(), funTypes.get(i).getIconId()));
        }
        tlFunction.setTabData(tabEntityList);
        tlFunction.setCurrentTab(selectedTab);
        tlFunction.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A new tab resets the category and sort to that tab's first options before
                // reloading, so values from the old tab are never sent.
                selectedTab = position;
                updateTypeOptions();
                updateSortOptions();
                loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void onTypeSelected(TypesBean typesBean) {
        // The label shows the chosen category, and later pages use its id.
        tvAllKind.setText(typesBean.getTypeName());
        goodsTypeId = typesBean.getGoodsTypeId();
        loadFirstPage();
    }

    private void onSortSelected(SortsBean sortsBean) {
        // The checkbox text doubles as the label of the current sort.
        cb.setText(sortsBean.getKey());
        sortValue = sortsBean.getValue();
        loadFirstPage();
    }

    private void onSortCheckChanged(CompoundButton compoundButton, boolean b) {
        // Opens the sort popup indirectly by collapsing the bar and flagging it for the offset
        // listener.
        appbarLayout.setExpanded(false);
        sortPending = true;
    }

    /* 刷新 排序 选项数据 */
    private void updateSortOptions() {
        // When the tab has no sorts, sortValue is cleared so no sort is sent.
        sorts = funTypes.get(selectedTab).getSorts();
        // The popup's entries are replaced with this tab's sorts, and the first entry becomes the
        // default shown and sent.
        if (sorts == null || sorts.size() <= 0) {
            cb.setVisibility(View.GONE);
            sortValue = null;
        } else {
            cb.setVisibility(View.VISIBLE);
            sortPopup.setData(sorts, true);
            SortsBean sortsBean = sorts.get(0);
            cb.setText(sortsBean.getKey());
            sortValue = sortsBean.getValue();
        }
    }

    /* 刷新 分类 选项数据 */
    private void updateTypeOptions() {
        // When the tab has no types, goodsTypeId is cleared so no category filter is sent.
        types = funTypes.get(selectedTab).getTypes();
        if (types == null || types.size() <= 0) {
            llAllkind.setVisibility(View.GONE);
            goodsTypeId = null;
        } else {
            // The popup's entries are replaced with this tab's types, and the first entry becomes
            // the default category.
            llAllkind.setVisibility(View.VISIBLE);
            filterPopup.setTypes(types, true);
            TypesBean typesBean = types.get(0);
            tvAllKind.setText(typesBean.getTypeName());
            goodsTypeId = typesBean.getGoodsTypeId();
        }
    }

    private void loadFunTypes() {
        // The dialog is shown here because shouldShowLoading returns false, so the subscriber
        // shows no loader of its own.
        ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getMallFunTypes().subscribe(new BaseSubscriber<ShopMallFunTypeBean>(getSelf()) {
            @Override
            protected boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(ShopMallFunTypeBean shopMallFunTypeBean) {
                funTypes = shopMallFunTypeBean.getData();
                // An empty response returns early, leaving the tabs, options and product list
                // unset.
                if (funTypes == null || funTypes.size() <= 0)
                    return;
                //添加图标
                for (int j = 0; j < funTypes.size(); j++) {
                    // Positions past the icon array fall back to index 0; with four icons,
                    // position 5 gets icon 0.
                    int index = j >= placeIcons.length ? 0 : j;
                    funTypes.get(j).setIconId(placeIcons[index]);// 单独控制 简易的 图片显示
                }
                //设置选中的 Tab
                for (int i = 0; i < funTypes.size(); i++) {
                    ShopMallFunTypeBean.DataBean bean = funTypes.get(i);
                    // The first matching type wins; if none matches, selectedTab keeps its current
                    // value.
                    if (initialGoodsTypeId.equals(bean.getGoodsTypeId())) {
                        selectedTab = i;
                        break;
                    }
                }

                // Tabs are built first so selectedTab is shown; the options are set next so the
                // first request carries that tab's category and sort.
                setupTabs();
                updateTypeOptions();
                updateSortOptions();
                loadFirstPage();
            }
        });
    }

}
