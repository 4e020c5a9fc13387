/*
 * Shows the user's trips in a paged list with pull-to-refresh and reacts to deletes reported by
 * the adapter. The records list is shared by the adapter and the PagedListLoader. The activity
 * passes itself to the adapter as its JourneyDeleteListener, so onJourneyDeleted runs after a
 * delete.
 */
package com.pf.palmplanet.ui.activity.customization;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.event.EmptyMarkerB;
import com.pf.palmplanet.model.customization.MineTripBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.MyJourneyAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyJourneyActivity extends BaseRecyclerListActivity implements MyJourneyAdapter.JourneyDeleteListener {
    /**
     * Null until initViews runs; getCurrentPage depends on it.
     */
    private PagedListLoader pagingHelper;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Shared by reference with the adapter and the loader, so it must be changed in place;
     * onJourneyDeleted reads its size after a delete.
     */
    private List<MineTripBean.DataBean.RecordsBean> records = new ArrayList<>();

    MyJourneyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getTitleText() {
        return "我的行程";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initViews() {
        // The adapter built in initRecyclerView must already exist here. Both the first load and
        // retry call requestData directly with page 0 and page size 1 rather than going through
        // the base loadFirstPage.
        pagingHelper = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                records,
                adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
                    }

                    @Override
                    public void onRetry() {
                        requestData(0, 1);
                    }
                });
        requestData(0, 1);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Called by the adapter after a delete. It shows the empty state only when no records remain,
     * and always posts EmptyMarkerB, which reloads the trips on the customization page.
     */
    @Override
    public void onJourneyDeleted() {
        if (records.size() <= 0) {
            EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
        }
        EventBus.getDefault().post(new EmptyMarkerB());
    }

    @Override
    protected int getCurrentPage() {
        return pagingHelper.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // The loader is handed to the API call together with the paging values.
        PalmPlanetApi.loadMineTrips(getSelf(), page, pageSize, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.VERTICAL, false));
        // The adapter is built over the shared records list, with this activity as the delete
        // listener that receives onJourneyDeleted.
        adapter = new MyJourneyAdapter(getSelf(), records, true, this);
    }
}
