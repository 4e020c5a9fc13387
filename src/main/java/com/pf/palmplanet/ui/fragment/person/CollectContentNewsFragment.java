/*
 * Lists the user's collected news items in a paged RecyclerView. initRecyclerView builds
 * newsAdapter over newsList, then initData wraps the views, list and adapter in a PagedListLoader
 * and loads the first page. requestData sends each page request through PalmPlanetApi with the
 * loader as callback, which fills newsList. A long press cancels the collection of an item.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean.DataBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.home.HomeNewsAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectContentNewsFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private HomeNewsAdapter newsAdapter;
    /**
     * Shared by the adapter and the loader, so both see the same rows.
     */
    private List<HomeOverseasNewsBean.DataBean> newsList = new ArrayList<>();
    /**
     * Created in initData; getCurrentPage reads it, so it cannot be called earlier.
     */
    private PagedListLoader<DataBean, HomeNewsAdapter> paging;

    public static CollectContentNewsFragment newInstance() {
        return new CollectContentNewsFragment();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    public void initData() {
        // Uses newsAdapter, so initRecyclerView must already have run.
        paging = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, newsList, newsAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_COLLECT, null);
                    }

                    @Override
                    public void onRetry() {
                        // Retry starts again from the first page.
                        loadFirstPage();
                    }
                });

        loadFirstPage();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected int getCurrentPage() {
        return paging.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return newsAdapter;
    }

    @Override
    protected void requestData(int page, int size) {
        // paging receives the response and appends or resets the list.
        PalmPlanetApi.loadNewsList(activity, page, size, paging);
    }

    @Override
    protected void initRecyclerView() {
        // 15dp side padding with a 12dp gap between items.
        recyclerView.setPadding(ScreenUtils2.dip2px(activity, 15), 0, ScreenUtils2.dip2px(activity, 15), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));

        newsAdapter = new HomeNewsAdapter(activity, newsList);
        newsAdapter.setBackgroundRes(R.drawable.shape_bgwhite_c12);
        newsAdapter.setHorizontalPadding(10);
        // Returning true consumes the long press.
        newsAdapter.setOnItemLongClickListener((a, vw, pos) -> onLongClickItem(a, vw, pos));
    }

    private boolean onLongClickItem(BaseQuickAdapter adapter, View vw, int pos) {
        // pos indexes newsList directly, which holds because the adapter shows that same list.
        DataBean bean = newsList.get(pos);
        // Cancels by item id with the fixed collect type "14".
        MyCollectionActivity.cancelCollect(activity, adapter, bean, bean.getItemId(), "14");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }
}
