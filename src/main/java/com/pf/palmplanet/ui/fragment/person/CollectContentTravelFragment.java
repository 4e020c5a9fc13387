/*
 * Lists collected community posts in a paged RecyclerView, using the same loader flow as the other
 * collection lists. The radio-button id given to newInstance picks one of three page endpoints in
 * requestData, and that choice also sets collectType, which the long-press cancel sends along.
 * initRecyclerView must create travelAdapter before initData hands it to the loader.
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
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean.DataBean.RecordsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.adapter.community.CommunityAttentionTravelAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectContentTravelFragment extends BaseRecyclerListFragment {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    private CommunityAttentionTravelAdapter travelAdapter;
    private List<RecordsBean> recordList = new ArrayList<>();
    private PagedListLoader<RecordsBean, CommunityAttentionTravelAdapter> paging;
    /**
     * Null until the first requestData call, and stays unchanged when checkId matches none of the
     * three buttons.
     */
    private String collectType;
    /**
     * Radio-button id from the "checkId" argument.
     */
    int checkId;

    public static CollectContentTravelFragment newInstance(int checkId) {
        CollectContentTravelFragment fragment = new CollectContentTravelFragment();
        Bundle args = new Bundle();
        args.putInt("checkId", checkId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        checkId = bundle.getInt("checkId");
    }

    @Override
    public void initData() {
        // The loader shares recordList with travelAdapter.
        paging = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView, stateLayout, recordList, travelAdapter,
                new PagedListLoader.LoadListener() {
                    @Override
                    public void onEmpty() {
                        EmptyStateHelper.showEmptyView(activity, stateLayout, EmptyStateHelper.EmptyType.TYPE_COLLECT, null);
                    }

                    @Override
                    public void onRetry() {
                        // Retry reloads from the first page.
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
        return travelAdapter;
    }

    @Override
    protected void requestData(int page, int size) {
        // Mapping: rb_dt gives "11" with loadBlogsPage, rb_lj gives "13" with loadBlogsByPage2,
        // and rb_lp gives "12" with loadBlogsByPage; any other id sends no request.
        if (checkId == R.id.rb_dt) {
            collectType = "11";
            PalmPlanetApi.loadBlogsPage(activity, page, size, paging);

        } else if (checkId == R.id.rb_lj) {
            collectType = "13";
            PalmPlanetApi.loadBlogsByPage2(activity, page, size, paging);

        } else if (checkId == R.id.rb_lp) {
            collectType = "12";
            PalmPlanetApi.loadBlogsByPage(activity, page, size, paging);

        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Items are separated by 12dp, with no side padding.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils2.dip2px(activity, 12f)));
        travelAdapter = new CommunityAttentionTravelAdapter(activity, recordList);
        travelAdapter.setOnItemLongClickListener((a, vw, pos) -> onLongClickItem(a, vw, pos));
    }

    private boolean onLongClickItem(BaseQuickAdapter adapter, View vw, int pos) {
        RecordsBean bean = recordList.get(pos);
        // Cancels using the post id and the collectType chosen in requestData.
        MyCollectionActivity.cancelCollect(activity, adapter, bean, bean.getId(), collectType);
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
