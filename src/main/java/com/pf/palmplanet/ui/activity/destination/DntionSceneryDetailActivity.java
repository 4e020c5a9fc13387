/*
 * Shows a scenery detail page: a banner pager and notes popup at the top, a nested list of ticket
 * options, a nearby section and a staggered two-column grid filled through a PagedListLoader. The
 * flow of the page runs through the base class: initViews() creates the loader and asks for page
 * 0, initData() builds the header, ticket list and nearby list, and initContent() sets up the top
 * tabs. The tab bar and the scroll position stay in step in both directions: choosing a tab
 * scrolls to its section, and scrolling picks the tab whose section range holds the offset. Both
 * use the same section boundaries, each view's top minus titleBarHeight.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.rallera.cplibrary.widget.imageview.RoundImageView;
import cn.rallera.cplibrary.widget.ratingbar.MaterialRatingBar;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledLinearLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.dnation.TicketDetailOrderLevel0Item;
import com.pf.palmplanet.model.dnation.TicketDetailOrderLevel1Item;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.ui.adapter.destination.DntionTicketExpandableItemAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeYouLikeAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.widget.popup.DntionSceneryNotePopup;

import java.util.ArrayList;
import java.util.List;

public class DntionSceneryDetailActivity extends BaseProductDetailPageActivity {
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.iv_note)
    ImageView ivNote;
    @Bind(R.id.header_top)
    FrameLayout headerTop;
    @Bind(R.id.rollPagerViewAdTop)
    RollPagerView rollPagerViewAdTop;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_flag)
    TextView tvFlag;
    @Bind(R.id.tv_work_time)
    TextView tvWorkTime;
    @Bind(R.id.tv_des_note)
    TextView tvDesNote;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_map)
    TextView tvMap;
    @Bind(R.id.header_ticket)
    LinearLayout headerTicket;
    @Bind(R.id.rv_ticket)
    RecyclerView rvTicket;
    @Bind(R.id.tv_all_t_type)
    TextView tvAllTType;
    @Bind(R.id.iv_header)
    RoundImageView ivHeader;
    @Bind(R.id.tv_name_person)
    TextView tvNamePerson;
    @Bind(R.id.star_bar)
    MaterialRatingBar starBar;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.iv1)
    RoundImageView iv1;
    @Bind(R.id.ll_img)
    LinearLayout llImg;
    @Bind(R.id.header_around)
    LinearLayout headerAround;
    @Bind(R.id.ll_nearby)
    LinearLayout llNearby;
    @Bind(R.id.rv_nearby)
    RecyclerView rvNearby;
    /**
     * Created in initRecyclerView() over nearbyData; the loader and getAdapter2() both use this
     * same instance.
     */
    public HomeYouLikeAdapter youLikeAdapter;
    /**
     * Null until initViews() runs, so getCurrentPage() must not be called before then.
     */
    public PagedListLoader<String, HomeYouLikeAdapter> presenter;

    /**
     * The order of these titles gives the tab index used by scrollToSection and onScrollChanged:
     * index 0 is the top, 1 the tickets, 2 the nearby section and 3 the grid.
     */
    private String[] tabTitles2 = new String[]{"景点概况", "门票预定", "周边推荐", "旅拍"};
    /**
     * The adapter and the loader are handed this same list as their data.
     */
    public List<String> nearbyData = new ArrayList<>();


    protected String[] getTabTitles() {
        return tabTitles2;
    }

    /**
     * The ticket adapter holds this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<MultiItemEntity> ticketItems = new ArrayList<>();

    /**
     * Three levels: groups, then headers in each group, then the time entries under each header.
     */
    List<List<List<String>>> ticketData = new ArrayList<>();

    /**
     * One level-0 header is made for each inner list of ticketData, and one level-1 child for each
     * string in it. The first and last flags mark the edges of each group and of each child run.
     * With the sample data, 3 groups of 5 headers with 4 entries each give 15 headers of 4
     * children; each header's label is one of the three kinds, picked at random.
     */
    private ArrayList<MultiItemEntity> createTicketItems(boolean isExpandOnly) {
        String[] kinds = {"成人票", "学生票", "亲子票"};

        ArrayList<MultiItemEntity> tickets = new ArrayList<>();
        for (int i = 0; i < ticketData.size(); i++) {

            List<List<String>> ticketOneBean = ticketData.get(i);
            //门票级别
            for (int j = 0; j < ticketOneBean.size(); j++) {
                List<String> ticketTimeList = ticketOneBean.get(j);
                TicketDetailOrderLevel0Item level0Item = new TicketDetailOrderLevel0Item("门票预订" + i, kinds[(int) (Math.random() * 3)]);
                //划线方式
                level0Item.setFirstHeader(j == 0);
                level0Item.setLastHeader(j == ticketOneBean.size() - 1);
                //预定时间
                for (int k = 0; k < ticketTimeList.size(); k++) {
                    TicketDetailOrderLevel1Item ticketOrderTimeItem = new TicketDetailOrderLevel1Item("预定时间 " + k, "(no animation)");
                    //划线方式
                    ticketOrderTimeItem.setFirstItem(k == 0);
                    ticketOrderTimeItem.setLastItem(k == ticketTimeList.size() - 1);
                    level0Item.addSubItem(ticketOrderTimeItem);
                }
                tickets.add(level0Item);
            }
        }
        return tickets;
    }

    /**
     * Appends to ticketData without clearing it, so each call adds 3 more groups of 5 lists with 4
     * entries each; every entry is its group index as text.
     */
    private void fillSampleData() {
//1、1级数量，2、2级数量3、该门票第几项
        for (int i = 0; i < 3; i++) {
            List<List<String>> kindCountData = new ArrayList<>();
            for (int j = 0; j < 5; j++) {
                List<String> data = new ArrayList<>();
                for (int k = 0; k < 4; k++) {
                    data.add(i + "");
                }
                kindCountData.add(data);
            }
            ticketData.add(kindCountData);

        }
    }


    private void initTicketList() {
        tvAllTType.setVisibility(View.VISIBLE);
        // The adapter gets the ticketItems list itself; the clear and addAll below change what it
        // shows.
        rvTicket.setAdapter(new DntionTicketExpandableItemAdapter(getSelf(), ticketItems));
        ScrollEnabledLinearLayoutManager layoutManager = new ScrollEnabledLinearLayoutManager(getSelf());
        // Scrolling is turned off so the ticket list does not scroll by itself and moves with the
        // page instead.
        layoutManager.setScrollEnabled(false);
        rvTicket.setLayoutManager(layoutManager);

        fillSampleData();
        ticketItems.clear();
        ticketItems.addAll(createTicketItems(true));
        youLikeAdapter.notifyDataSetChanged();
    }

    private void initHeaderAndNote() {
        initRollPager(rollPagerViewAdTop);
        tvDesNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DntionSceneryNotePopup(getSelf()).showIfDismissed();
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        // youLikeAdapter is assigned in initRecyclerView(), so that must have run before this line
        // for the loader to get a non-null adapter.
        presenter = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, nearbyData, youLikeAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // The error view's retry reissues the request for page 0.
                requestData(0, 1);
            }
        });

        // Loads page 0 right away; requestData ignores pageSize, so the 1 passed here has no
        // effect on the six rows produced.
        requestData(0, 1);

        onRollPagerReady(rollPagerViewAdTop);

    }

    @Override
    protected int getCurrentPage() {
        return presenter.getPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return youLikeAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        initHeaderAndNote();
        initTicketList();
        initRecyclerView(rvNearby, llNearby);
    }

    /**
     * Hands six placeholder entries to the loader as the page asked for, which stops the refresh
     * spinner; a refresh replaces the list.
     */
    @Override
    protected void requestData(int page, int pageSize) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            rows.add("");
        }
        presenter.onDataLoaded(page, rows);
    }

    @Override
    protected void initRecyclerView() {
        // Two columns in vertical orientation; turning off nested scrolling below lets the grid
        // move with the page's outer scroll view.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        youLikeAdapter = new HomeYouLikeAdapter(getSelf(), nearbyData);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
    }


    @Override
    protected void initContent() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // One tab entry per title; both icon arguments use the same drawable.
        for (int i = 0; i < getTabTitles().length; i++) {
            tabs.add(new TabLayoutEntity(getTabTitles()[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }

        topTabLayout.setTabData(tabs);
        topTabLayout.setCurrentTab(0);
        topTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToSection(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting also scrolls, so tapping the current tab after moving away brings
                // its section back into view.
                scrollToSection(position);
            }
        });
    }

    // Scrolls the page to the section that belongs to the selected tab
    private void scrollToSection(int position) {
        // Cleared before scrolling; onScrollChanged depends on the base class to decide when
        // scroll events are handled.
        canHandleScroll = false;
        if (position == 0) {
            nestedScrollView.fullScroll(View.FOCUS_UP);
        } else if (position == 1) {
            // Subtracting titleBarHeight puts the section header just under the title bar: with a
            // top of 1200 and a bar of 150, the page scrolls to 1050.
            nestedScrollView.smoothScrollTo(0, headerTicket.getTop() - titleBarHeight);
        } else if (position == 2) {
            nestedScrollView.smoothScrollTo(0, headerAround.getTop() - titleBarHeight);
        } else {
            // Any position from 3 upward goes to the grid.
            nestedScrollView.smoothScrollTo(0, recyclerView.getTop() - titleBarHeight);
        }
    }

    @Override
    protected void onScrollChanged(int scrollY) {
        Rect top = new Rect();
        Rect ticket = new Rect();
        Rect around = new Rect();
        Rect video = new Rect();
        headerTop.getHitRect(top);
        headerTicket.getHitRect(ticket);
        headerAround.getHitRect(around);
        recyclerView.getHitRect(video);

        // The ranges are half-open, so exactly one tab is chosen. With ticket, nearby and grid
        // tops of 1200, 2000 and 2600 and a bar of 150, offset 1049 gives tab 0, 1050 gives tab 1,
        // 1850 gives tab 2 and 2450 gives tab 3.
        if (scrollY >= 0 && scrollY < headerTicket.getTop() - titleBarHeight) {
            topTabLayout.setCurrentTab(0);
        } else if (scrollY >= headerTicket.getTop() - titleBarHeight && scrollY < headerAround.getTop() - titleBarHeight) {
            topTabLayout.setCurrentTab(1);
        } else if (scrollY >= headerAround.getTop() - titleBarHeight && scrollY < recyclerView.getTop() - titleBarHeight) {
            topTabLayout.setCurrentTab(2);
        } else {
            topTabLayout.setCurrentTab(3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion_scenery_detail;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }
}
