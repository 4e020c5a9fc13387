/*
 * Shows a vertically scrolling, paged list of news items for the category and city taken from the
 * fragment arguments. initRecyclerView sets padding, layout and spacing and creates the list and
 * adapter. initData then wraps these, the swipe layout, the recycler view and stateLayout in a
 * PagedListLoader and requests the first page. Each request goes through
 * PalmPlanetApi.loadNewsPage together with the pager, and an empty result shows the TYPE_OTHER
 * empty view in stateLayout.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.home.HomeNewsAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DenationNewsFragment extends BaseRecyclerListFragment {


    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private String categoryId;
    private String cityId;
    /**
     * Created in initRecyclerView and shared with both the adapter and the pager.
     */
    private List<HomeOverseasNewsBean.DataBean> newsList;
    private HomeNewsAdapter adapter;
    private PagedListLoader<HomeOverseasNewsBean.DataBean, HomeNewsAdapter> pager;

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    /**
     * The keys "id" and "cityId" match what handleArguments reads.
     */
    public static DenationNewsFragment newInstance(String categoryId, String cityId) {
        DenationNewsFragment fragmentDiscuss = new DenationNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", categoryId);
        bundle.putString("cityId", cityId);
        fragmentDiscuss.setArguments(bundle);
        return fragmentDiscuss;
    }


    @Override
    public void initData() {
        // Needs initRecyclerView to have run first, because newsList and adapter are assigned only
        // there and would otherwise reach the pager as null.
        pager = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, newsList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // A retry repeats the same initial request that initData makes.
                requestData(0, 1);
            }
        });
        requestData(0, 1);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        categoryId = arguments.getString("id");
        cityId = arguments.getString("cityId");
    }

    /**
     * Delegates to the pager, so it works only after initData has created it.
     */
    @Override
    protected int getCurrentPage() {
        return pager.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        LogUtils.debug("cityId", "cityId :{}" + cityId);
        PalmPlanetApi.loadNewsPage(this.activity, this.cityId, this.categoryId, page, pageSize, this.pager);
    }

    @Override
    protected void initRecyclerView() {
        // Sets 15 dp left and right, 10 dp top and no bottom padding, each converted to pixels for
        // this device.
        recyclerView.setPadding(ScreenUtils2.dip2px(activity, 15.0F), ScreenUtils2.dip2px(activity, 10.0F),
                ScreenUtils2.dip2px(activity, 15.0F), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 3.0F)));
        newsList = new ArrayList<>();
        adapter = new HomeNewsAdapter(activity, newsList);
    }
}
