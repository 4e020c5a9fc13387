/*
 * Two-tab screen of city news and information. jumpToMe passes a city id as an intent extra and
 * initData reads it back. The first time a tab's page is selected, its fragment is created with
 * the tab position and that id.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Intent;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.ui.fragment.destination.NewsInfoTabFragment;

/**
 * Description :目的地新闻动态
 */
public class DenationNewsActivity extends BaseTabFragmentActivity {


    private String[] tabTitles = {"新闻", "资讯"};

    /**
     * The same icon array serves the selected and unselected states, so tabs keep their icon when
     * selected.
     */
    private int[] tabIcons = {R.drawable.ic_launcher, R.drawable.ic_launcher};

    private String cityId;

    public static void jumpToMe(BaseActivity jumpFrom, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        jumpFrom.startActivityWithAnimation(intent, DenationNewsActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        cityId = getIntent().getStringExtra("cityId");
    }

    @Override
    protected int[] getTabSelectedIcons() {
        return tabIcons;
    }

    @Override
    protected int[] getTabUnselectedIcons() {

        return tabIcons;
    }


    @Override
    protected String[] getTabTitles() {

        return tabTitles;
    }

    @Override
    protected void onPageSelected(int position) {

        // A fragment is created only when none is stored at this position yet, so revisiting a tab
        // keeps its existing instance.
        if (StringUtils.isEmpty(fragments.get(position))) {
            fragments.put(position, NewsInfoTabFragment.newInstance(position, cityId));
        }
    }


    @Override
    protected int getDefaultTab() {

        return 0;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_denation_news;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }
}
