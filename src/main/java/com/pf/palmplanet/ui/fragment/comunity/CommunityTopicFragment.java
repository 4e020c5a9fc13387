/*
 * Shows a paged list of topics whose source is chosen by pageType and, for two of the types,
 * filtered by keyWords. initRecyclerView builds the adapter over topicRecords. initData then wraps
 * the views, the list and the adapter in a PagedListLoader and requests the first page.
 * requestData hands that loader to the matching PalmPlanetApi call so results flow back into the
 * list. searchKeyword reruns the load with new words, and the last SearchItem event reaches the
 * adapter on each resume.
 */
package com.pf.palmplanet.ui.fragment.comunity;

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
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllHotTopicBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.comunity.CommunityAttentionActivity;
import com.pf.palmplanet.ui.adapter.community.CommunityTopicAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityTopicFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    private CommunityTopicAdapter adapter;
    /**
     * Shared by the adapter and the paging loader, which fills it from each response.
     */
    private List<PageAllHotTopicBean.DataBean.RecordsBean> topicRecords = new ArrayList<>();
    /**
     * Null until initData runs, so getCurrentPage and requestData depend on initData having been
     * called.
     */
    private PagedListLoader pagingHelper;
    private FeedScope pageType = FeedScope.HOT_ALL;
    private String keyWords = "";
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem searchItem) {
        // Only stored here; it reaches the adapter in onResume, not when the event is posted.
        lastEvent = searchItem;
    }
    
    SearchItem lastEvent;
    
    @Override
    public void initData() {

        // Takes the current value of the adapter field, so initRecyclerView must have created the
        // adapter before this runs.
        pagingHelper = new PagedListLoader<PageAllHotTopicBean.DataBean.RecordsBean, CommunityTopicAdapter>(
                activity, swipeRefreshLayout, recyclerView, stateLayout, topicRecords, adapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_SEARCH, null);
                    }
                    
                    @Override
                    public void onRetry() {
                        // A retry starts again from page 0, the same request as the first load.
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
        // Bundle values replace the defaults. A missing key gives null, and with a null pageType
        // no branch in requestData matches, so nothing is requested.
        keyWords = bundle.getString("keyWords");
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
        // lastEvent is null until a SearchItem has been posted, and that null is passed on as it
        // is.
        adapter.handleEvent(lastEvent);
    }
    
    @Override
    protected void requestData(int page, int pageSize) {
        // ATTENTION_ALL ignores keyWords, while HOT_ALL and SEARCH_ALL send them with the request.
        if (pageType == FeedScope.ATTENTION_ALL) {
            PalmPlanetApi.loadHotTopics(activity, page, pageSize, pagingHelper);
        } else if (pageType == FeedScope.HOT_ALL) {
            PalmPlanetApi.loadHotTopicsByText(activity, keyWords, page, pageSize, pagingHelper);
        } else if (pageType == FeedScope.SEARCH_ALL) {
            PalmPlanetApi.loadHotTopicsByText2(activity, keyWords, page, pageSize, pagingHelper);
        }
    }
    
    @Override
    protected void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPadding(0, ScreenUtils2.dip2px(activity, 15), 0, 0);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        adapter = new CommunityTopicAdapter(activity, pageType, topicRecords);
        
        // The long press that cancels a collected topic applies only when the host is
        // CommunityAttentionActivity.
        if (activity instanceof CommunityAttentionActivity) {
            adapter.setOnItemLongClickListener(
                    (adapter, view, position) -> onTopicLongClick(adapter, view, position));
        }
    }
    
    private boolean onTopicLongClick(
            BaseQuickAdapter adapter, View view, int position) {
        PageAllHotTopicBean.DataBean.RecordsBean b =
                topicRecords.get(position);
        CommunityAttentionActivity.cancelCollect(
                activity, adapter, b, b.getId(), "1");

        // Returning true marks the long click as handled.
        return true;
    }
    
    public void searchKeyword(String keyWords) {
        // For example, in SEARCH_ALL mode, searchKeyword("x") sets the words, and the reload sends
        // "x" to loadHotTopicsByText2.
        this.keyWords = keyWords;
        super.loadFirstPage();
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
