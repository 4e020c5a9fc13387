/*
 * Shows a paged, two-column staggered grid of blog posts that match keyWords. initRecyclerView
 * sets up the grid and the adapter over blogRecords. initData then wraps them in a PagedListLoader
 * and requests the first page. requestData always passes that loader to the single text search
 * call.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

public class CommunityWritingFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private BlogPostCommunityAdapter adapter;
    /**
     * Shared by the adapter and the paging loader, which fills it from responses.
     */
    private List<BlogPlanetCommunityBean.DataBean.RecordsBean> blogRecords = new ArrayList<>();
    private PagedListLoader pagingHelper;
    private String keyWords = "";

    @Override
    public void initData() {
        
        // Takes the adapter field as it stands, so initRecyclerView must have built the adapter
        // already.
        pagingHelper = new PagedListLoader<BlogPlanetCommunityBean.DataBean.RecordsBean, BlogPostCommunityAdapter>(
                activity, swipeRefreshLayout, recyclerView, stateLayout, blogRecords, adapter,
                new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the search-style empty view in stateLayout.
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_SEARCH, null);
            }
            
            @Override
            public void onRetry() {
                requestData(0, 1);
            }
        });
        
        requestData(0, 1);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
    }
    
    @Override
    protected void handleArguments(Bundle bundle) {
        // Only keyWords is read, and a missing key leaves it null, which is then sent with the
        // request.
        keyWords = bundle.getString("keyWords");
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
        PalmPlanetApi.loadBlogsByText(activity, keyWords, page, pageSize, pagingHelper);
    }
    
    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setPadding(0, ScreenUtils2.dip2px(activity, 15), 0,
                0);
        // Spacing of 15 and 10 dp between grid cells, converted with dip2px first.
        recyclerView.addItemDecoration(
                new GridSpaceDecoration2(
                        false, ScreenUtils2.dip2px(activity, 15),
                        ScreenUtils2.dip2px(activity, 10)));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg));
        adapter = new BlogPostCommunityAdapter(activity, blogRecords);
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
