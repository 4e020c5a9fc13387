/*
 * Shows a paged list of collected scenic spots, where a long press removes a spot from the
 * collection. initRecyclerView builds the adapter over items. initData gives that list and adapter
 * to a PagedListLoader and requests the first page. requestData forwards each page request to
 * PalmPlanetApi with the loader as the receiver. Long-press positions are resolved against items,
 * the same list the adapter shows.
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
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.person.PlaceScenicAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏-目的地
 */
public class CollectPlaceScenicFragment extends BaseRecyclerListFragment {

    /**
     * Bound by the generated view binder before use; both the loader and EmptyStateHelper draw
     * into it.
     */
    @Bind(R.id.state_layout) StateLayout stateLayout;

    /**
     * Created in initData; getCurrentPage dereferences it, so it must not be called before then.
     */
    private PagedListLoader<DnationNScenicBean.DataBean, PlaceScenicAdapter> pagingHelper;
    /**
     * Single list shared by the adapter and the loader.
     */
    private List<DnationNScenicBean.DataBean> items = new ArrayList<>();
    private PlaceScenicAdapter adapter;

    public static CollectPlaceScenicFragment newInstance() {
        return new CollectPlaceScenicFragment();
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
        // Expects adapter to exist already, so initRecyclerView must run first. An empty result
        // shows the collect-type empty view, and retry restarts from the first page.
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
        // Runs after pagingHelper is set, because the request hands it to the API.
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
        // Scenic pages come from loadScenicPage2, with the loader as the result receiver.
        PalmPlanetApi.loadScenicPage2(activity, page, pageSize, pagingHelper);
    }

    /**
     * Cancels the collection by the entry's scenic id with type code "41", rather than a generic
     * id. Returning true consumes the long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DnationNScenicBean.DataBean scenicBean = items.get(position);
        MyCollectionActivity.cancelCollect(activity, adapter,scenicBean, scenicBean.getScenicId(),"41");

        return true;
    }
    @Override
    protected void initRecyclerView() {
        // Removes any padding the list has from its layout, so only the item decoration spaces the
        // rows.
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity));
        // Rows are separated by 12 dp converted to pixels, as the second argument with 0 as the
        // first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));
        adapter = new PlaceScenicAdapter(activity, items);
        adapter.setBackgroundRes(R.drawable.shape_bgwhite_c12);
        // The lambda parameter shadows the adapter field, so the handler receives the adapter that
        // raised the event.
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter,view,position));
    }

}
