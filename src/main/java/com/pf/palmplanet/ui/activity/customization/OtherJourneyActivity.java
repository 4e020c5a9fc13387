/*
 * Shows one trip's journal page: a header card with the trip's name, description, status,
 * background and tags above a two-column staggered list of blog posts. The trip id comes in as the
 * "id" extra from jumpToMe. initData reads it and attaches the header and tabs, and initViews
 * builds the paging controller and starts both the info request and the first page. The code needs
 * initRecyclerView to create blogAdapter before initData and initViews use it, and initData to set
 * journeyId before initViews. The selected tab's index goes with every page request, so switching
 * tabs reloads from page one.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.customization.MadedTravelInfoBean;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.ui.list.BlogPostListController;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.adapter.community.BlogPostCommunityAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.CropRoundImageView;
import com.pf.palmplanet.widget.decoration.GridSpaceDecoration2;

import java.util.ArrayList;
import java.util.List;

public class OtherJourneyActivity extends BaseRecyclerListActivity {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;

    @Bind(R.id.v_info_dot)
    View vInfoDot;

    @Bind(R.id.iv_pub)
    View ivPub;
    /**
     * Null until loadTravelInfo succeeds, and replaced by whatever data each later response
     * carries, which may be null.
     */
    private MadedTravelInfoBean.DataBean travelInfo;

    /**
     * Created in initViews, so getCurrentPage works only after that.
     */
    protected BlogPostListController listLoader;

    /**
     * One list instance shared by blogAdapter and listLoader, so the adapter shows what the
     * controller fills in.
     */
    protected List<BlogPlanetCommunityBean.DataBean.RecordsBean> journeyList = new ArrayList<>();

    protected BlogPostCommunityAdapter blogAdapter;

    /**
     * Tab positions 0 and 1 map to these titles, and the position becomes tabIndex.
     */
    protected String[] tabTitles = {"最新", "最热"};

    protected String journeyId;

    /**
     * Returns without starting anything when the user fails the login check or the id is null or
     * empty.
     */
    public static void jumpToMe(BaseActivity activity, String id) {
        if (!activity.checkLogin())return;
        if(StringUtils.isEmptyOrNullString(id))return;
        Intent intent = new Intent();
        intent.putExtra("id", id);
        activity.startActivityWithAnimation(intent, OtherJourneyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_journey;
    }

    /**
     * These header views are assigned in createHeaderView and stay null until it runs.
     */
    CommonTabLayout tabLayout;

    CropRoundImageView bgImage;

    TextView leftText;

    TextView titleText;

    CLFlexboxLayout tagsLayout;

    TextView desText;

    ImageView myJourneyIcon;

    RelativeLayout rootLayout;

    private View createHeaderView() {
        // Inflating against the list's parent with attach set to false gives the header layout
        // params without adding it to that parent.
        View headerView = getLayoutInflater().inflate(R.layout.header_other_journey, (ViewGroup) recyclerView.getParent(), false);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        bgImage = headerView.findViewById(R.id.iv_bg);
        leftText = headerView.findViewById(R.id.tv_left);
        titleText = headerView.findViewById(R.id.tv_title);
        tagsLayout = headerView.findViewById(R.id.fbl);
        desText = headerView.findViewById(R.id.tv_des);
        myJourneyIcon = headerView.findViewById(R.id.iv_my_journey);
        rootLayout = headerView.findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Info not loaded yet
                if (travelInfo == null) return;
                jump(getSelf(), travelInfo.getType(), travelInfo.getJumpUrl(), travelInfo.getUuuid());
            }
        });
        return headerView;
    }

    /**
     * Builds one tab entity per title, all with the same placeholder icon for both states, then
     * installs the selection handler.
     */
    private void initTabs() {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            entities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayout.setTabData(entities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The text is resized before the index is stored and the list reloaded.
                // Reselecting the current tab does nothing.
                updateTabTextSize(position, entities);
                tabIndex = position;
                ProgressDialog2.show(getSelf(), "");
                // The first-page load calls requestData, which now reads the new tabIndex.
                loadFirstPage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initViews() {
        // An empty result needs no extra handling here. A retry reloads only the post list, not
        // the header info.
        listLoader = new BlogPostListController(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayout, journeyList, blogAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        // The header info loads without a progress dialog while the first page of posts is
        // requested alongside it.
        loadTravelInfo(journeyId, false);
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set here, because initViews passes journeyId to loadTravelInfo.
        journeyId = getIntent().getStringExtra("id");
        // The header has to be added before initTabs, which uses the tabLayout found inside it.
        blogAdapter.addHeaderView(createHeaderView());
        initTabs();

        setClickHideListener(ivPub, -1);
    }

    @Override
    protected int getCurrentPage() {
        return listLoader.getPage();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the header info as well as the list that the base refresh
        // reloads.
        loadTravelInfo(journeyId, false);
        super.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is refreshed on every return to the screen, not only on first display.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @OnClick({R.id.iv_title_center, R.id.iv_title_right})
    public void onViewClicked(View view) {
        // Both ids here are wired by the generated binder, which sends the centre icon to sharing
        // and the right icon to the feedback menu.
        switch (view.getId()) {
            case R.id.iv_title_center:
                PopupHelper.shareApp(getSelf());
                break;
            case R.id.iv_title_right:
                PopMenu.getFeedbackMenu(getSelf(), ivTitleRight);
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "行程旅记";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black32;
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return blogAdapter;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * Starts at 0 to match the first tab. It changes only through tab selection.
     */
    int tabIndex = 0;

    @Override
    protected void requestData(int page, int limit) {
        // listLoader receives the response, so paging and state handling stay with the controller.
        PalmPlanetApi.loadPackageBlogs(getSelf(), journeyId, tabIndex, page, limit, listLoader);
    }

    @Override
    protected void initRecyclerView() {
        // Two columns, with items placed in whichever column is shorter, so cells can have
        // different heights.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpaceDecoration2(true,
                (int) getResources().getDimension(R.dimen.rv_lr_margin),
                (int) getResources().getDimension(R.dimen.rv_tb_margin)));
        // Setting the item animator to null turns off item animations for this list.
        recyclerView.setItemAnimator(null);
        // The adapter is created here because initData adds the header to it and initViews hands
        // it to the controller.
        blogAdapter = new BlogPostCommunityAdapter(getSelf(), journeyList);
    }

    /**
     * Both callers in this class pass false, so the header info loads without a dialog.
     */
    protected void loadTravelInfo(String id, boolean showLoading) {
        if (showLoading)
            ProgressDialog2.show(getSelf(), "");
        PalmPlanetApi.getMadedTravelInfo(id)
                .subscribe(new BaseSubscriber<MadedTravelInfoBean>(getSelf()) {
                    @Override
                    protected void onSuccess(MadedTravelInfoBean responseBean) {
                        travelInfo = responseBean.getData();
                        // With no data the whole header card is hidden and nothing else is filled
                        // in.
                        if(travelInfo == null){
                            rootLayout.setVisibility(View.GONE);
                            return;
                        }
                        titleText.setText(travelInfo.getName());
                        desText.setText(travelInfo.getDesc());
                        leftText.setText(travelInfo.getStatusName());
                        ImageLoader.loadCached(travelInfo.getBackground(), bgImage);
                        HomeViewHelper.addYellowTags(getSelf(), travelInfo.getTags(), tagsLayout);
                        // The status label is shown only when the status name is non-empty.
                        leftText.setVisibility(StringUtils.isEmptyOrNullString(travelInfo.getStatusName()) ? View.GONE : View.VISIBLE);
                        // The share listener is set again on each successful load, replacing the
                        // previous one.
                        myJourneyIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopupHelper.shareApp(getSelf());
                            }
                        });
                    }
                });
    }

    /**
     * Gives the selected tab 16-size text and all others 14. For example, with two tabs and
     * position 1, tab 0 gets 14 and tab 1 gets 16.
     */
    protected void updateTabTextSize(int position, ArrayList<CustomTabEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            if (i == position)
                tabLayout.getTitleView(i).setTextSize(16);
            else
                tabLayout.getTitleView(i).setTextSize(14);
        }
    }
}
