/*
 * Builds a shop's home tab: a two-column grid of the shop's goods, topped by a header that holds a
 * banner carousel, a coupon grid and a link to all coupons. initViews sets up the grid and its
 * adapter and inflates the header, and only after that configures the header views, because they
 * exist only once createHeaderView has run. initData and pull-to-refresh each fire three separate
 * requests keyed by the shop id: shop info for the banner, coupons, and goods. onResume fetches
 * the coupons again, and only the goods request's completion stops the refresh spinner.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.model.shopmall.ShopStoreCouponListBean;
import com.pf.palmplanet.model.shopmall.ShopStoreGoodsBean;
import com.pf.palmplanet.model.shopmall.ShopStoreInfoBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreCouponActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.ui.adapter.shopmall.CouponListAdapter;
import com.pf.palmplanet.ui.adapter.shopmall.ProductRecommendAdapter;
import com.pf.palmplanet.ui.adapter.shopmall.StoreBannerAdapter;
import com.pf.palmplanet.widget.ShapeRectHintView;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页
 */
public class StoreHomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;// 对应 include_rv_paging
    @Bind(R.id.state_layout)
    StateLayout stateLayout;// 对应 include_rv_paging
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshL;// 对应 include_rv_paging
    
    /**
     * These header fields stay null until createHeaderView runs from initViews.
     */
    TextView allTextView;// 对应 header_shop_sotre_home
    RollPagerView banner;// 对应 header_shop_sotre_home
    RecyclerView couponRecyclerView;// 对应 header_shop_sotre_home
    View couponLayout;// 对应 header_shop_sotre_home
    
    private ProductRecommendAdapter productAdapter;
    private CouponListAdapter couponAdapter;
    private List<ShopHomeGoodsBean.DataBean.RecordsBean> products = new ArrayList<>();// 1. 推荐商品集合
    private List<ShopStoreCouponListBean.DataBean> coupons = new ArrayList<>();// 2. 优惠券集合
    
    /**
     * Set from the "id" argument; every request in this fragment is keyed on it.
     */
    private String storeId;
    
    
    private void loadStoreInfo() {
        PalmPlanetApi.getStoreInfo(storeId).subscribe(new BaseSubscriber<ShopStoreInfoBean>(activity) {
            @Override
            protected void onSuccess(ShopStoreInfoBean bean) {
                ShopStoreInfoBean.DataBean data = bean.getData();
                // The banner is shown only when the response has at least one image; otherwise it
                // is set to GONE so the header closes up around it.
                if (data.getBanners() != null && data.getBanners().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    // The hint view and adapter are rebuilt on every successful load, including
                    // each refresh.
                    banner.setHintView(new ShapeRectHintView(activity,
                            activity.getResources().getColor(R.color.yellow),
                            activity.getResources().getColor(R.color.font_eb)));
                    banner.setAdapter(new StoreBannerAdapter(activity, banner, data.getBanners()));
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * 创建 recyclerView.headerView
     *
     * @return View
     */
    private View createHeaderView() {
        // The parent is passed only to give the header proper layout params; false leaves it
        // unattached so addHeaderView can place it.
        View headerView = getLayoutInflater().inflate(R.layout.header_shop_sotre_home, (ViewGroup) recyclerView.getParent(), false);
        allTextView = (TextView) headerView.findViewById(R.id.tv_all);
        banner = (RollPagerView) headerView.findViewById(R.id.rpv_banner);
        couponRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_coup);
        couponLayout = headerView.findViewById(R.id.ll_coup);
        // The coupon section starts hidden and is shown by loadCoupons only when there are
        // coupons.
        couponLayout.setVisibility(View.GONE);
        allTextView.setOnClickListener(this);
        return headerView;
    }
    
    public static StoreHomeFragment newInstance(String id) {
        StoreHomeFragment fragment = new StoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    private void initCouponList() {
        couponRecyclerView.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 2));
        couponAdapter = new CouponListAdapter(activity, coupons);
        couponRecyclerView.setAdapter(couponAdapter);
    }
    
    private void initHeaderViews() {
        // INVISIBLE rather than GONE keeps the banner's space reserved until loadStoreInfo decides
        // to show it or remove it.
        banner.setVisibility(View.INVISIBLE);
        initCouponList();
    }
    
    private void initProductList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Both spacings are given in dp and converted to pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpaceDecoration2(ScreenUtils2.dip2px(activity, 15.0F), ScreenUtils2.dip2px(activity, 9.0F)));
        productAdapter = new ProductRecommendAdapter(activity, products);
        recyclerView.setAdapter(productAdapter);
    }
    
    private void loadCoupons() {
        PalmPlanetApi.getStoreCoupons2(storeId).subscribe(new BaseSubscriber<ShopStoreCouponListBean>(activity) {
            @Override
            protected void onSuccess(ShopStoreCouponListBean bean) {
                couponAdapter.updateData(bean.getData(), true);
                // Visibility is checked after updateData, on the list that couponAdapter was built
                // with; an empty list hides the whole coupon section.
                couponLayout.setVisibility(coupons.size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
    
    private void loadGoods() {
        PalmPlanetApi.getStoreGoods(storeId).subscribe(new BaseSubscriber<ShopStoreGoodsBean>(activity) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // The spinner started by pull-to-refresh is cleared here and nowhere else, so it
                // stops once the goods finish even if the info or coupon requests are still
                // pending.
                swipeRefreshL.setRefreshing(false);
            }
            
            @Override
            protected void onSuccess(ShopStoreGoodsBean bean) {
                productAdapter.updateData(bean.getData(), true);
            }
        });
    }
    
    @Override
    public void initData() {
        loadStoreInfo();
        // 优惠券
        loadCoupons();
        // 商品
        loadGoods();
    }
    
    @Override
    protected void initViews() {
        // The fragment must be hosted by ShopStoreDetailActivity; this cast throws
        // ClassCastException otherwise.
        ShopStoreDetailActivity activity1 = (ShopStoreDetailActivity) activity;
        
        swipeRefreshL.setOnRefreshListener(this);
        swipeRefreshL.setRefreshing(false);
        
        // Order matters: productAdapter must exist before the header is added to it, and
        // createHeaderView must assign banner and couponRecyclerView before initHeaderViews uses
        // them.
        initProductList();
        productAdapter.addHeaderView(createHeaderView());
        initHeaderViews();
    }
    
    @Override
    protected void handleArguments(Bundle bundle) {
        storeId = bundle.getString("id");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                Intent intent = new Intent();
                // The coupon screen gets the shop id under the same "id" key that this fragment
                // was created with.
                intent.putExtra("id", storeId);
                jumpToActivity(intent, ShopStoreCouponActivity.class);
                break;
        }
    }
    
    @Override
    public void onRefresh() {
        // Runs the same three requests as initData, so a refresh reloads every section of the
        // page.
        loadStoreInfo();
        loadCoupons();
        loadGoods();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Coupons are fetched again each time the fragment resumes, so the section picks up
        // changes made elsewhere, such as in ShopStoreCouponActivity.
        loadCoupons();
    }
}
