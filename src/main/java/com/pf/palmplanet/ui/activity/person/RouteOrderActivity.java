/*
 * Shows the signed-in user's route orders as a paged list, filtered by order-status tabs.
 * initViews builds a PagedListLoader over the shared orderList and adapter, then loadTabs fetches
 * the status tabs. Only when the tabs arrive does setupTabLayout build the tab bar and request the
 * first page. Each tab switch stores that tab's code in orderStatusCode and reloads from the first
 * page. requestData hands that code, the page and the page size to the travel-order API, with
 * listLoader as the receiver of the result.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopOrderTabsBean;
import com.pf.palmplanet.model.shopmall.TravelOrderListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.person.RouteOrderListAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路订单列表页
 */
public class RouteOrderActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;

    private RouteOrderListAdapter routeOrderAdapter;

    /**
     * Passed as the same instance to both the adapter and listLoader, so both work on one list.
     */
    private List<TravelOrderListBean.DataBean.RecordsBean> orderList = new ArrayList<>();

    //订单列表状态
    private String orderStatusCode = "";

    private PagedListLoader listLoader;

    /**
     * Opens the page only when checkLogin returns true; otherwise it returns without starting
     * anything.
     */
    public static void jumpToMe(BaseActivity activity) {
        if (!activity.checkLogin()) {
            return;
        }
        Intent intent = new Intent();
        activity.startActivityWithAnimation(intent, RouteOrderActivity.class);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_order;
    }

    @Override
    public String getTitleText() {
        return "线路订单";
    }

    @Override
    public String getRightText() {
        return null;
    }


    /**
     * Status tabs from the last successful tab request; tab position n maps to tabList.get(n)
     * because the tabs are built from this list in order.
     */
    private List<ShopOrderTabsBean.DataBean> tabList;

    @Override
    protected void initViews() {

        // The loader gets the refresh layout, the list view, the state layout, the shared data
        // list and the adapter. On an empty result it shows the order empty view, and its retry
        // reloads the first page.
        final BaseActivity context = getSelf();
        // 加载配置
        listLoader = new PagedListLoader<>(
                context,
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                orderList,
                routeOrderAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {

                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout,
                                EmptyStateHelper.EmptyType.TYPE_ORDER, null);
                    }

                    @Override
                    public void onRetry() {
                        loadFirstPage();
                    }
                });

        // No orders are requested here; the first page is loaded only after the tabs come back.
        loadTabs();
    }


    /**
     * A null or empty tab list leaves the tab bar unset and loads no orders. The refresh spinner
     * is stopped both on error and on each delivered response.
     */
    private void loadTabs() {
        ProgressDialog2.show(getSelf(), "");
        rx.Observable<ShopOrderTabsBean> apiCall = PalmPlanetApi.getShopOrderTabsB();
        apiCall.subscribe(new BaseSubscriber<ShopOrderTabsBean>(getSelf()) {
            @Override
            protected void onSuccess(ShopOrderTabsBean t) {
                tabList = t.getData();
                if (tabList != null && tabList.size() > 0) {
                    setupTabLayout();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(ShopOrderTabsBean bean) {
                super.onNext(bean);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The page number is kept by listLoader, not by this activity.
     */
    @Override
    protected int getCurrentPage() {
        return listLoader.getPage();
    }


    /**
     * Builds one tab per status, using its status text as the title and the same drawable for both
     * states, then selects tab 0 and loads the first page. That first load uses whatever
     * orderStatusCode holds, since only onTabSelect assigns it.
     */
    private void setupTabLayout() {
        if (tabList == null || tabList.size() <= 0) {
            return;
        }
        //默认第一个
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
        for (ShopOrderTabsBean.DataBean projectType : tabList) {
            mTabEntities.add(new TabLayoutEntity(
                    projectType.getStatus(), R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setTextUnselectsize(14);


        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            // Reselecting the current tab does nothing, and the list stays as it is.
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // For example, tapping the third tab sets orderStatusCode to
                // tabList.get(2).getCodeX() before the reload, so the request filters by that
                // status.
                orderStatusCode = tabList.get(position).getCodeX();
                swipeRefreshLayout.setRefreshing(true);
                loadFirstPage();
            }
        });

        loadFirstPage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is created in initRecyclerView, so this guard skips the refresh if it does
        // not exist yet.
        if (routeOrderAdapter != null) {
            routeOrderAdapter.refreshOrder();
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return routeOrderAdapter;
    }


    @Override
    protected void requestData(int page, int pageSize) {
        // listLoader is passed as the callback, so the result goes to the object that also tracks
        // the page and the empty and retry states.
        PalmPlanetApi.loadTravelOrders(getSelf(), orderStatusCode, page, pageSize, listLoader);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        routeOrderAdapter = new RouteOrderListAdapter(getSelf(), orderList);
    }
}
