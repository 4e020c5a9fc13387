/*
 * Lists collected goods in a paged RecyclerView. initRecyclerView builds goodsAdapter over
 * goodsList, and initData then wraps both in a PagedListLoader and loads the first page.
 * requestData pages through PalmPlanetApi.loadBlogsAlt with the loader as callback, and a long
 * press cancels the collection of an item.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.person.CollectGoodsAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectGoodsFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private CollectGoodsAdapter goodsAdapter;
    private List<ShopHomeGoodsBean.DataBean.RecordsBean> goodsList = new ArrayList<>();
    /**
     * Created in initData; getCurrentPage depends on it.
     */
    private PagedListLoader<ShopHomeGoodsBean.DataBean.RecordsBean, CollectGoodsAdapter> paging;

    public static CollectGoodsFragment newInstance() {
        return new CollectGoodsFragment();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    public void initData() {
        // goodsAdapter is read here, so initRecyclerView must run first.
        paging = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, goodsList, goodsAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_COLLECT, null);
                    }

                    @Override
                    public void onRetry() {
                        // Retry restarts at the first page.
                        loadFirstPage();
                    }
                });

        loadFirstPage();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected int getCurrentPage() {
        return paging.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return goodsAdapter;
    }

    @Override
    protected void requestData(int page, int size) {
        PalmPlanetApi.loadBlogsAlt(activity, page, size, paging);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Both spacing arguments are 12dp, where the other collection lists pass 0 as the first.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 12f), ScreenUtils2.dip2px(activity, 12f)));
        goodsAdapter = new CollectGoodsAdapter(activity, goodsList);
        goodsAdapter.setOnItemLongClickListener((a, vw, pos) -> onLongClickItem(a, vw, pos));
    }

    private boolean onLongClickItem(BaseQuickAdapter adapter, View vw, int pos) {
        // pos indexes goodsList, the same list the adapter displays.
        ShopHomeGoodsBean.DataBean.RecordsBean bean = goodsList.get(pos);
        // Cancels by goods id with the fixed collect type "31"; returning true consumes the long
        // press.
        MyCollectionActivity.cancelCollect(activity, adapter, bean, bean.getGoodsId(), "31");
        return true;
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
