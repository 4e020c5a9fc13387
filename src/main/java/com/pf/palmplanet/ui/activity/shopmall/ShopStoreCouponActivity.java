/*
 * Shows one store's coupons in a vertical list. initData reads the store id from the "id" intent
 * extra and sets up the list and adapter. initViews then shows a progress dialog and requests that
 * store's coupons, handing the result to the adapter. Both steps depend on initData: loadCoupons
 * uses storeId and couponAdapter, so it must run after initData.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.shopmall.ShopStoreCouponListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.adapter.shopmall.CouponListAdapter;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopStoreCouponActivity extends BaseActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set from the intent in initData; a missing extra leaves it null.
     */
    private String storeId;
    private List<ShopStoreCouponListBean.DataBean> couponList =new ArrayList<>();
    CouponListAdapter couponAdapter;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.VERTICAL, false));


        // Items are spaced 12dp apart, and the list has 15dp of padding on the left and right.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 12.0F), ScreenUtils2.dip2px(getSelf(), 12.0F)));
        recyclerView.setPadding(ScreenUtils2.dip2px(getSelf(), 15.0F), 0, ScreenUtils2.dip2px(getSelf(), 15.0F), 0);

        couponAdapter = new CouponListAdapter(couponList, getSelf());
        recyclerView.setAdapter(couponAdapter);
    }

    private void loadCoupons() {
        // The progress dialog is shown just before the request is sent.
        cn.rallera.cplibrary.util.ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getStoreCoupons(storeId).subscribe(new BaseSubscriber<ShopStoreCouponListBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopStoreCouponListBean data) {
                // The response's coupon list goes to the adapter with the flag set to true.
                couponAdapter.updateData(data.getData(),true);
            }
        });
    }

    @Override
    protected void initViews() {
        loadCoupons();
    }

    @Override
    public void initData() {
        storeId = getIntent().getStringExtra("id");

        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_store_coupon;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "店铺优惠券";
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
