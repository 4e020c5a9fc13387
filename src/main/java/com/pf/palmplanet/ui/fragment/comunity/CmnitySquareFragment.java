/*
 * Shows the community square as a single vertical paged list. initRecyclerView creates
 * squareAdapter over squareList, and initData then hands the list, adapter, recycler and
 * stateLayout to a PagedListLoader and loads the first page. Each page request goes through
 * requestData to loadSquarePages along with the loader. Retrying after an error reloads the first
 * page, and an empty result triggers nothing extra here.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.cmnity.SquarePageListBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.community.CommunitySquareAdapter;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CmnitySquareFragment extends CommunityAttentionBaseFragment {
    private PagedListLoader pageLoader;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private CommunitySquareAdapter squareAdapter;
    /**
     * The one list instance read by squareAdapter and given to pageLoader.
     */
    private List<SquarePageListBean.DataBean.RecordsBean> squareList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    public void initData() {
        // squareAdapter must already have been created by initRecyclerView, because the loader
        // keeps the reference it is given here.
        pageLoader = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, squareList, squareAdapter,new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {
            }
        });

        loadFirstPage();
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return squareAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadSquarePages(activity, page,pageSize, pageLoader);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 12), ScreenUtils2.dip2px(activity, 15)));
        // Padding keeps the cards 15 dp from each side, while the decoration gets 12 dp and 15 dp,
        // both converted to pixels.
        recyclerView.setPadding(ScreenUtils2.dip2px(activity, 15), 0, ScreenUtils2.dip2px(activity, 15), 0);
        squareAdapter = new CommunitySquareAdapter(activity, squareList);
    }
}
