/*
 * Lists city pie groups in a paged vertical list, in one of three scopes set by arguments:
 * attention, hot or search, with the last two filtered by keyWords. handleArguments sets pageType
 * and keyWords, initRecyclerView builds the adapter with pageType, and initData wraps everything
 * in a PagedListLoader and requests data. setKeyWords reloads the first page for a new search
 * term. Follow changes from the event bus are stored and handed to the adapter on each resume, and
 * inside a CommunityAttentionActivity a long press cancels the collect on an item.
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
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllCityPieBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.comunity.CommunityAttentionActivity;
import com.pf.palmplanet.ui.adapter.community.CommunityCityPieAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityCityPieFragment extends BaseRecyclerListFragment {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private PagedListLoader pageLoader;

    private CommunityCityPieAdapter cityPieAdapter;
    private List<PageAllCityPieBean.DataBean.RecordsBean> cityPieList = new ArrayList<>();

    /**
     * Stays HOT_ALL when no arguments replace it.
     */
    private FeedScope pageType = FeedScope.HOT_ALL;
    private String keyWords = "";


    /**
     * position indexes cityPieList because the adapter is built over that same list. Returning
     * true consumes the long press.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        PageAllCityPieBean.DataBean.RecordsBean item = cityPieList.get(position);
        CommunityAttentionActivity.cancelCollect(activity, adapter, item,item.getId(),"2");
        return true;
    }

    /**
     * Holds only the newest event, so an earlier event is overwritten before the adapter sees it.
     */
    SearchItem latestEvent;
    /**
     * 记录事件，在onResume时交给适配器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem searchItem) {
        latestEvent = searchItem;
    }

    @Override
    public void initData() {
        // Both the first load and retry call requestData directly, with page 0 and page size 1,
        // instead of using loadFirstPage. An empty result shows the search style empty view in
        // stateLayout.
        pageLoader = new PagedListLoader(activity, swipeRefreshLayout, recyclerView, stateLayout, cityPieList, cityPieAdapter,new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                requestData(0,1);
            }

            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_SEARCH,null);
            }
        });
        requestData(0,1);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // getSerializable yields null when there is no pageType entry, and requestData then
        // matches no branch and sends no request.
        keyWords = arguments.getString("keyWords");
        pageType = (FeedScope) arguments.getSerializable("pageType");
    }

    @Override
    protected int getCurrentPage() {
        return pageLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter3() {
        return cityPieAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // latestEvent is never cleared, so the same event is passed again on every resume. It is
        // null until the first event arrives.
        cityPieAdapter.onFollowEvent(latestEvent);
    }

    @Override
    protected void requestData(int page,int pageSize) {
        // The attention scope ignores keyWords, while HOT_ALL and SEARCH_ALL send the term to two
        // different calls.
        if (pageType == FeedScope.ATTENTION_ALL) { //用于关注页使用
            PalmPlanetApi.loadCityPieList(activity, page, pageSize, pageLoader);
        } else if (pageType == FeedScope.HOT_ALL) {
            PalmPlanetApi.loadCityPieByText(activity, keyWords, page, pageSize, pageLoader);
        } else if (pageType == FeedScope.SEARCH_ALL) {//用于搜索
            PalmPlanetApi.loadCityPieByText2(activity, keyWords,page, pageSize, pageLoader);
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPadding(0, ScreenUtils2.dip2px(activity, 15), 0, 0);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter takes the pageType value at construction, so a later reassignment of
        // pageType does not reach it.
        cityPieAdapter = new CommunityCityPieAdapter(activity, pageType, cityPieList);
        // The long-press handler is set only when the host is the attention activity; other hosts
        // get no long-press handler here.
        if (activity instanceof CommunityAttentionActivity) {
            //设置长按取消关注
            cityPieAdapter.setOnItemLongClickListener((adapter, view, position) -> CommunityCityPieFragment.this.onItemLongClick(adapter, view, position));
        }
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        // The term is stored first, so the reload started here requests with it.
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
