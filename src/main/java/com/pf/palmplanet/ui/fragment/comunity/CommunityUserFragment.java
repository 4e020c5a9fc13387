/*
 * Shows a paged list of users, loaded either page by page or by the keyWords text depending on
 * pageType. The adapter over userRecords is built in initRecyclerView. initData then wraps it with
 * the views in a PagedListLoader and requests the first page, and requestData passes that loader
 * to the API call so results land in the list. The newest SearchItem event is kept and handed to
 * the adapter on each resume.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllUserBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.community.CommunityUserAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityUserFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private CommunityUserAdapter adapter;
    /**
     * Shared by the adapter and the paging loader, which fills it from responses.
     */
    private List<PageAllUserBean.DataBean.RecordsBean> userRecords = new ArrayList<>();
    private PagedListLoader pagingHelper;
    private String keyWords = "";
    /**
     * Used when no arguments arrive; handleArguments replaces it.
     */
    private FeedScope pageType = FeedScope.SEARCH_ALL;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem searchItem) {
        lastEvent = searchItem;
    }

    SearchItem lastEvent;

    @Override
    public void initData() {

        // Uses the current value of the adapter field, so initRecyclerView has to run before
        // initData.
        pagingHelper = new PagedListLoader<PageAllUserBean.DataBean.RecordsBean, CommunityUserAdapter>(
                activity, swipeRefreshLayout, recyclerView, stateLayout, userRecords, adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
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
        keyWords = bundle.getString("keyWords");
        // A missing key yields null, which matches no branch in requestData.
        pageType = (FeedScope) bundle.getSerializable("pageType");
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
    public void onResume() {
        super.onResume();
        // Passes the stored event on each resume, or null if none has been posted yet.
        adapter.handleEvent(lastEvent);
    }

    @Override
    protected void requestData(int page, int pageSize) {

        // Only ATTENTION_ALL and SEARCH_ALL load anything, so HOT_ALL or null sends no request.
        // For example, pageType SEARCH_ALL with keyWords "a" calls loadUserListByText with "a".
        if (pageType == FeedScope.ATTENTION_ALL) {
            PalmPlanetApi.loadUserListPage(activity, page, pageSize, pagingHelper);
        } else if (pageType == FeedScope.SEARCH_ALL) {
            PalmPlanetApi.loadUserListByText(activity, keyWords, page, pageSize, pagingHelper);
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new CommunityUserAdapter(activity, pageType, userRecords);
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
