/*
 * Base for product lists shown in a two-column grid, where each item's layout type decides whether
 * it takes one cell or a whole row. initRecyclerView builds the adapter over the shared products
 * list. initData then wraps the refresh layout, recycler, state layout, list and adapter in a
 * PagedListLoader and asks for the first page. An empty result shows the generic empty view, and
 * retry repeats the first request. requestData here makes no request and only stops the refresh
 * spinner.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.common.LayoutMode;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallProductDetailActivity;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStoreFragment extends BaseRecyclerListFragment {
    /**
     * The same list instance goes to the adapter and to the paging loader, so both read and change
     * one backing list.
     */
    protected List<ProductListMultipleBean> products = new ArrayList<>();
    protected ProductSwitchAdapter adapter;
    protected PagedListLoader pagingHelper;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public void initData() {
        // adapter must already be assigned by initRecyclerView, or the loader is built with a null
        // adapter.
        pagingHelper = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, products, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                requestData(0, 1);
            }
        });
        requestData(0, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // No request is made at this level, so a pull-to-refresh on this class alone just clears
        // the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new ProductSwitchAdapter(activity, products, false, false);
        // Grid items take one column, all others span the full row
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // With the two-column manager, a run of GRID, GRID, LIST lays out as one row of two
            // cells and then one full-width row.
            if (products.get(position).type == LayoutMode.GRID) {
                return 1;
            } else {
                return 2;
            }
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            jumpToActivity(ShopMallProductDetailActivity.class);
        });
    }

}
