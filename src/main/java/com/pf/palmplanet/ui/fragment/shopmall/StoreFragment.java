/*
 * Shows a vertical list of shops that match a search keyword, paged through the shared
 * PagedListLoader. handleArguments reads the keyword from the fragment arguments. initRecyclerView
 * builds the adapter over the records list, and initData then builds the loader around that same
 * list and adapter and asks for the first page. Each page request goes to
 * PalmPlanetApi.loadShopStoresByText with the loader as its callback, so page counting and the
 * empty and retry states stay with the loader.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.shopmall.ShopStorePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.StoreListAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表
 */
public class StoreFragment extends BaseRecyclerListFragment {
    
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    
    private StoreListAdapter adapter;
    /**
     * The same list instance is handed to both StoreListAdapter and the loader, so it must not be
     * replaced by a new list.
     */
    private List<ShopStorePageBean.DataBean.RecordsBean> records = new ArrayList<>();
    private PagedListLoader loader;
    private String keyWords;
    
    public static StoreFragment newInstance(String keyWords) {
        StoreFragment fragment = new StoreFragment();
        Bundle bundle = new Bundle();
        // The value is stored with putSerializable and read back with getString in
        // handleArguments, which works because it is a String.
        bundle.putSerializable("keyWords", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void initData() {
        // adapter is only assigned in initRecyclerView, so that method must have run before this
        // one or the loader receives a null adapter.
        loader = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, records, adapter, new PagedListLoader.LoadListener() {
            
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }
            
            @Override
            public void onRetry() {
                // A retry always starts again from the first page rather than from the page that
                // failed.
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
    protected void handleArguments(Bundle bundle) {
        keyWords = bundle.getString("keyWords");
    }
    
    @Override
    protected int getCurrentPage() {
        // Page tracking lives in the loader, so this can only be called after initData has created
        // it.
        return loader.getPage();
    }
    
    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }
    
    @Override
    protected void requestData(int page, int pageSize) {
        // The loader is passed as the callback that receives this request's result.
        PalmPlanetApi.loadShopStoresByText(activity, keyWords, page, pageSize, loader);
    }
    
    @Override
    protected void initRecyclerView() {
        // Top padding of 15 dp, converted to pixels for this screen by ScreenUtils2.dip2px.
        recyclerView.setPadding(0, ScreenUtils2.dip2px(activity, 15.0F), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new StoreListAdapter(activity, records);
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
