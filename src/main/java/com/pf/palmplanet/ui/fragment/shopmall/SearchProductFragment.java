/*
 * Shows product search results for a keyword as a paged, single-column list on a white background
 * with side padding. The keyword comes from the arguments and is sent with each page request to
 * loadShopGoodsByText2. Its response goes to the PagedListLoader, which initData builds over the
 * products list and the adapter from initRecyclerView. Empty results show the search empty view,
 * and retry reloads the first page. An inner item decoration adds space above the first row only.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.shopmall.ProductSwitchAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchProductFragment extends BaseRecyclerListFragment {
    private List<ProductListMultipleBean> products = new ArrayList<>();
    private ProductSwitchAdapter adapter;
    private PagedListLoader pagingHelper;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private String keyWords;

    public static SearchProductFragment newInstance(String keyWords) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyWords", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // adapter must already be created by initRecyclerView, since the loader receives it here.
        pagingHelper = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, products, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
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
        PalmPlanetApi.loadShopGoodsByText2(activity, keyWords, page, pageSize, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setPadding(ScreenUtils2.dip2px(activity, 15.0F), 0, ScreenUtils2.dip2px(activity, 15.0F), 0);
        // Two columns combined with a span lookup that always returns 2 means each item fills a
        // whole row, so the grid acts as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new FirstItemDecoration());
        adapter = new ProductSwitchAdapter(activity, products, false, false);
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> 2);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }


    // Adds top spacing above the first item only
    public class FirstItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer in the
            // adapter, which takes the else branch and gets no offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                // Uses the enclosing fragment's activity field, which is why this decoration is an
                // inner, non-static class.
                outRect.top = ScreenUtils2.dip2px(activity, 20.0F);
            } else {
                // Setting 0 explicitly keeps every non-first item flush, whatever the rect held
                // before.
                outRect.top = 0;
            }
        }
    }
}
