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
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.mine.InfoDynamicPagesBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.adapter.person.InfoDynamicAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情列表
 */
public class InfoDynamicDetailListActivity extends BaseRecyclerListActivity {


    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Both fields stay null until initData reads them from the intent; getTitleText and
     * requestData use them as they are.
     */
    private String title, code;
    private PagedListLoader pagingHelper;
    private List<InfoDynamicPagesBean.DataBean.RecordsBean> records = new ArrayList<>();
    private InfoDynamicAdapter adapter;

    public static void jumpToMe(BaseActivity activity, String title, String code) {
        // Returns without navigating when checkLogin fails.
        if (!activity.checkLogin()) return;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        activity.startActivityWithAnimation(intent, InfoDynamicDetailListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv_paging;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void initViews() {
        // The loader receives adapter as it stands now, so initRecyclerView must already have
        // created it for the loader to get a non-null one.
        pagingHelper = new PagedListLoader(this, swipeRefreshLayout, recyclerView, stateLayout,
                records, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the TYPE_INFO empty view; retry and start-up both go
                // through loadFirstPage.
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
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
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
    protected void requestData(int page, int PAGE_SIZE) {
        // The loader is the response handler, so results flow back through it.
        PalmPlanetApi.loadDynamicPages(getSelf(), code, page, PAGE_SIZE, pagingHelper);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        DividerDecoration itemDecoration = new DividerDecoration(getSelf());

        // Converts divider insets of 75dp and 15dp to pixels for the screen density; the last row
        // also gets a divider.
        itemDecoration.setMargins(ScreenUtils2.dip2px(getSelf(), 75),
                ScreenUtils2.dip2px(getSelf(), 15));
        itemDecoration.setShowLastDivider(true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new InfoDynamicAdapter(getSelf(),records);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
