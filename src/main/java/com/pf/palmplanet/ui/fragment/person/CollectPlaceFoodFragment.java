/*
 * Shows a paged list of collected food entries, where a long press on a row cancels its
 * collection. initRecyclerView creates the adapter over the items list. initData wraps that list
 * and adapter in a PagedListLoader and loads the first page. requestData passes each page request
 * to PalmPlanetApi, with the loader receiving the result. The list has no tap handler; only long
 * presses are wired.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;
import cn.rallera.cplibrary.util.ScreenUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.person.PlaceFoodAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CollectPlaceFoodFragment extends BaseRecyclerListFragment {

    /**
     * Set by the generated view binder and used by both the loader and the empty view, so it must
     * be bound before initData.
     */
    @Bind(R.id.state_layout) StateLayout stateLayout;

    /**
     * Assigned in initData; getCurrentPage dereferences it and would fail if called earlier.
     */
    private PagedListLoader<DnationNDeliciousBean.DataBean, PlaceFoodAdapter> pagingHelper;
    /**
     * Shared by the adapter and the loader; long-press positions index into it.
     */
    private List<DnationNDeliciousBean.DataBean> items = new ArrayList<>();
    private PlaceFoodAdapter adapter;

    public static CollectPlaceFoodFragment newInstance() {
        return new CollectPlaceFoodFragment();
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
        // Relies on initRecyclerView having already created adapter. The listener shows the
        // collect-type empty view when no data comes back, and reloads from the first page on
        // retry.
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
        // Started after pagingHelper is assigned, since the request carries it as its result
        // receiver.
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
        // Food entries come from loadDeliciousList; the loader is the result receiver.
        PalmPlanetApi.loadDeliciousList(activity, page, pageSize, pagingHelper);
    }

    /**
     * Cancels the collection of the pressed entry by its id, using this list's type code "42".
     * Returning true consumes the long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DnationNDeliciousBean.DataBean scenicBean = items.get(position);
        MyCollectionActivity.cancelCollect(activity,adapter,scenicBean, scenicBean.getId(),"42");
        return true;
    }
    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity));
        // Row spacing is 12 dp converted to pixels, as the second argument with 0 as the first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));
        adapter = new PlaceFoodAdapter(activity, items);
        adapter.setBackgroundRes(R.drawable.shape_bgwhite_c12);
        // The lambda parameter shadows the adapter field, so the handler receives the adapter that
        // raised the event.
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter,view,position));
    }

}
