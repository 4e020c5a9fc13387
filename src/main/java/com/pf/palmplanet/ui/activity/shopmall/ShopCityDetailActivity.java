/*
 * Shows one local shop pavilion: a header with the city name, pinyin and background, a type
 * filter, a sort selector and a paged product list that switches between grid and linear layouts.
 * initViews builds the PagedListLoader and calls loadData, which sends two independent requests.
 * When the types-and-sorts response arrives, it picks the first type and the first sort as
 * defaults and then requests page one. requestData reads goodsTypeId, sortValue and layoutType, so
 * each type or sort choice updates those fields and reloads from the first page. Opening either
 * popup first collapses the app bar and sets a pending flag, and onTitleCollapsed then refreshes
 * the popup that was pending.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.common.LayoutMode;
import com.pf.palmplanet.common.RegionKind;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceInfoBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceTypesBean;
import com.pf.palmplanet.model.shopmall.SortsBean;
import com.pf.palmplanet.model.shopmall.TypesBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;
import com.pf.palmplanet.widget.popup.ShopFilterPopup;
import com.pf.palmplanet.widget.popup.ShopSortPopup;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShopCityDetailActivity extends BaseShopPlaceDetailActivity {

    /**
     * Set when the sort checkbox changes state and cleared in onTitleCollapsed once the sort popup
     * has been refreshed.
     */
    public boolean sortPending = false;
    public boolean filterPending = false;


    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.iv_switch)
    ImageView ivSwitch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProductSwitchAdapter productAdapter;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tv_allKind)
    TextView tvAllKind;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.tv_pinyin)
    TextView tvPinyin;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.ll_home_bottom)
    LinearLayout llHomeBottom;
    @Bind(R.id.ll_city_info)
    LinearLayout llCityInfo;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    /**
     * Stays null until the city info request succeeds with data, so tv_go does nothing before
     * then.
     */
    private ShopLocalPlaceInfoBean.DataBean.CityAbleBean cityAble;

    private String goodsTypeId;//类型id
    private String sortValue;//筛选sortValue

    private GridSpaceDecoration2 spaceDecoration;


    private PagedListLoader pageLoader;

    private ShopSortPopup sortPopup;
    private List<SortsBean> sorts;

    private ShopFilterPopup filterPopup;
    private List<TypesBean> types;

    /**
     * The same list is shared by the adapter, the page loader and toggleLayout; each item carries
     * its own layout type, which getSpanSize reads.
     */
    private List<ProductListMultipleBean> products = new ArrayList<>();

    /**当前列表中展示的布局类型*/
    private LayoutMode layoutType = LayoutMode.GRID;


    /**
     * 定义跳转到我的方法
     */
    public static void jumpToMe(BaseActivity action, String shopId) {
        // The shop id travels to the new screen as the "id" extra.
        Intent intent = new Intent();
        intent.putExtra("id", shopId);
        action.startActivityWithAnimation(intent, ShopCityDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_city_detail;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void initViews() {

        // The loader is given the shared products list and the adapter; a retry reloads page one,
        // and an empty result needs no extra handling here.
        pageLoader = new PagedListLoader<>(
                getSelf(),               null,
                recyclerView,
                stateLayout,             products,
                productAdapter,          new PagedListLoader.LoadListener() {
            @Override
            public void onRetry()       {loadFirstPage();}
            @Override public void onEmpty() { }
        });

        // Both requests are sent here, and the product list is only requested later, from the
        // types-and-sorts response.
        loadData();


    }

    @Override
    public void initData() {
        super.initData();

        setupTitleBar();
        showSortPopup();//创建排序popup
        showFilterPopup();//创建筛选类型popup
    }

    @Override
    protected int getCurrentPage(){return pageLoader.getPage();}

    /**
     * 加载数据
     */
    public void loadData() {
        loadCityInfo(); //加载本地地区信息
        loadTypesAndSorts(); //加载商品类型和排序
    }

    /**
     * 加载本地地区信息
     */
    private void loadCityInfo() {
        Observable<ShopLocalPlaceInfoBean> apiCall = PalmPlanetApi
                .getShopLocalInfo(shopId);
        apiCall.subscribe(new BaseSubscriber<ShopLocalPlaceInfoBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopLocalPlaceInfoBean t) {
                ShopLocalPlaceInfoBean.DataBean data = t.getData();
                // With no data the header keeps its current content and cityAble stays unchanged.
                if (data == null) return;

                cityAble = data.getCityAble();

                ImageLoader.loadBackground(getSelf(), data.getBackground(), llCityInfo);
                tvCity.setText(data.getLocalPavilionName());
                tvPinyin.setText(data.getLocalPavilionNamePy());
            }
        });
    }

    /**
     * 加载商品类型和排序
     */
    private void loadTypesAndSorts() {
        Observable<ShopLocalPlaceTypesBean> apiCall = PalmPlanetApi
                .getShopLocalTypes(shopId);
        apiCall.subscribe(new BaseSubscriber<ShopLocalPlaceTypesBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopLocalPlaceTypesBean t) {
                // Null data is ignored. An empty types or sorts list leaves the
                // previous goodsTypeId or sortValue in place, which is null on the first load.
                ShopLocalPlaceTypesBean.DataBean data = t.getData();
                if (data == null) return;

                //商品类型
                types = data.getTypes();
                if(types != null && types.size() > 0 ){
                    filterPopup.setTypes(types, true);
                    TypesBean first = types.get(0);
                    tvAllKind.setText(first.getTypeName());
                    goodsTypeId = first.getGoodsTypeId();
                }

                //排序
                sorts = data.getSorts();
                if (sorts != null && sorts.size() > 0) {
                    sortPopup.setData(sorts, true);
                    SortsBean sortsBean = sorts.get(0);//设置筛选默认第一项
                    cb.setText(sortsBean.getKey());
                    sortValue = sortsBean.getValue();
                }

                // Page one is requested only after the defaults are set, so the first product
                // request carries the first type and sort; a null data response requests no
                // products at all.
                loadFirstPage();

            }
        });


    }


    @Override
    public void loadFirstPage() {
        // Always asks for page index 1, so any type, sort or retry restarts the list from the top.
        requestData(0,1);
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return productAdapter;
    }

    /**
     * Sends the current layout mode, shop, type and sort with the paging values, and hands the
     * page loader in so it can take the results.
     */
    @Override
    protected void requestData(int pageSize, int PageIndex)
    {PalmPlanetApi.loadShopGoodsByPavilion(getSelf(), layoutType  ,
            shopId     , goodsTypeId,
            sortValue  , pageSize   ,
            PageIndex  , pageLoader );}



    /**
     * 创建筛选类型popup
     */
    private void showFilterPopup() {
        filterPopup = new ShopFilterPopup(getSelf(),this.tvAllKind);
        // Choosing a type updates the label and goodsTypeId, then reloads page one.
        filterPopup.setCallBack(data -> onTypeSelected(data));
    }

    /**
     * 创建排序popup
     */
    private void showSortPopup() {
        sortPopup = new ShopSortPopup(getSelf(), this.cb, RegionKind.FUNTION);
        sortPopup.setCallBack(data ->  onSortSelected(data));
        // Any state change, checked or unchecked, collapses the app bar and marks the sort popup
        // as pending; the popup is refreshed only after the collapse.
        cb.setOnCheckedChangeListener((buttonView, isChecked) ->
                onSortCheckedChanged(buttonView, isChecked));
    }

    @Override
    protected void onTitleCollapsed() {
        // Only one pending popup is handled per collapse; if both flags are set, sort goes first
        // and filterPending stays set until the next collapse.
        if (sortPending) {
            sortPopup.refresh();
            sortPending = false;
        } else if (filterPending) {
            filterPopup.refreshList();
            filterPending = false;
        }
    }

    private void onTypeSelected(TypesBean item) {
        tvAllKind.setText(item.getTypeName());
        goodsTypeId = item.getGoodsTypeId();
        loadFirstPage();
    }

    /**
     * The grid has two columns, so a GRID item spans 1 and sits two per row, while any other type
     * spans 2 and fills the row alone.
     */
    private int getSpanSize(GridLayoutManager layoutManager, int position) {
        LayoutMode menuType = products.get(position).type;
        if (menuType == LayoutMode.GRID) {
            return 1;
        }
        return 2;
    }


    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getSelf(), 2));
        productAdapter = new ProductSwitchAdapter(getSelf(), products,false,false);

        // A 9dp gap is converted to pixels for the current screen density.
        int space = ScreenUtils2.dip2px(getSelf(), 9.0F);
        // The decoration is only attached while the grid is shown; toggleLayout removes it for the
        // linear layout and adds it back for the grid.
        spaceDecoration = new GridSpaceDecoration2(0, space);
        recyclerView.addItemDecoration(spaceDecoration);

        productAdapter.setSpanSizeLookup((gridLayoutManager, position) ->
                getSpanSize(gridLayoutManager, position));
    }

    private void onSortSelected(SortsBean item) {
        cb.setText(item.getKey());
        sortValue = item.getValue();
        loadFirstPage();
    }

    private void onSortCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        appbarLayout.setExpanded(false);
        sortPending = true;
    }

    @OnClick({R.id.iv_title_center, R.id.iv_title_right, R.id.tv_go, R.id.tv_allKind, R.id.iv_switch
    })
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_switch:
                toggleLayout();//切换布局
                break;
            case R.id.tv_go:
                // Taps that come before the city info has loaded are ignored.
                if (cityAble != null){
                    AppLocationBean worldAble = new AppLocationBean(
                            AppLocationBean.getTypeFromWorldLoc(cityAble.getType()),
                            cityAble.getCityCode(), cityAble.getCityName()  );
                    DntionActivity.jumpToMe(getSelf(), worldAble);
                }

                break;
            case R.id.tv_allKind:
                // The app bar collapses first, and the filter popup is refreshed later in
                // onTitleCollapsed.
                appbarLayout.setExpanded(false);
                filterPending = true;
                break;
        }
    }

    /**
     * 切换布局
     */
    private void toggleLayout(){
        // The decoration is removed when switching to linear and added back when switching to
        // grid, so it is never attached twice.
        if (layoutType == LayoutMode.GRID) {
            layoutType = LayoutMode.LINEAR;
            recyclerView.removeItemDecoration(spaceDecoration);
        } else {
            layoutType = LayoutMode.GRID;
            recyclerView.addItemDecoration(spaceDecoration);
        }
        // The list is handed the new mode and then fully redrawn, so getSpanSize sees the updated
        // item types when rows are laid out again.
        ProductListMultipleBean.swithTable(products, layoutType);
        productAdapter.notifyDataSetChanged();

        // The icon shows the layout that is now active.
        if (layoutType == LayoutMode.GRID) {
            ivSwitch.setImageResource(R.drawable.switch_g);
        } else {
            ivSwitch.setImageResource(R.drawable.swith_l);
        }
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.shape_circle_gray;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * The title bar is given no right text and no title text.
     */
    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return null;
    }

}
