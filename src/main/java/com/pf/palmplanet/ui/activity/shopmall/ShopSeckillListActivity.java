/*
 * Lists flash-sale products in a vertical, padded list that pages through a PagedListLoader
 * sharing seckillList and seckillAdapter. When the page-0 response holds at least one item, it
 * starts a repeating timer whose ticks call notifyDataSetChanged, so rows rebind over time.
 * onDestroy cancels that timer. initData also adds the cart badge and scroll-to-top behaviour on
 * top of the base list setup.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.timer.CountDownListener;
import cn.rallera.cplibrary.util.timer.CountDownTimer;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.callback.ResultCallback;
import com.pf.palmplanet.model.shopmall.ShopSeckillBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSeckillAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:秒杀商品列表
 * Desc:秒杀商品列表
 */
public class ShopSeckillListActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_toTop)
    ImageView ivToTop;
    @Bind(R.id.rl_shopCar)
    RelativeLayout rlShopCar;
    private ProductSeckillAdapter seckillAdapter;
    private List<ShopSeckillBean.DataBean> seckillList = new ArrayList<>();
    private PagedListLoader pagingHelper;
    /**
     * Stays null until the first non-empty page arrives. requestData also uses that null check as
     * the guard against starting a second timer.
     */
    CountDownTimer countDownTimer;

    @Override
    public String getTitleText() {
        return "限时秒杀";
    }

    @Override
    public String getRightText() {
        return null;
    }

    private void startCountDown() {
        //倒计时
        countDownTimer = new CountDownTimer(new CountDownListener() {
            @Override
            public void onTick(int figure) {
                // Rebinds every visible row on each tick rather than updating single items.
                seckillAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
            }
        }, 0, 1000, 31536000);
        countDownTimer.start();
    }

    @Override
    protected void initViews() {
        // Reads seckillAdapter, so initRecyclerView must have run first.
        pagingHelper = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayout, seckillList, seckillAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout,
                                EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }

                    @Override
                    public void onRetry() {
                        loadFirstPage();
                    }
                });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        // Both helpers use views and the recyclerView that must already be bound, so they run
        // after super.initData.
        bindShopCartCount(getSelf(), rlShopCar);
        bindScrollToTop(ivToTop, recyclerView, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_list;
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected void onDestroy() {
        // Cancelling and nulling the timer stops ticks from reaching the adapter after the
        // activity is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return seckillAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Clears the pull-to-refresh spinner as soon as a request starts, not when it finishes.
        swipeRefreshLayout.setRefreshing(false);
        PalmPlanetApi.loadSeckillPage(getSelf(), page, pageSize, pagingHelper, new ResultCallback<List<ShopSeckillBean.DataBean>>() {
            @Override
            public void onResult(List<ShopSeckillBean.DataBean> data) {
                // Only the page-0 response can start the timer. With the null check, a later
                // refresh that returns page 0 again leaves the running timer alone.
                if (page == 0) {
                    if (data != null && data.size() > 0 && countDownTimer == null) {
                        startCountDown();
                    }
                }
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf()));
        recyclerView.setPadding(ScreenUtils2.dip2px(getSelf(), 15), 0, ScreenUtils2.dip2px(getSelf(), 15), 0);
        // Adds 12dp spacing from the decoration on top of the 15dp side padding.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(getSelf(), 12), ScreenUtils2.dip2px(getSelf(), 12)));
        seckillAdapter = new ProductSeckillAdapter(getSelf(), seckillList);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
