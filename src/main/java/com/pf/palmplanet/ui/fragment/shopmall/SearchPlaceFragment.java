/*
 * Shows place results for a search keyword in a vertical paged list. The keyword goes through the
 * fragment arguments into a field. Each page request passes it, with the page and size, to
 * loadShopCities, and the PagedListLoader receives the response. initData builds the loader over
 * the places list and the adapter that initRecyclerView must already have created. An empty result
 * shows the search-specific empty view, and retry restarts from the first page.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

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

public class SearchPlaceFragment extends BaseRecyclerListFragment {
    private List<ShopPavilionsBean.DataBean.ChildrenBean> places = new ArrayList<>();
    private PlaceListAdapter adapter;
    private PagedListLoader pagingHelper;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Read once in handleArguments and reused unchanged for every page and retry.
     */
    private String keyWords;

    public static SearchPlaceFragment newInstance(String keyWords) {
        SearchPlaceFragment fragment = new SearchPlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyWords", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        pagingHelper = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, places, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // TYPE_SEARCH sets this empty view apart from the TYPE_OTHER one used by the
                // non-search lists.
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_SEARCH, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        keyWords = arguments.getString("keyWords");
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
        PalmPlanetApi.loadShopCities(activity, keyWords, page, pageSize, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // Always passes true as the third flag, unlike PlaceFragment, which passes true only when
        // it has no id.
        adapter = new PlaceListAdapter(activity, places, true);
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
