/*
 * Shows the logged-in user's shop orders as a paged, searchable list split into status tabs that
 * come from the server. initData reads the preselected tab code and sets up listeners, and
 * initRecyclerView creates the adapter over orderItems. initViews wraps the list, adapter and
 * state layout in a PagedListLoader and then fetches the tabs. Once the tabs arrive, initTabs
 * picks the current tabCode and starts loadFirstPage. Each page request then passes tabCode and
 * the search text to the API, and the loader receives the results.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.model.shopmall.ShopOrderItemBean;
import com.pf.palmplanet.model.shopmall.ShopOrderTabsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ShopOrderListAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopMallOrderListActivity extends BaseRecyclerListActivity {
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @Bind(R.id.tv_goPAy)
    TextView tvGoPAy;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Shared by the adapter and the page loader: the loader fills the list and the adapter
     * displays it.
     */
    private List<ShopOrderItemBean> orderItems = new ArrayList<>();
    private PagedListLoader pageLoader;
    private ShopOrderListAdapter adapter;
    /**
     * Empty until the tabs load. If tabCodeLast matches no tab, the first tab's code is used, as
     * that tab is then shown as selected.
     */
    private String tabCode = "";
    private List<ShopOrderTabsBean.DataBean> tabs;
    /**
     * Tab code to preselect, read from the intent in initData; it may be null or empty.
     */
    String tabCodeLast;

    /**
     * Returns without opening the screen when checkLogin fails; otherwise it passes tabCodeLast
     * under the key initData reads.
     */
    public static void jumpToMe(BaseActivity activity, String tabCodeLast) {
        if (!activity.checkLogin())
            return;
        Intent intent = new Intent();
        intent.putExtra("tabCodeLast",tabCodeLast);
        activity.startActivityWithAnimation(intent, ShopMallOrderListActivity.class);
    }

    private void initListeners() {
        // Hides the soft keyboard on any scroll of the list, so search input does not cover
        // results.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KeyboardUtils.hideKeyboard(getSelf());
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

    }

    @Override
    protected void initViews() {
        // The adapter must already exist here because the loader is given the field's current
        // value; loadTabs runs afterwards because a list request needs a tabCode.
        pageLoader = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout, recyclerView, stateLayout, orderItems, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the order-specific empty view inside stateLayout.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_ORDER, null);
            }

            @Override
            public void onRetry() {
                // Retry restarts from the first page with the current tab and search text.
                loadFirstPage();
            }
        });
        loadTabs();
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

    /**
     * Consumes only the IME search action; returning false for other actions leaves them to
     * default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // A new search always restarts paging at the first page.
            loadFirstPage();
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        tabCodeLast = getIntent().getStringExtra("tabCodeLast");
        // Keeps the pull-to-refresh spinner off until a real load begins.
        swipeRefreshLayout.setRefreshing(false);
        setSearchHint("搜索商品", 0, 0);
        initListeners();
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall_order;
    }

    @Override
    protected int getCurrentPage() {
        // The page number is tracked by the loader, not by the activity.
        return pageLoader.getPage();
    }


    @Override
    public void loadFirstPage() {
        // Shows a progress dialog before each first-page load, whether it comes from a tab change,
        // a search or a retry.
        ProgressDialog2.show(getSelf(), "");
        super.loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshItem is skipped while no adapter has been created.
        if (adapter!=null){
            adapter.refreshItem();
        }
        // Refreshes the unread-message dot on every resume so it matches the latest count.
        RedDotUtils.refreshMessageBadge(getSelf(),vInfoDot);
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    /**
     * Builds the tab bar and chooses the starting tab. Example: with tab codes A, B, C and
     * tabCodeLast "B", index becomes 1 and tabCode is "B". With tabCodeLast "Z", null or empty,
     * index stays 0 and tabCode is "A". If codes repeat, the last match wins, because the loop
     * keeps overwriting index.
     */
    private void initTabs() {
        if (tabs != null && tabs.size() > 0) {
            ArrayList<CustomTabEntity> tabsEntities = new ArrayList<>();
            int index  = 0;
            for (int i = 0; i < tabs.size(); i++) {
                ShopOrderTabsBean.DataBean dataBean = tabs.get(i);
                // The tab title is the status text; the same placeholder icon is used for both the
                // selected and unselected states.
                tabsEntities.add(new TabLayoutEntity(dataBean.getStatus(), R.drawable.ic_launcher, R.drawable.ic_launcher));
                if (!StringUtils.isEmptyOrNullString(tabCodeLast)&&tabCodeLast.equals(dataBean.getCodeX())){
                    tabCode = dataBean.getCodeX();
                    adapter.setOrderStatus(dataBean.getStatus());
                    index = i;
                }
            }

            // Set again from index so the no-match case also gets the first tab's code and status.
            tabCode = tabs.get(index).getCodeX();
            adapter.setOrderStatus(tabs.get(index).getStatus());
            tabLayout.setTabData(tabsEntities);
            tabLayout.setCurrentTab(index);
            tabLayout.setTextUnselectsize(14);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Reselecting the same tab goes to onTabReselect, which does nothing, so it
                    // does not reload.
                    tabCode = tabs.get(position).getCodeX();
                    // The adapter's order status is kept in step with the selected tab before
                    // reloading.
                    adapter.setOrderStatus(tabs.get(position).getStatus());
                    loadFirstPage();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            // The first list load happens only here, after a non-empty tab list has been applied.
            loadFirstPage();

        }
    }

    @OnClick({R.id.ll_title_right, R.id.tv_goPAy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                // The popup menu is anchored on the title-right icon.
                PopMenu.showInfoHomeMenu(getSelf(), ivTitleRight);
                break;
            case R.id.tv_goPAy:
                showToast("支付呀");
                break;
        }
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // May be empty, in which case the request filters by tab only.
        String searchText = etSearch.getText().toString();
        // pageLoader is passed as the callback, so it receives this page's results and failures.
        PalmPlanetApi.loadStoreOrdersByText(getSelf(), tabCode, searchText, page, pageSize, pageLoader);

    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(),RecyclerView.VERTICAL,false));
        // The adapter and the loader share orderItems.
        adapter = new ShopOrderListAdapter(getSelf(), orderItems);

    }


    private void loadTabs() {
        ProgressDialog2.show(getSelf(), "");
        // Loads the status tabs; the order list is not requested until they succeed.
        PalmPlanetApi.getShopOrderTabsC().subscribe(new BaseSubscriber<ShopOrderTabsBean>(getSelf()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both error paths stop the refresh spinner; the tab bar stays empty and no list
                // load starts.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void showFailure(ShopOrderTabsBean t) {
                super.showFailure(t);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(ShopOrderTabsBean shopOrderTabsBean) {
                tabs = shopOrderTabsBean.getData();
                // A null or empty tab list skips initTabs, so no order request is made.
                if (tabs!=null&&tabs.size()>0){
                    initTabs();
                }
            }

        });
    }
}
