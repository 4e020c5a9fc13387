/*
 * Shows a paged list of collected destinations, where a tap opens the destination and a long press
 * cancels its collection. initRecyclerView builds the adapter around the items list. initData then
 * hands that same list and adapter to a PagedListLoader and asks for the first page. requestData
 * sends each page request to PalmPlanetApi with the loader as the receiver of the result. The
 * click handlers read rows straight from items, which lines up with adapter positions because the
 * adapter renders that same list.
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
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.home.HomeHotDestinationsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.person.DestinationHotAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏-目的地
 */
public class CollectPlaceDntionFragment extends BaseRecyclerListFragment {

    /**
     * Filled in by the generated view binder; it is passed to the loader and to EmptyStateHelper,
     * so it must be bound before initData runs.
     */
    @Bind(R.id.state_layout) StateLayout stateLayout;

    /**
     * Assigned only in initData; getCurrentPage dereferences it, so that method must not be called
     * before initData.
     */
    private PagedListLoader<HomeHotDestinationsBean.DataBean.RecordsBean, DestinationHotAdapter> pagingHelper;
    /**
     * Backing list shared by the adapter and the loader; the positions given to the click handlers
     * index into it directly.
     */
    private List<HomeHotDestinationsBean.DataBean.RecordsBean> items = new ArrayList<>();
    private DestinationHotAdapter adapter;

    public static CollectPlaceDntionFragment newInstance() {
        return new CollectPlaceDntionFragment();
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
        // The loader receives whatever adapter holds at this moment, so initRecyclerView must
        // already have created it. The listener shows the collect-type empty view when the loader
        // reports no data, and starts again from the first page on retry.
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
        // Issued only after pagingHelper is assigned, so anything that reaches it during the load
        // finds it set.
        loadFirstPage();
    }

    @Override
    protected int getCurrentPage() {
        // The page number is tracked by the loader, not by this fragment.
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    //开始请求网络数据
    @Override
    protected void requestData(int page, int pageSize) {
        // Passes pagingHelper as the receiver of the response, so each page's result reaches the
        // loader that owns items and the adapter.
        PalmPlanetApi.loadHotDestinations(activity, page, pageSize, pagingHelper);
    }

    //点击了列表项
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Posts an IntPair holding 0 on the default EventBus before opening the destination page.
        EventBus.getDefault().post(new IntPair(0));
        HomeHotDestinationsBean.DataBean.RecordsBean destinationsBean = items.get(position);
        // Builds a CITY-typed location from the record's city id and name; that is what
        // DntionActivity receives.
        AppLocationBean locationBean = new AppLocationBean(AppLocationBean.BeanType.CITY, destinationsBean.getCityId(),destinationsBean.getName());
        DntionActivity.jumpToMe(activity, locationBean);
    }
    /**
     * Asks MyCollectionActivity to cancel the collection of the pressed record, keyed by its city
     * id and this list's type code "44", and also passes the adapter. Returning true consumes the
     * long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        HomeHotDestinationsBean.DataBean.RecordsBean destinationsBean = items.get(position);
        MyCollectionActivity.cancelCollect(activity,adapter,destinationsBean, destinationsBean.getCityId(),"44");
        return true;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity));
        // Rows are spaced by 12 dp converted to pixels for the current screen, passed as the
        // second argument with 0 as the first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));
        // Built on the same items field that initData later hands to the loader.
        adapter = new DestinationHotAdapter(activity, items);
        adapter.setBackgroundRes(R.drawable.shape_bgwhite_c12);
        // The lambda parameter named adapter shadows the field, so each handler gets the adapter
        // that raised the event.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter,view,position));
    }

}
