/*
 * Base activity for a paged list with optional pull-to-refresh and load-more. initData finds the
 * RecyclerView and the swipe layout, lets the subclass configure the list, and attaches the
 * adapter and load-more listener. It also shows the refresh spinner but sends no request itself.
 * loadFirstPage and onRefresh request page 1 with loadMode 0. Load-more asks the subclass for its
 * current page and requests the next one with loadMode 1.
 */
package com.pf.palmplanet.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.rallera.cplibrary.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;

public abstract class BaseRecyclerListActivity extends SwipeBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;


    /**
     * 请求页数
     *
     * @return
     */
    protected abstract int getCurrentPage();

    protected abstract BaseQuickAdapter getAdapter2();

    protected abstract void requestData(int loadMode, int currentPage);

    protected abstract void initRecyclerView();


    @Override
    public void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        initRecyclerView();

        // getAdapter2 is called twice here, so it must return the same adapter instance each time.
        recyclerView.setAdapter(getAdapter2());
        getAdapter2().setOnLoadMoreListener(this, recyclerView);
        // The layout may omit the swipe layout; pull-to-refresh is then simply not wired.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setRefreshing(true);
        }
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 第一次默认加载
     */
    public void loadFirstPage() {
        requestData(0, 1);
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        int currentPage = getCurrentPage();
        // For example, getCurrentPage returning 2 leads to requestData(1, 3).
        currentPage += 1;
        LogUtils.error("", "****************1=" + currentPage);
        requestData(1, currentPage);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads. Nothing in this class turns it back on.
        getAdapter2().setEnableLoadMore(false);
        requestData(0, 1);
    }
}
