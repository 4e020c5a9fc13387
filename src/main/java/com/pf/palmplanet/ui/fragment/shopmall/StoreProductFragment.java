/*
 * Lists one shop's goods in a two-column grid, paged by PagedListLoader and sorted by the tab bar
 * above it. The shop id comes from the arguments. initRecyclerView builds the adapter over the
 * products list; initViews wires the cart and scroll-to-top helpers from the host activity and
 * sets up the tabs; initData creates the loader and loads the first page. A tab choice only
 * changes sortType and the price arrow and then reloads, and every request sends the current
 * sortType to PalmPlanetApi.loadStoreGoodsDefault.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ProductRecommendAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品
 */
public class StoreProductFragment extends BaseRecyclerListFragment {
    
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tl_product)
    MyCommonTabLayout tabLayout;
    @Bind(R.id.rl_shopCar)
    RelativeLayout rlShopCar;
    @Bind(R.id.iv_toTop)
    ImageView ivToTop;
    
    
    private ProductRecommendAdapter productAdapter;
    private PagedListLoader loader;
    
    /**
     * Position matters: initTabLayout and onTabSelect treat index 3 as the price tab, so
     * reordering these titles would break both the sorting and the arrow.
     */
    private String[] sortTitles = {"综合", "销量", "新品", "价格"};
    private List<ShopHomeGoodsBean.DataBean.RecordsBean> products = new ArrayList<>();
    private String storeId;
    /**
     * The empty string is the sort sent for the first tab; the other values set below are count,
     * new, priceUp and priceDown.
     */
    private String sortType = "";
    /**
     * Holds the icon currently drawn on the price tab and is kept in step with sortType.
     */
    private int arrowIconRes = R.drawable.arrow_tb_gray;
    
    public static StoreProductFragment newInstance(String id) {
        StoreProductFragment fragment = new StoreProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void initData() {
        // productAdapter is only created in initRecyclerView, so it must already exist here.
        loader = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, products, productAdapter, new PagedListLoader.LoadListener() {
            
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }
            
            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        // The host must be ShopStoreDetailActivity; this cast throws ClassCastException otherwise.
        ShopStoreDetailActivity activity1 = (ShopStoreDetailActivity) activity;
        // 购物车
        activity.bindShopCartCount(activity, rlShopCar);
        // 回到顶部
        activity.bindScrollToTop(ivToTop, recyclerView, 1);
        // 初始化tabLayout
        initTabLayout();
    }
    
    @Override
    protected void handleArguments(Bundle bundle) {
        storeId = bundle.getString("id");
    }
    
    @Override
    protected int getCurrentPage() {
        // Page tracking belongs to the loader, so this is only valid after initData has created
        // it.
        return loader.getPage();
    }
    
    @Override
    public void loadFirstPage() {
        requestData(0, 1);
    }
    
    @Override
    protected BaseQuickAdapter getAdapter3() {
        return productAdapter;
    }
    
    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadStoreGoodsDefault(activity, storeId, sortType, page, pageSize, loader);
    }
    
    
    @Override
    protected void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpaceDecoration2(ScreenUtils2.dip2px(activity, 15.0F), ScreenUtils2.dip2px(activity, 9.0F)));
        productAdapter = new ProductRecommendAdapter(activity, products);
        recyclerView.setAdapter(productAdapter);
    }
    
    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        for (String title : sortTitles) {
            // Both icon slots use ic_launcher; the price arrow is drawn separately onto the title
            // view below.
            tabData.add(new TabLayoutEntity(title, R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayout.setTabData(tabData);
        tabLayout.setCurrentTab(0);
        // Index 3 is the 价格 (price) title in sortTitles.
        TextView priceTab = tabLayout.getTitleView(3);
        DrawableUtil.setTextDrawable(activity, arrowIconRes, priceTab, 4);
        priceTab.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            
            @Override
            public void onTabSelect(int position) {
                // Each tab sets its own sortType, and every tab other than price resets the arrow
                // to gray. For example, tapping 销量 sends count with a gray arrow.
                switch (position) {
                    case 0:
                        sortType = "";
                        arrowIconRes = R.drawable.arrow_tb_gray;
                        break;
                    case 1:
                        sortType = "count";
                        arrowIconRes = R.drawable.arrow_tb_gray;
                        break;
                    case 2:
                        sortType = "new";
                        arrowIconRes = R.drawable.arrow_tb_gray;
                        break;
                    case 3:
                        sortType = "priceUp";
                        arrowIconRes = R.drawable.arrow_t_orange_b_gray;
                        break;
                }
                // On every tab change the arrow is redrawn and the list is reloaded from the first
                // page.
                DrawableUtil.setTextDrawable(activity, arrowIconRes, priceTab, 4);
                loadFirstPage();
            }
            
            @Override
            public void onTabReselect(int position) {
                // Reselecting the price tab flips the direction: from priceUp it goes to
                // priceDown, and from any other value back to priceUp, each with its own arrow.
                // Reselecting any other tab does nothing.
                if (position == 3) {
                    if (sortType.equals("priceUp")) {
                        sortType = "priceDown";
                        arrowIconRes = R.drawable.arrow_t_gray_b_orange;
                    } else {
                        sortType = "priceUp";
                        arrowIconRes = R.drawable.arrow_t_orange_b_gray;
                    }
                    DrawableUtil.setTextDrawable(activity, arrowIconRes, priceTab, 4);
                    loadFirstPage();
                }
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_product;
    }
    
    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }
}
