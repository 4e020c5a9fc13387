/*
 * Coordinates paging for a RecyclerView list that shows a caller-owned data list through a
 * BaseQuickAdapter. The caller fetches a page, then reports the result through onDataLoaded or an
 * error through onLoadFailed. In both calls code 0 means a pull-to-refresh of the first page and
 * any other code means a load-more. onDataLoaded resets page to 1 on refresh, increments it on
 * load-more, refills the shared list and ends load-more when a page is shorter than pageSize.
 * onLoadFailed shows a full-page error view with a retry hook on refresh and marks load-more as
 * failed otherwise.
 */
package com.pf.palmplanet.base2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.network.NetworkUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.List;

public class PagedListLoader<T, K extends BaseQuickAdapter> {
    /**
     * The next page number: reset to 1 by a refresh result and incremented once per load-more
     * result, even when that page comes back empty.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Nothing in this class assigns it, so it stays -1 and the end-of-list check in onDataLoaded
     * falls back to the size of the returned page.
     */
    private int total = -1;
    /**
     * Edited in place and followed by adapter notifications, so it must be the same list instance
     * the adapter displays.
     */
    private List<T> dataList;
    private LoadListener listener;
    private SwipeRefreshLayout refreshLayout;
    private K adapter;
    private BaseActivity activity;
    private StateLayout stateLayout;

    public interface LoadListener {
        void onEmpty();

        void onRetry();
    }

    public PagedListLoader(BaseActivity activity, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
                           StateLayout stateLayout, List<T> dataList, K adapter,
                           LoadListener listener) {
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.activity = activity;
        this.dataList = dataList;
        this.adapter = adapter;
        this.listener = listener;
    }

    public void onLoadFailed(int code, Throwable e) {
        LogUtils.errorObj("", this, "fail=============e========================" + e.getMessage());
        ProgressDialog2.dismiss();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
        // Load-more is re-enabled so the user can try loading again after either kind of failure.
        adapter.setEnableLoadMore(true);
        if (code == 0) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // The error view is chosen in this order: no network first, then a timeout detected
            // from the message text, then a server error. Every choice retries through
            // listener.onRetry.
            if (!NetworkUtils.isConnected(activity)) {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_NO_NET, new EmptyStateHelper.RetryListener() {
                    @Override
                    public void onRetry() {
                        listener.onRetry();
                    }
                });
            } else {
                if (e.getMessage() != null && e.getMessage().contains("timed out")) {
                    EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_TIME_OUT, new EmptyStateHelper.RetryListener() {
                        @Override
                        public void onRetry() {
                            listener.onRetry();
                        }
                    });
                } else {
                    EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_BAD_SERVER, new EmptyStateHelper.RetryListener() {
                        @Override
                        public void onRetry() {
                            listener.onRetry();
                        }
                    });
                }
            }
        } else {
            // A failed load-more keeps the rows already loaded and only switches the adapter's
            // load-more footer to its failed state.
            adapter.loadMoreFail();
        }
    }

    public int getPage() {
        return page;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * With clearFirst true the new list replaces the old rows; a null or empty list only triggers
     * the adapter notification.
     */
    public void addData(List<T> list, boolean clearFirst) {
        if (clearFirst) {
            dataList.clear();
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void onDataLoaded(int code, List<T> list) {
        adapter.setEnableLoadMore(true);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        // Content is shown before the data check, so an empty refresh stays in the content state
        // until listener.onEmpty changes it.
        if (stateLayout != null)
            stateLayout.showContent();
        if (code == 0) {
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // On refresh the list is cleared and handed to the adapter again before the new rows
            // are appended, so rows from earlier pages do not remain.
            dataList.clear();
            adapter.setNewData(dataList);
        } else {
            page++;
            adapter.loadMoreComplete();
        }

        if (!StringUtils.isEmpty(list) && list.size() > 0) {
            addData(list, false);

            // Example: total is -1 and a page returns 12 items with pageSize 20, so lineSize is
            // 12, which is below 20 and ends load-more; a full page of 20 items leaves load-more
            // open.
            int lineSize = total < 0 ? list.size() : total;
            LogUtils.errorObj("", this, "lineSize = " + lineSize + "----beanSize = " + total + "pageSize=" + pageSize);
            if (lineSize < pageSize) {
                adapter.loadMoreEnd(code == 0);
            }
        } else {
            if (code == 0) {
                listener.onEmpty();
                LogUtils.errorObj("", this, "刷新状态---没有数据");
            } else {

                // An empty load-more page ends loading; the argument is true only when the whole
                // list is shorter than one page, e.g. 15 rows in total.
                adapter.loadMoreEnd(dataList.size() < pageSize);
                LogUtils.errorObj("", this, "加载状态---没有数据");
            }
        }
        LogUtils.errorObj("", this, "cccccccccc");
    }


}
