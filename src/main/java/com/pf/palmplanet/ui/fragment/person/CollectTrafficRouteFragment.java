/*
 * Shows a paged list of collected travel routes, where a long press cancels a route's collection.
 * initRecyclerView sets up a vertical list and the adapter over items. initData wraps that list
 * and adapter in a PagedListLoader and requests the first page. requestData forwards each page
 * request to PalmPlanetApi with the loader as receiver. Long-press positions index into items, the
 * list the adapter renders.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.home.HomeTravelAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-行程
 */
public class CollectTrafficRouteFragment extends BaseRecyclerListFragment {


    /**
     * Bound by the generated view binder; the loader and EmptyStateHelper both use it, so it must
     * be bound before initData.
     */
    @Bind(R.id.state_layout) StateLayout stateLayout;

    /**
     * Assigned in initData; getCurrentPage dereferences it, so that call must come after initData.
     */
    private PagedListLoader<TravelRoutePageBean.DataBean.RecordsBean, HomeTravelAdapter> pagingHelper;
    /**
     * Shared by the adapter and the loader; it is the source for long-press lookups.
     */
    private List<TravelRoutePageBean.DataBean.RecordsBean> items = new ArrayList<>();
    private HomeTravelAdapter adapter;

    public static CollectTrafficRouteFragment newInstance() {
        return new CollectTrafficRouteFragment();
    }

    @Override
    protected void handleArguments(Bundle args) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        // Needs adapter already created by initRecyclerView. An empty result shows the
        // collect-type empty view, and retry reloads from the first page.
        pagingHelper = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout
                , items, adapter
                , new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_COLLECT, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        // Started once pagingHelper exists, since the request hands it to the API as receiver.
        loadFirstPage();
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    //开始请求网络数据
    @Override
    protected void requestData(int page, int pageSize) {
        // Route pages come from loadRoutePage; the loader receives each result.
        PalmPlanetApi.loadRoutePage(activity, page, pageSize, pagingHelper);
    }

    /**
     * Cancels the collection by the route's travel id with type code "22". Returning true consumes
     * the long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        TravelRoutePageBean.DataBean.RecordsBean scenicBean = items.get(position);
        MyCollectionActivity.cancelCollect(activity, adapter,scenicBean, scenicBean.getTravelId(),"22");
        return true;
    }
    @Override
    protected void initRecyclerView() {
        // A plain vertical, non-reversed LinearLayoutManager, unlike the
        // ScrollTopPoiLinearLayoutManager used by the place lists.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Rows are spaced 12 dp converted to pixels, as the second argument with 0 as the first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));
        adapter = new HomeTravelAdapter(activity, items);
        adapter.setBackgroundRes(R.drawable.shape_bgwhite_c12);
        // Sets the adapter's horizontal padding to 15, in whatever unit HomeTravelAdapter uses.
        adapter.setHorizontalPadding(15);
        // The lambda parameter shadows the adapter field, so the handler receives the adapter that
        // raised the event.
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter,view,position));
    }

}
