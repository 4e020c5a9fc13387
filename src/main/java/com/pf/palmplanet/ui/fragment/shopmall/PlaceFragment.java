/*
 * Lists places under one parent id in a vertical paged list and loads each page through
 * loadShopLocalCities with that id. newInstance puts the id in the arguments, and handleArguments
 * copies it into a field before requestData uses it. initData connects the loader to the places
 * list and to the adapter built in initRecyclerView, then issues the first request directly. Empty
 * results show the generic empty view, and retry repeats that same request.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.PlaceListAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaceFragment extends BaseRecyclerListFragment {
    private List<ShopPavilionsBean.DataBean.ChildrenBean> places = new ArrayList<>();
    private PlaceListAdapter adapter;
    private PagedListLoader pagingHelper;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Can be null when the argument is absent, and that case reaches the adapter as a flag.
     */
    private String id;

    public static PlaceFragment newInstance(String id) {
        PlaceFragment fragment = new PlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        pagingHelper = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, places, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                requestData(0, 1);
            }
        });
        // Called with page 0 and size 1 rather than loadFirstPage, so onRetry repeats exactly this
        // request.
        requestData(0, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        id = arguments.getString("id");
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadShopLocalCities(activity, id,page, pageSize, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // The third argument is true only when id is null or empty, so newInstance(null) or
        // newInstance("") passes true.
        adapter = new PlaceListAdapter(activity, places, StringUtils.isEmptyOrNullString(id));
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
