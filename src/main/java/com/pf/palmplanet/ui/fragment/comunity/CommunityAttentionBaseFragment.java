/*
 * Base for community list screens that show topics in a horizontal strip and cities in a
 * three-column grid. Subclasses call setupTopicRecycler and setupCityPieRecycler with their own
 * RecyclerViews. Both adapters are built over the topics and cities fields held here, so
 * subclasses fill those lists and then refresh the adapters. loadFirstPage starts loading through
 * requestData.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;
import cn.rallera.cplibrary.widget.recycler.decoration.GridSpacingItemDecoration;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.common.FeedScope;
import com.pf.palmplanet.model.cmnity.CityPieListBean;
import com.pf.palmplanet.model.cmnity.CmnityTopicBean;
import com.pf.palmplanet.ui.adapter.community.CommunityAttentionCityPieAdapter;
import com.pf.palmplanet.ui.adapter.community.CommunityAttentionTopicAdapter;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class CommunityAttentionBaseFragment extends BaseRecyclerListFragment {

    /**
     * Read from resources in initViews and stays 0 until then.
     */
    protected float bounceMargin = 0;
    /**
     * Passed to the topic adapter in setupTopicRecycler; putting a new list object in this field
     * later would not reach an adapter that is already built.
     */
    protected List<CmnityTopicBean.DataBean> topics = new ArrayList<>();
    protected List<CityPieListBean.DataBean> cities = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        bounceMargin = getResources().getDimension(R.dimen.bounce_margin_b);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    protected void setupCityPieRecycler(RecyclerView recyclerView, FeedScope type) {
        recyclerView.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 3));
        // With nested scrolling off, a scrolling parent moves as one piece instead of the grid
        // handling the drag itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps the grid from taking focus in touch mode, which could make a scrolling parent jump
        // to it.
        recyclerView.setFocusableInTouchMode(false);
        // The spacing values are given in dp and converted with dip2px before being passed.
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(
                        ScreenUtils2.dip2px(activity, 15),
                        0,
                        ScreenUtils2.dip2px(activity, 7),
                        ScreenUtils2.dip2px(activity, 8)));
        recyclerView.setAdapter(new CommunityAttentionCityPieAdapter(activity, type, cities));
    }

    /**
     * Returns the adapter so the caller can keep it and notify it after changing topics.
     */
    protected CommunityAttentionTopicAdapter setupTopicRecycler(RecyclerView recyclerView, FeedScope type) {
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        ScreenUtils2.dip2px(activity, 15),
                        ScreenUtils2.dip2px(activity, 9)));
        CommunityAttentionTopicAdapter adapter = new CommunityAttentionTopicAdapter(activity, type, topics);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void loadFirstPage() {
        // The first page is index 0, and the second argument passes the size value 1 to
        // requestData.
        requestData(0, 1);
    }
}
