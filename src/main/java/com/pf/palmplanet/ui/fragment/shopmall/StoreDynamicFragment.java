/*
 * Shows a paged, vertical list of a shop's dynamics, with the shop id taken from the arguments.
 * newInstance stores the id, handleArguments reads it, and requestData passes it, with the page
 * and size, to the API call together with pageHelper. The records list is one instance shared by
 * the adapter and the loader. initData builds the loader from the adapter, so initRecyclerView
 * must have created the adapter first.
 */
package com.pf.palmplanet.ui.fragment.shopmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.shopmall.ShopDynamicsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.shopmall.StoreDynamicAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class StoreDynamicFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_shopCar)
    ImageView ivShopCar;
    @Bind(R.id.iv_toTop)
    ImageView ivToTop;

    private String shopId;
    /**
     * Allocated at declaration, so the adapter and loader never receive null; both work on this
     * same list.
     */
    private List<ShopDynamicsBean.DataBean.RecordsBean> records = new ArrayList<>();
    private StoreDynamicAdapter adapter;
    private PagedListLoader pageHelper;

    public static StoreDynamicFragment newInstance(String id) {
        // Stored under "id" with putSerializable; handleArguments reads it back with getString,
        // which works because the stored value is a String.
        StoreDynamicFragment fragment = new StoreDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_dynamic;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    public void initData() {
        pageHelper = new PagedListLoader<>(activity, swipeRefreshLayout,
                recyclerView, stateLayout, records,
                adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout,
                        EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // A retry starts again from the first page, the same call that initData makes.
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // INVISIBLE hides the cart icon but keeps its space in the layout.
        ivShopCar.setVisibility(View.INVISIBLE);
        activity.bindScrollToTop(ivToTop, recyclerView, 0);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        shopId = bundle.getString("id");
    }

    @Override
    protected int getCurrentPage() {
        return pageHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The loader is handed to the API call together with the shop id and page numbers.
        PalmPlanetApi.loadShopDynamicsByStatus(activity, shopId, page, pageSize, pageHelper);
    }

    @Override
    protected void initRecyclerView() {
        // The state layout gets 15dp side padding, and the list inside it gets 8dp left and 10dp
        // right.
        stateLayout.setPadding(ScreenUtils2.dip2px(activity, 15), 0, ScreenUtils2.dip2px(activity, 15), 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        recyclerView.setPadding(ScreenUtils2.dip2px(activity, 8), 0, ScreenUtils2.dip2px(activity, 10), 0);
        recyclerView.setBackgroundResource(R.drawable.shape_bgwhite_c12);

        DividerDecoration decoration = new DividerDecoration(activity);
        decoration.setMargins(ScreenUtils2.dip2px(activity, 8), ScreenUtils2.dip2px(activity, 10));
        // A divider is drawn after the last item as well.
        decoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(decoration);

        // Created last, on the shared records list. initData expects it to exist already.
        adapter = new StoreDynamicAdapter(activity, records);
    }
}
