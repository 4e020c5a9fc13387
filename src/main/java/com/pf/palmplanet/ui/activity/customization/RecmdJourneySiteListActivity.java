/*
 * Lists hot routes for a customized trip under the shared header of BaseRecmdJourneyListActivity,
 * with the city radio group and tip hidden. Each page request sends mapParams as received through
 * jumpToMe. The first result posts an EmptyMarkerB event on the EventBus. An empty list shows
 * emptyRoot and hides the site title and radio group.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.callback.ResultCallback;
import com.pf.palmplanet.event.EmptyMarkerB;
import com.pf.palmplanet.model.customization.HotPopularRouteBean;
import com.pf.palmplanet.model.customization.MadeSerializable;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.CustomizationAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecmdJourneySiteListActivity extends BaseRecmdJourneyListActivity {

    /**
     * Puts all four arguments into the intent unchanged, with no login or empty check.
     */
    public static void jumpToMe(BaseActivity activity, HashMap<String, Object> mapParams,
                                MadeSerializable mapShow,
                                GirdSideBarWithPinYinBean.CitySelectBean beanS,
                                ArrayList<GirdSideBarWithPinYinBean.CitySelectBean> listE) {
        Intent intent = new Intent();
        intent.putExtra("mapParams", mapParams);
        intent.putExtra("mapShow", mapShow);
        intent.putExtra("beanS", beanS);
        intent.putExtra("listE", listE);
        activity.startActivityWithAnimation(intent, RecmdJourneySiteListActivity.class);
    }

    private List<HotPopularRouteBean.DataBean.RecordsBean> siteList = new ArrayList<>();
    private CustomizationAdapter siteAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        // The paging loader needs siteAdapter, which initRecyclerView has already created.
        sectionAdapter = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout, recyclerView, stateLayout,
                siteList, siteAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result hides the site title as well as the radio group and shows only
                // the empty view.
                emptyRoot.setVisibility(View.VISIBLE);
                titleSiteLayout.setVisibility(View.GONE);
                placeRadioGroup.setVisibility(View.GONE);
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
        // The header is created before bindHeaderViews so the views it binds already exist.
        siteAdapter.addHeaderView(createHeaderView());
        bindHeaderViews();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return siteAdapter;
    }

    /**
     * True until the first result arrives. It is a field, so it survives page loads and refreshes
     * on this screen.
     */
    boolean firstLoad = true;

    @Override
    protected void requestData(int page, int limit) {
        PalmPlanetApi.loadHotRoutes(getSelf(), mapParams, page, limit, sectionAdapter, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                // Send the event only after the first result
                if (firstLoad)
                    EventBus.getDefault().post(new EmptyMarkerB());
                // Cleared after every result, so later pages, retries and refreshes post no
                // further event, whatever the first result held.
                firstLoad = false;
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), RecyclerView.VERTICAL, false));
        // The adapter is created here because initData and initViews both use it.
        siteAdapter = new CustomizationAdapter(getSelf(), siteList);
    }

    @Override
    protected View createHeaderView() {
        View headerView = super.createHeaderView();
        recmdTitle.setText("行程列表");
        tipText.setVisibility(View.GONE);
        // The radio group is hidden here and again in onEmpty, so this screen never shows the city
        // filter.
        placeRadioGroup.setVisibility(View.GONE);
        return headerView;
    }

}
