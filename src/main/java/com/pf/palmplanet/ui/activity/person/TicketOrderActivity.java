/*
 * Shows a paged list of ticket orders, filtered by status tabs. initViews builds the
 * PagedListLoader over records and the adapter, then loads the tab set. setupTabLayout fills the
 * strip and starts the first refresh, and each tab selection stores its status code and refreshes.
 * requestData sends the code, page and limit to the ticket order API with the loader as the
 * receiver, and every resume calls the adapter's refreshOrder.
 */
package com.pf.palmplanet.ui.activity.person;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopOrderTabsBean;
import com.pf.palmplanet.model.shopmall.TicketOrderListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.person.TicketOrderListAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderActivity extends BaseRecyclerListActivity {
    private TicketOrderListAdapter adapter;
    /**
     * The adapter and the loader are both given this same list instance.
     */
    private List<TicketOrderListBean.DataBean.RecordsBean> records = new ArrayList<>();
    private PagedListLoader pagingHelper;
    private List<ShopOrderTabsBean.DataBean> tabs;
    /**
     * Status filter sent with every page request. The first refresh after the tabs load sends the
     * empty string, because the listener is attached only after tab 0 is selected.
     */
    private String statusCode = "";

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Bind(R.id.ll_top)
    LinearLayout llTop;

    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;

    private void loadTabs() {
        // Opens a progress dialog before the tab request starts.
        cn.rallera.cplibrary.util.ProgressDialog2.show(getSelf(), "");

        PalmPlanetApi
                .getShopOrderTabsAll()
                .subscribe(new BaseSubscriber<ShopOrderTabsBean>(getSelf()) {
                    @Override protected void onSuccess(ShopOrderTabsBean bean) {
                        tabs = bean.getData();
                        // If the tab data is null or empty, the strip is left unset and no refresh
                        // is started.
                        if (tabs != null && tabs.size() > 0) {
                            setupTabLayout();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        // After a network error or a failed response, the refresh indicator is
                        // stopped so it does not keep spinning.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override public void showFailure(ShopOrderTabsBean bean) {
                        super.showFailure(bean);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void setupTabLayout() {
        if (tabs != null && tabs.size() > 0) {
            ArrayList<CustomTabEntity> entityList = new ArrayList<>();
            for (ShopOrderTabsBean.DataBean dataBean : tabs) {
                entityList.add(
                        new TabLayoutEntity(dataBean.getStatus(), R.drawable.ic_launcher, R.drawable.ic_launcher));
            }
            tabLayout.setTabData(entityList);
            tabLayout.setCurrentTab(0);
            tabLayout.setTextUnselectsize(14);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override public void onTabSelect(int position) {
                    // The position indexes tabs directly because entityList was built from tabs in
                    // the same order; for example, tab 1 sends the code of tabs.get(1).
                    statusCode = tabs.get(position).getCodeX();
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }

                // Reselecting the current tab does nothing, and the list is not reloaded.
                @Override public void onTabReselect(int position) {
                }
            });
            // Loads the first page once the tabs are in place.
            onRefresh();
        }
    }

    @Override protected void initViews() {
        pagingHelper = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, records, adapter, new PagedListLoader.LoadListener() {
            @Override public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_ORDER, null);
            }

            @Override public void onRetry() {
                onRefresh();
            }
        });

        // Tabs are requested after pagingHelper is assigned, because the refresh in setupTabLayout
        // reaches requestData, which needs the loader.
        loadTabs();
    }

    @Override protected void requestData(int page, int limit) {
        PalmPlanetApi.loadTicketOrders(getSelf(), statusCode, page, limit, pagingHelper);
    }

    @Override protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override protected void onResume() {
        // This runs on every resume, including the first start, and the null check skips the call
        // while no adapter exists.
        super.onResume();
        if (adapter != null) {
            adapter.refreshOrder();
        }
    }

    @Override protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created over records, the same list that initViews gives to the loader.
        adapter = new TicketOrderListAdapter(getSelf(), records);
    }

    @Override protected int getLayoutId() {
        // The layout must contain the state_layout, ll_top and tabLayout ids that the binder
        // requires.
        return R.layout.activity_route_order;
    }

    @Override protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override public String getTitleText() {
        return "门票订单";
    }

    @Override public String getRightText() {
        return null;
    }

    @Override protected BaseActivity getSelf() {
        return this;
    }
}
