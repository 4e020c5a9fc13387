/*
 * Shows a paged list of users tied to another user. jumpToMe puts a title and otherUserId into the
 * intent, initData reads them back, and requestData picks the endpoint from the title text. A
 * PagedListLoader created in initViews shares followList and the adapter built in
 * initRecyclerView, so the adapter must exist before initViews runs. SearchItem events from
 * EventBus are passed straight to the adapter.
 */
package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.event.SearchItem;
import com.pf.palmplanet.model.cmnity.PageAllUserBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.community.CommunityUserAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 别人的关注列表
 */
public class OtherFollowsListActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private List<PageAllUserBean.DataBean.RecordsBean> followList = new ArrayList<>();
    private CommunityUserAdapter adapter;

    private PagedListLoader pagingLoader;

    private String otherUserId;
    /**
     * Serves both as the screen title and as the switch that requestData uses to choose an
     * endpoint.
     */
    private String title = "";

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    public static void jumpToMe(BaseActivity activity, String title, String otherUserId) {
        // Does nothing unless checkLogin passes.
        if (!activity.checkLogin()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("otherUserId", otherUserId);
        activity.startActivityWithAnimation(intent, OtherFollowsListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        // Same loader wiring as the other list screens: empty results show the info empty view,
        // and retry reloads page one.
        pagingLoader = new PagedListLoader(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, followList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_INFO, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();

        // getTitleText and requestData read these values, so they hold only after initData has
        // run.
        title = getIntent().getStringExtra("title");
        otherUserId = getIntent().getStringExtra("otherUserId");
    }

    /**
     * Delivered on the main thread, so the adapter can update its views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SearchItem item) {
        adapter.handleEvent(item);
    }

    @Override
    protected int getCurrentPage() {
        return pagingLoader.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // For example, a title that contains "粉丝" calls loadUserListByType; any other title calls
        // loadUserListByCode, both with the same user id and paging values.
        if(title.contains("粉丝")) {
            PalmPlanetApi.loadUserListByType(getSelf(), otherUserId, page, pageSize, pagingLoader);
        } else {
            PalmPlanetApi.loadUserListByCode(getSelf(), otherUserId, page, pageSize, pagingLoader);
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        // Gives the list a white background behind the rows and dividers.
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        DividerDecoration divider = new DividerDecoration(getSelf());
        // Insets each divider by 75dp and 15dp, and setShowLastDivider also draws one under the
        // final row.
        divider.setMargins(ScreenUtils2.dip2px(getSelf(), 75),
                ScreenUtils2.dip2px(getSelf(), 15));
        divider.setShowLastDivider(true);
        recyclerView.addItemDecoration(divider);
        // The adapter is built over followList, the same list passed to pagingLoader, so rows the
        // loader stores there are what the adapter shows.
        adapter = new CommunityUserAdapter(getSelf(), null, followList);
    }
}
