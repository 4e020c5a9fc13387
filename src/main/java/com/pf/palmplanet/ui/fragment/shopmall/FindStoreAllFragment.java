/*
 * Shows a vertical, paged list of shop stores from one of two store endpoints, chosen by an
 * integer type argument. newInstance stores the type in the arguments, handleArguments reads it
 * back, and requestData sends each page request to the plain or the filtered call, with the
 * PagedListLoader as the response target. initRecyclerView must create the adapter before initData
 * gives it and the stores list to the loader and starts the first load. Empty results show the
 * generic empty view, and retry reloads the first page. Tapping a row opens the detail screen for
 * that store's id.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.model.shopmall.ShopStoresBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.shopmall.ShopStoreDetailActivity;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FindStoreAllFragment extends BaseRecyclerListFragment {
    private List<ShopStoresBean.DataBean> stores = new ArrayList<>();
    private StoreListAdapter adapter;
    private PagedListLoader pagingHelper;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * 0 selects the plain store list, and any other value selects the filtered one.
     */
    private int type;

    public static FindStoreAllFragment newInstance(int type) {
        FindStoreAllFragment fragment = new FindStoreAllFragment();
        Bundle bundle = new Bundle();
        // The int is boxed and stored as a Serializable, and Bundle.getInt still reads it back
        // because the stored object is an Integer.
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        pagingHelper = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, stores, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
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
        // A missing key yields 0, so requestData then uses the unfiltered endpoint.
        type = arguments.getInt("type");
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
        // Example: newInstance(1) leaves type at 1, so every page, retries included, goes to
        // loadShopStoresByFilter.
        if (type == 0) {
            PalmPlanetApi.loadShopStores(activity, page, pageSize, pagingHelper);
        } else {
            PalmPlanetApi.loadShopStoresByFilter(activity, page, pageSize, pagingHelper);
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dip2px(activity, 15.0F), 0));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal,
        // non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        adapter = new StoreListAdapter(activity, stores);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_rv_paging;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }


    public class StoreListAdapter extends BaseQuickAdapter<ShopStoresBean.DataBean, BaseViewHolder> {
        public StoreListAdapter(BaseActivity activity, List<ShopStoresBean.DataBean> list) {
            super(R.layout.item_store_list, list);

            setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // Reads from the same list passed to the constructor, so i must index the current
                // contents of stores.
                String id = list.get(i).getStoreId();
                ShopStoreDetailActivity.jumpToMe(activity, id);
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopStoresBean.DataBean item) {
            ImageLoader.loadCached(item.getMainPicture(), (ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_fansCount, "粉丝数 " + item.getFunsCount());

            ((MaterialRatingBar) helper.getView(R.id.star_bar)).setRating(Math.round(item.getComprehensiveStars()));

        }
    }
}
