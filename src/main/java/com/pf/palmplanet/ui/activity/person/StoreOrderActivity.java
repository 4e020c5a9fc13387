/*
 * Shows a paged list of store orders, filtered by status tabs. initViews builds the
 * PagedListLoader over the shared records list and adapter, then fetches the tab definitions. When
 * they arrive, setupTabLayout fills the tab strip and starts the first refresh. Each tab switch
 * stores that tab's code in statusCode and refreshes, and requestData sends statusCode with the
 * page and limit to the order API, which hands the result to the loader.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.mine.StoreOrderList;
import com.pf.palmplanet.model.shopmall.ShopOrderTabsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;
    private StoreOrderListAdapter adapter;
    /**
     * The adapter and the loader are both given this same list instance.
     */
    private List<StoreOrderList.DataBean.RecordsBean> records = new ArrayList<>();
    private PagedListLoader pagingHelper;
    /**
     * Tab definitions from the server, kept in the same order as the tabs on screen, so a tab
     * position indexes straight into this list.
     */
    private List<ShopOrderTabsBean.DataBean> tabs;
    /**
     * Status filter sent with every page request. The first refresh after the tabs load still
     * sends the empty string, because the listener is attached only after tab 0 is selected.
     */
    private String statusCode = "";

    private void loadTabs() {
        // Opens a progress dialog before the tab request starts.
        cn.rallera.cplibrary.util.ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi
                .getShopOrderTabs()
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

    /**
     * 跳转
     */
    public static void jumpToMe(BaseActivity activity) {
        // Returns without navigating when checkLogin reports false.
        if (!activity.checkLogin()) {
            return;
        }
        activity.startActivityWithAnimation(new Intent(), StoreOrderActivity.class);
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
                    // the same order; for example, tapping the third tab sends the code of
                    // tabs.get(2).
                    statusCode = tabs.get(position).getCodeX();
                    // Shows the indicator before the reload so that a tab switch looks the same as
                    // a pull-to-refresh.
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }

                // Reselecting the current tab does nothing, and the list is not reloaded.
                @Override public void onTabReselect(int position) {
                }
            });
            // Loads the first page once the tabs are in place, using whatever statusCode holds at
            // this point.
            onRefresh();
        }
    }

    @Override protected void initViews() {
        // The loader is given the swipe layout, the list, the state layout, the shared records and
        // the adapter, and it calls back here on an empty result or a retry.
        pagingHelper = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, records, adapter, new PagedListLoader.LoadListener() {
            @Override public void onEmpty() {
                // An empty result shows the order-type empty view inside the state layout.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_ORDER, null);
            }

            @Override public void onRetry() {
                // A retry starts again from the first page through onRefresh.
                onRefresh();
            }
        });

        // Tabs are requested after pagingHelper is assigned, because the refresh in setupTabLayout
        // reaches requestData, which needs the loader.
        loadTabs();
    }

    @Override protected void requestData(int page, int limit) {
        // The loader is passed as the receiver, so it gets the page of results directly.
        PalmPlanetApi.loadStoreOrders(getSelf(), statusCode, page, limit, pagingHelper);
    }

    @Override protected int getCurrentPage() {
        // The page number is read from the loader, so the base class and the loader share one
        // counter.
        return pagingHelper.getPage();
    }

    @Override protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created over records, the same list that initViews gives to the loader.
        adapter = new StoreOrderListAdapter(getSelf(), records);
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
        return "订单";
    }

    @Override public String getRightText() {
        return null;
    }

    @Override protected BaseActivity getSelf() {
        return this;
    }

    /**
     * Binds one store order record to an item_store_order_list row.
     */
    public class StoreOrderListAdapter extends BaseQuickAdapter<StoreOrderList.DataBean.RecordsBean, BaseViewHolder> {

        private BaseActivity activity;

        public StoreOrderListAdapter(BaseActivity activity, List<StoreOrderList.DataBean.RecordsBean> data) {
            super(R.layout.item_store_order_list, data);
            this.activity = activity;
        }

        @Override protected void convert(BaseViewHolder helper, final StoreOrderList.DataBean.RecordsBean item) {
            // The customer name and product title are drawn in bold.
            HomeViewHelper.setViewsBold(true,
                    helper.getView(R.id.tv_name),
                    helper.getView(R.id.tv_title));

            // Loads the product's main picture and the customer's avatar into their image views.
            ImageLoader.load2(activity, item.getMainPicture(), (ImageView) helper.getView(R.id.iv));
            ImageLoader.load2(activity, item.getCustomerAvatar(), (ImageView) helper.getView(R.id.iv_header));

            // The price is the plain String.valueOf of getFinalPrice with no formatting; for
            // example, a quantity of 2 shows as "数量 * 2".
            helper
                    .setText(R.id.tv_name, item.getCustomerName())
                    .setText(R.id.tv_status, item.getStatusName())
                    .setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_price, String.valueOf(item.getFinalPrice()))
                    .setText(R.id.tv_label, item.getSpeName())
                    .setText(R.id.tv_num, "数量 * " + item.getNumber());
        }
    }
}
