/*
 * Paged list of popular destinations for one city. initRecyclerView sets up a vertical list with
 * inset dividers and creates the adapter over the shared records list. initViews then hands that
 * list, the adapter, and the refresh and state views to a PagedListLoader and sends the first
 * request. The API call gets the loader as its last argument, and the callbacks defined here
 * re-request on retry or show an empty state.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.home.HomeHotDestinationsBean;
import com.pf.palmplanet.ui.adapter.person.DestinationHotAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :热门目的地
 */
public class DestinationHotActivity extends BaseRecyclerListActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private DestinationHotAdapter adapter;
    private PagedListLoader<HomeHotDestinationsBean.DataBean.RecordsBean, DestinationHotAdapter> pagingHelper;
    private List<HomeHotDestinationsBean.DataBean.RecordsBean> records = new ArrayList<>();
    private String cityId;

    public static void jumpToMe(BaseActivity jumpFrom, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        jumpFrom.startActivityWithAnimation(intent, DestinationHotActivity.class);
    }

    @Override
    protected void initViews() {

        // adapter must already exist here, because the loader receives the field's current value;
        // it is created in initRecyclerView.
        pagingHelper = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, records, adapter, new PagedListLoader.LoadListener() {


            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // Retry repeats the initial request with the same arguments.
                requestData(0, 1);
            }
        });

        ProgressDialog2.show(getSelf(), "");
        requestData(0, 1);

    }

    @Override
    public void initData() {
        // cityId is read before super.initData, so it is already set for any request that call
        // triggers.
        cityId = getIntent().getStringExtra("cityId");
        super.initData();
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to the loader, which tracks the page; calling this before initViews would hit
        // a null loader.
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        PalmPlanetApi.loadHotDestinationsByCity(getSelf(), cityId, page, pageSize, pagingHelper);

    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        DividerDecoration dividerDecoration = new DividerDecoration(getSelf());
        // Both divider margins use the same 15dp value.
        dividerDecoration.setMargins(ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 15));


        recyclerView.addItemDecoration(dividerDecoration);
        // The adapter wraps the same records list that is later passed to the loader, so the
        // loader and the adapter share one list.
        adapter = new DestinationHotAdapter(getSelf(), records);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getTitleText() {
        return "热门目的地";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
