/*
 * Fragment version of the paged list base. In initViews, which runs once per inflation, it finds
 * the RecyclerView and the optional swipe layout in the cached root view, lets the subclass
 * configure the list, and attaches the adapter. Page 1 is requested with loadMode 0 by
 * loadFirstPage and onRefresh. Load-more requests getCurrentPage() + 1 with loadMode 1.
 */
package com.pf.palmplanet.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;

public abstract class BaseRecyclerListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;


    /**
     * 请求页数
     *
     * @return
     */
    protected abstract int getCurrentPage();

    protected abstract BaseQuickAdapter getAdapter3();

    protected abstract void requestData(int loadMode, int currentPage);

    protected abstract void initRecyclerView();


    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        initRecyclerView();

        // getAdapter3 must return the same instance on both calls, or the load-more listener ends
        // up on an adapter the list does not show.
        recyclerView.setAdapter(getAdapter3());
        getAdapter3().setOnLoadMoreListener(this, recyclerView);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            // Only shows the spinner; the first request waits for loadFirstPage or a refresh.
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
        // For example, a current page of 1 gives requestData(1, 2).
        currentPage += 1;
        requestData(1, currentPage);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        getAdapter3().setEnableLoadMore(false);
        requestData(0, 1);
    }
}
