/*
 * Base screen for a community's post feed: a two-column staggered list under a header with title,
 * stats and a two-tab bar, plus a title bar that turns from transparent to white as the list
 * scrolls. initRecyclerView creates postAdapter over records, initData reads the id, adds the
 * header and wires tabs and scroll, and initViews builds the list controller and loads page one.
 * Subclasses supply requestData, which gets start and page and reads communityId and currentTab.
 */
package com.pf.palmplanet.ui.activity.comunity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.ui.list.BlogPostListController;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommunityDetailActivity extends BaseRecyclerListActivity {

    /**
     * Tab order matters: a title's index becomes currentTab, which subclasses pass to their
     * request.
     */
    protected String[] tabTitles = {"最新", "最热"};
    protected BlogPostCommunityAdapter postAdapter;
    @Bind(R.id.iv_pub)
    View ivPub;
    @Bind(R.id.root)
    View root;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    protected BlogPostListController listLoader;
    TextView tvSubject;
    TextView tvDes;
    TextView tvNumAttention;
    TextView tvNumScan;
    TextView tvNumContent;
    CommonTabLayout tabLayout;
    View llHeader;
    /**
     * The same list instance goes to both the adapter and the list controller, so it must not be
     * replaced with a new list.
     */
    protected List<BlogPlanetCommunityBean.DataBean.RecordsBean> records = new ArrayList<>();
    protected String communityId;
    int currentTab = 0;

    /**
     * Inflating against the RecyclerView's parent gives the header proper layout params, while
     * attachToRoot false leaves adding it to the adapter. The header views stay null until this
     * runs.
     */
    private View createHeaderView() {
        View inflate = getLayoutInflater().inflate(R.layout.header_cmnity_pie_detail, (ViewGroup) recyclerView.getParent(), false);
        tabLayout = inflate.findViewById(R.id.tabLayout);
        tvSubject = inflate.findViewById(R.id.tv_subject);
        tvDes = inflate.findViewById(R.id.tv_des);
        tvNumAttention = inflate.findViewById(R.id.tv_num_attention);
        tvNumScan = inflate.findViewById(R.id.tv_num_scan);
        tvNumContent = inflate.findViewById(R.id.tv_num_content);
        llHeader = inflate.findViewById(R.id.ll_header);        //头图
        return inflate;
    }

    private void initTabLayout() {
        setupTabs();
    }

    private void setupTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayout.setTabData(tabEntities);
        updateTabTextSize(0, tabEntities);    //更新字体大小
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换刷新数据
                updateTabTextSize(position, tabEntities);    //更新字体大小
                // currentTab is set before loadFirstPage so the new request uses the chosen tab;
                // reselecting the current tab does nothing.
                currentTab = position;
                ProgressDialog2.show(getSelf(), "");
                loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Starts in the transparent style. After that, every scroll event away from the top switches
     * to the white style and sets the bar's alpha to scroll height divided by headheight in
     * pixels. Example: if dip2px(activity, 150) gives 450, a height of 225 sets alpha 0.5.
     */
    private void initScrollAlpha(Activity activity, float headheight) {
        applyTitleBarStyle(activity, false);
        HomeViewHelper.setRecyclerScrollListener(recyclerView, 100, new HomeViewHelper.ScrollListener() {
            @Override
            public void onScrollTop() {
                applyTitleBarStyle(activity, false);
            }

            @Override
            public void onScrollChanged(int height) {
                applyTitleBarStyle(activity, true);
                root.setAlpha(height * 1.0f / ScreenUtils2.dip2px(activity, headheight));
            }
        });
    }

    @Override
    protected void initViews() {
        // postAdapter must already exist here, so initRecyclerView has to run first; onRetry
        // reloads page one and onEmpty does nothing.
        listLoader = new BlogPostListController(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, records, postAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
        loadFirstPage();
    }


    @Override
    public void initData() {
        super.initData();
        // Read from the "id" extra, which subclass requests rely on; getStringExtra returns null
        // when the extra is missing.
        communityId = getIntent().getStringExtra("id");
        initScrollAlpha(getSelf(), 150);
        // The header must be added before initTabLayout, which uses the tabLayout field found
        // inside it.
        postAdapter.addHeaderView(createHeaderView());
        initTabLayout();
        setClickHideListener(ivPub, -1);
    }

    @Override
    protected int getCurrentPage() {
        return listLoader.getPage();
    }

    @Override
    public void loadFirstPage() {
        // Start offset 0 and page 1; used for the first load, a tab change and a retry.
        requestData(0, 1);
    }

    @OnClick({R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                PopupHelper.shareApp(getSelf());
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return postAdapter;
    }

    protected void updateTabTextSize(int position, ArrayList<CustomTabEntity> tabEntities) {
        for (int i = 0; i < tabEntities.size(); i++) {
            if (i == position) {
                // The selected tab's title uses 16 and the others use 14; for example, position 1
                // of two sets tab 0 to 14 and tab 1 to 16.
                tabLayout.getTitleView(i).setTextSize((float) 16);
            } else {
                tabLayout.getTitleView(i).setTextSize((float) 14);
            }
        }
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void initRecyclerView() {
        // Two columns with vertical scrolling; the item animator is removed so items change
        // without animation.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpaceDecoration2(true,
                (int) getResources().getDimension(R.dimen.rv_lr_margin),
                (int) getResources().getDimension(R.dimen.rv_tb_margin)));
        recyclerView.setItemAnimator(null);
        // Created here because initData and initViews both use postAdapter.
        postAdapter = new BlogPostCommunityAdapter(getSelf(), records);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    protected void applyTitleBarStyle(Activity activity, boolean isBlack) {
        if (isBlack) {
            root.setBackgroundColor(activity.getResources().getColor(R.color.white));
            ivTitleLeft.setBackgroundResource(R.drawable.arrow_left_black);
            ivTitleRight.setImageResource(R.drawable.share_black);
        } else {
            root.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            // Resetting alpha to 1 undoes the lower alpha set while scrolling once the list is
            // back at the top.
            root.setAlpha(1f);
            ivTitleLeft.setBackgroundResource(R.drawable.cp_arrow_left_white);
            ivTitleRight.setImageResource(R.drawable.home_share);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_pie_detail;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }
}
