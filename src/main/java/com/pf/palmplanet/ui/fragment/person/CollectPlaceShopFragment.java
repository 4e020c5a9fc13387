/*
 * Shows a paged list of collected shopping places, where a long press cancels a place's
 * collection. initRecyclerView creates the adapter on top of items. initData passes that list and
 * adapter to a PagedListLoader and loads the first page. requestData sends each page request to
 * PalmPlanetApi with the loader receiving the response. Long-press handling looks up the record in
 * items by adapter position.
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
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.person.PlaceShopSiteAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-目的地
 */
public class CollectPlaceShopFragment extends BaseRecyclerListFragment {

    /**
     * Filled by the generated view binder; the loader and the empty view both need it, so binding
     * must precede initData.
     */
    @Bind(R.id.state_layout) StateLayout stateLayout;

    /**
     * Set in initData; getCurrentPage dereferences it and must not run before that.
     */
    private PagedListLoader<DnationNSupermarketBean.DataBean, PlaceShopSiteAdapter> pagingHelper;
    /**
     * List that both the adapter and the loader operate on.
     */
    private List<DnationNSupermarketBean.DataBean> items = new ArrayList<>();
    private PlaceShopSiteAdapter adapter;

    public static CollectPlaceShopFragment newInstance() {
        return new CollectPlaceShopFragment();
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
        // Requires adapter to have been built by initRecyclerView already. No data shows the
        // collect-type empty view, and retry reloads the first page.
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
        // Called after pagingHelper is assigned, since requestData passes it on as the receiver.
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
        // Shop pages come from loadSupermarketPage2, with the loader as receiver.
        PalmPlanetApi.loadSupermarketPage2(activity, page, pageSize, pagingHelper);
    }

    /**
     * Cancels the collection keyed by the record's getGdId value with type code "43". Returning
     * true consumes the long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DnationNSupermarketBean.DataBean scenicBean = items.get(position);
        MyCollectionActivity.cancelCollect(activity, adapter,scenicBean, scenicBean.getGdId(),"43");

        return true;
    }
    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity));
        // Spacing is 12 dp converted to pixels, as the second argument with 0 as the first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));
        adapter = new PlaceShopSiteAdapter(activity, items);
        adapter.setBackgroundRes(R.drawable.shape_bgwhite_c12);
        // The lambda parameter shadows the adapter field, so the handler receives the adapter that
        // raised the event.
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter,view,position));
    }

}
