/*
 * Monthly activities screen: the month string arrives as an intent extra, initData stores it, and
 * initViews requests that month's activities from the API behind a progress dialog. On success the
 * title is set from the returned month and theme. If any activities came back, a pager is built
 * with one fragment and one tab per activity. Selecting a tab swaps the root background to that
 * activity's image and bolds only the selected title, and each resume refreshes the message dot.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.model.home.HomeMonthAllActionBean;
import com.pf.palmplanet.ui.adapter.destination.TabFragmentPagerAdapter;
import com.pf.palmplanet.ui.fragment.destination.DenationTourFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.RedDotUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :万象节气游
 */
public class DenationTourActivity extends SwipeBackActivity {

    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    @Bind(R.id.root)
    LinearLayout llRoot;
    @Bind(R.id.vp)
    ViewPager vp;

    private String month;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Filled by setupViewPager and handed to the pager adapter; entries are only appended here.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.tablayout)
    SlidingTabLayout tablayout;
    private List<HomeMonthAllActionBean.DataBean.AllActivitiesBean> activities;
    @Bind(R.id.tv_title)
    TextView tvTitle;


    public static void jumpToMe(BaseActivity jumpFrom, String month) {
        Intent intent = new Intent();
        intent.putExtra("month", month);
        jumpFrom.startActivityWithAnimation(intent, DenationTourActivity.class);
    }


    /**
     * Requires a non-empty activities list, which loadMonthData checks before calling. Titles and
     * fragments use the same index as activities, so tab i, page i and activity i match.
     */
    private void setupViewPager() {

        String[] titles = new String[activities.size()];

        for (int i = 0; i < activities.size(); i++) {
            titles[i] = activities.get(i).getName();
        }


        for (int i = 0; i < activities.size(); i++) {

            fragments.add(DenationTourFragment.newInstance(activities.get(i).getId(), month));

        }


        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vp.setAdapter(pagerAdapter);
        tablayout.setViewPager(vp, titles);
        vp.setCurrentItem(0);
        // The first tab starts selected, so its bold title and background are applied here before
        // any selection event.
        HomeViewHelper.setTextBold(tablayout.getTitleView(0), true);
        ImageLoader.loadBackground(null, activities.get(0).getBackground(), llRoot);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                ImageLoader.loadBackground(null, activities.get(position).getBackground(), llRoot);

                // Bolds only the chosen title: with three tabs and position 1, tabs 0 and 2 are
                // set normal and tab 1 bold.
                for (int i = 0; i < titles.length; i++) {
                    if (i == position) {
                        HomeViewHelper.setTextBold(tablayout.getTitleView(i), true);
                    } else {
                        HomeViewHelper.setTextBold(tablayout.getTitleView(i), false);
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    private void loadMonthData(String month) {
        ProgressDialog2.show(getSelf(), "");
        rx.Observable<HomeMonthAllActionBean> call = PalmPlanetApi.getMonthAllActions(month);
        call.subscribe(new BaseSubscriber<HomeMonthAllActionBean>(getSelf()) {
            @Override
            protected void onSuccess(HomeMonthAllActionBean homeMonthAllActionBean) {

                HomeMonthAllActionBean.DataBean dataBean = homeMonthAllActionBean.getData();
                // For month 3 with theme T the title reads "3月  T", with two spaces between.
                tvTitle.setText(dataBean.getMonth().getMonth() + "月  " + dataBean.getMonth().getTheme());

                activities = dataBean.getAllActivities();
                // A null or empty list leaves the pager unbuilt, which keeps activities.get(0) in
                // setupViewPager in range.
                if (activities != null && activities.size() > 0) {
                    setupViewPager();
                }

            }
        });

    }


    @Override
    public String getTitleText() {
        // Reads a title extra that jumpToMe does not set, so launches through jumpToMe get null
        // here.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {



        // Uses the month that initData read from the intent.
        loadMonthData(month);



    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_white;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected boolean isTitleTransparent() {
        return true;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData() {

        month = getIntent().getStringExtra("month");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denation_tour;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, so the dot reflects message state after returning from other
        // screens.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }




    @OnClick({R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                // Anchors the feedback menu to the right title icon.
                PopMenu.showInfoFeedbackMenu(getSelf(), ivTitleRight);

                break;
        }
    }
}
