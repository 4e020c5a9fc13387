/*
 * Shows a hotel list whose rows come from a paged loader, with four drop-down popups for sort,
 * price and star level, location, and filters, all anchored under a shared bar. Each show method
 * fills its option lists on first use, then creates or refreshes their adapters. It then asks
 * PopupWindowManager to open the popup, with this activity as the content listener. onContentBound
 * routes the inflated view by layout ID to the matching init method, which attaches those adapters
 * and single-choice click handlers. Picking a sort option reloads the list, while the other popups
 * only close on confirm.
 */
package com.pf.palmplanet.ui.activity.hotel;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.popup.DropPopupWindow;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;
import com.pf.palmplanet.ui.adapter.hotel.HotelListAdapter;
import com.pf.palmplanet.ui.adapter.hotel.PwindowLocLeftAdapter;
import com.pf.palmplanet.ui.adapter.hotel.PwindowLocRightAdapter;
import com.pf.palmplanet.ui.adapter.hotel.PwindowPriceAdapter;
import com.pf.palmplanet.ui.adapter.hotel.PwindowSortAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.PopupWindowManager;

import java.util.ArrayList;
import java.util.List;

public class HotelListActivity extends BaseRecyclerListActivity implements
        DropPopupWindow.OnContentBoundListener {

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Backing list shared by the list adapter, the page loader and requestData. It is created in
     * initRecyclerView, which has to run before initViews hands it to the loader.
     */
    private List<String> dataList;
    private HotelListAdapter adapter;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_date_label)
    TextView tvDateLabel;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.et_search)
    EditText etSearch;
    /**
     * Opens all four popups. It is created in initData, so the show methods depend on initData
     * having run.
     */
    private PopupWindowManager popupHelper;
    /**
     * Each popup field holds the window last returned by its show method, so that popup's item and
     * confirm handlers can dismiss it.
     */
    private DropPopupWindow sortWindow;
    private DropPopupWindow priceWindow;
    private DropPopupWindow locWindow;
    private DropPopupWindow filterWindow;
    @Bind(R.id.tv_map)
    TextView tvMap;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.tv_loc)
    TextView tvLoc;
    @Bind(R.id.ll_loc)
    LinearLayout llLoc;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.ll_filter)
    LinearLayout llFilter;
    @Bind(R.id.ll_anchor)
    LinearLayout llAnchor;
    /**
     * Drives refresh, paging and the empty or retry states of the hotel list. Its page number is
     * what getCurrentPage reports.
     */
    private PagedListLoader<String, HotelListAdapter> pageLoader;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Option lists for the popups. Each starts empty and is filled only on the first call of its
     * show method, so reopening a popup keeps earlier selections.
     */
    private List<PopupDnationFoodSortBean> sortList = new ArrayList<>();
    private List<PopupDnationFoodSortBean> priceList = new ArrayList<>();
    private PwindowSortAdapter sortAdapter;
    private PwindowPriceAdapter priceAdapter;
    private PwindowPriceAdapter starAdapter;
    private List<PopupDnationFoodSortBean> starList = new ArrayList<>();
    private PwindowLocLeftAdapter locLeftAdapter;
    private List<PopupDnationFoodSortBean> locLeftList = new ArrayList<>();
    private List<PopupDnationFoodSortBean> locRightList = new ArrayList<>();
    private PwindowLocRightAdapter locRightAdapter;
    private PwindowLocLeftAdapter filterLeftAdapter;
    private List<PopupDnationFoodSortBean> filterList = new ArrayList<>();


    @Override
    protected void initViews() {
        // The loader receives dataList and adapter as they are at this moment, so initRecyclerView
        // must already have created them, or the loader would hold nulls.
        pageLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView,
                stateLayout, dataList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result switches the state layout to the generic empty view.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // Retry and the first load both call requestData with the same arguments, 0 and 1.
                requestData(0, 1);
            }
        });
        requestData(0, 1);
    }

    @Override
    public void initData() {
        // Lets ScreenUtil position the search bar against the top status bar. It then creates the
        // popup manager before handing on to the base class.
        ScreenUtil.adjustForStatusBar(getSelf(), llSearch, Gravity.TOP);
        popupHelper = new PopupWindowManager();

        super.initData();
    }


    @Override
    public void onContentBound(View view, @LayoutRes int layoutId) {
        if (layoutId == R.layout.pwindow_hotel_sort) {//排序
            initSortPopup(view);
        } else if (layoutId == R.layout.pwindow_hotel_price) {//价格
            initPricePopup(view);
        } else if (layoutId == R.layout.pwindow_hotel_loc) {//位置
            initLocPopup(view);
        } else if (layoutId == R.layout.pwindow_hotel_filter) {//筛选
            initFilterPopup(view);
        }
    }

    /**
     * Attaches the filter categories on the left, where tapping a row makes it the only selected
     * entry and redraws the list. The right list gets a layout manager here, and the confirm
     * button only closes filterWindow.
     */
    private void initFilterPopup(View view) {
        RecyclerView rvLeft = (RecyclerView) view.findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvLeft.setAdapter(filterLeftAdapter);
        filterLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is the single-choice rule shared by every popup list: clear all flags, then
                // set the tapped one. Tapping row 5 of 40 leaves only row 5 selected, even if row
                // 12 was selected before.
                PopupDnationFoodSortBean bean = filterList.get(position);
                for (int i = 0; i < filterList.size(); i++) {
                    filterList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                filterLeftAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rvRight = (RecyclerView) view.findViewById(R.id.rv_right);
        rvRight.setLayoutManager(new LinearLayoutManager(getSelf()));
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterWindow.dismiss();
            }
        });
    }

    /**
     * Binds the two-column location picker. The left and right lists each keep their own single
     * selection, independent of each other, and confirm only closes locWindow.
     */
    private void initLocPopup(View view) {
        RecyclerView rvLeft = (RecyclerView) view.findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvLeft.setAdapter(locLeftAdapter);
        locLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopupDnationFoodSortBean bean = locLeftList.get(position);
                for (int i = 0; i < locLeftList.size(); i++) {
                    locLeftList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                locLeftAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rvRight = (RecyclerView) view.findViewById(R.id.rv_right);
        rvRight.setLayoutManager(new LinearLayoutManager(getSelf()));
        rvRight.setAdapter(locRightAdapter);
        locRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopupDnationFoodSortBean bean = locRightList.get(position);
                for (int i = 0; i < locRightList.size(); i++) {
                    locRightList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                locRightAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locWindow.dismiss();
            }
        });
    }

    /**
     * The price and star grids both use three columns, so six entries lay out as two rows of
     * three. Each grid keeps one selected entry, and confirm only closes priceWindow.
     */
    private void initPricePopup(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_price);
        rv.setLayoutManager(new ScrollEnabledGridLayoutManager(getSelf(), 3));
        rv.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopupDnationFoodSortBean bean = priceList.get(position);
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                priceAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rvStar = (RecyclerView) view.findViewById(R.id.rv_star);
        rvStar.setLayoutManager(new ScrollEnabledGridLayoutManager(getSelf(), 3));
        rvStar.setAdapter(starAdapter);
        starAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopupDnationFoodSortBean bean = starList.get(position);
                for (int i = 0; i < starList.size(); i++) {
                    starList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                starAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceWindow.dismiss();
            }
        });
    }

    private void initSortPopup(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recyclerView);
        ScrollEnabledLinearLayoutManager lm = new ScrollEnabledLinearLayoutManager(getSelf());
        // Scrolling is switched off for this short list through the library layout manager.
        lm.setScrollEnabled(false);
        rv.setLayoutManager(lm);
        rv.setAdapter(sortAdapter);
        // Unlike the other popups, choosing a sort entry acts at once. It marks the choice, closes
        // sortWindow, shows the entry's text in tvSort in the main color, and reloads through
        // requestData.
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PopupDnationFoodSortBean bean = sortList.get(position);
                for (int i = 0; i < sortList.size(); i++) {
                    sortList.get(i).setSelected(false);
                }
                bean.setSelected(true);
                sortWindow.dismiss();
                tvSort.setText(bean.getContent());
                tvSort.setTextColor(getResources().getColor(R.color.main_color));
                requestData(0, 1);
            }
        });
    }

    /**
     * Builds 40 identical filter entries on first use. It creates the left adapter once and
     * refreshes it on later calls, then opens the popup under llAnchor.
     */
    public void showFilterWindow() {
        if (filterList.size() <= 0) {
            for (int i = 0; i < 40; i++) {
                PopupDnationFoodSortBean bean = new PopupDnationFoodSortBean("住房类型");
                filterList.add(bean);
            }
        }
        if (StringUtils.isEmpty(filterLeftAdapter)) {
            filterLeftAdapter = new PwindowLocLeftAdapter(getSelf(), filterList);
        } else {
            filterLeftAdapter.notifyDataSetChanged();
        }
        filterWindow = popupHelper.showFilterPopup(getSelf(), llAnchor, tvLoc, this);
    }

    /**
     * Prepares both location columns on first use: 40 left entries and 30 right ones. Each adapter
     * is created once and refreshed afterwards, before locWindow is opened under llAnchor.
     */
    public void showLocWindow() {
        if (locLeftList.size() <= 0) {
            for (int i = 0; i < 40; i++) {
                PopupDnationFoodSortBean bean = new PopupDnationFoodSortBean("行政区");
                locLeftList.add(bean);
            }
        }
        if (StringUtils.isEmpty(locLeftAdapter)) {
            locLeftAdapter = new PwindowLocLeftAdapter(getSelf(), locLeftList);
        } else {
            locLeftAdapter.notifyDataSetChanged();
        }
        if (locRightList.size() <= 0) {
            for (int i = 0; i < 30; i++) {
                PopupDnationFoodSortBean bean = new PopupDnationFoodSortBean("前门");
                locRightList.add(bean);
            }
        }
        if (StringUtils.isEmpty(locRightAdapter)) {
            locRightAdapter = new PwindowLocRightAdapter(getSelf(), locRightList);
        } else {
            locRightAdapter.notifyDataSetChanged();
        }
        locWindow = popupHelper.showLocPopup(getSelf(), llAnchor, tvLoc, this);
    }

    /**
     * Fills six price entries and six star entries on first use, matching the two three-column
     * grids. It then opens the popup under llAnchor, passing tvPrice.
     */
    public void showPriceWindow() {
        if (priceList.size() <= 0) {
            for (int i = 0; i < 6; i++) {
                PopupDnationFoodSortBean bean = new PopupDnationFoodSortBean("¥600 - 1000");
                priceList.add(bean);
            }
        }
        if (StringUtils.isEmpty(priceAdapter)) {
            priceAdapter = new PwindowPriceAdapter(getSelf(), priceList);
        } else {
            priceAdapter.notifyDataSetChanged();
        }
        if (starList.size() <= 0) {
            for (int i = 0; i < 6; i++) {
                PopupDnationFoodSortBean bean = new PopupDnationFoodSortBean("三星/舒适");
                starList.add(bean);
            }
        }
        if (StringUtils.isEmpty(starAdapter)) {
            starAdapter = new PwindowPriceAdapter(getSelf(), starList);
        } else {
            starAdapter.notifyDataSetChanged();
        }
        priceWindow = popupHelper.showPricePopup(getSelf(), llAnchor, tvPrice, this);
    }

    public void showSortWindow() {
        // Adds the three sort entries only while the list is empty, so repeated opens don't
        // duplicate them.
        if (sortList == null || sortList.size() <= 0) {
            sortList.add(new PopupDnationFoodSortBean("好评优先"));
            sortList.add(new PopupDnationFoodSortBean("价格优先"));
            sortList.add(new PopupDnationFoodSortBean("距离优先"));
        }
        if (StringUtils.isEmpty(sortAdapter)) {
            sortAdapter = new PwindowSortAdapter(getSelf(), sortList);
        } else {
            sortAdapter.notifyDataSetChanged();
        }
        sortWindow = popupHelper.showSortPopup(getSelf(), llAnchor, tvSort, this);
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // Reports the page number tracked by pageLoader, so it depends on initViews having created
        // the loader.
        return pageLoader.getPage();
    }

    @Override
    protected void requestData(int width, int height) {
        for (int i = 0; i < 20; i++) {
            dataList.add("");
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.VERTICAL, false));
        dataList = new ArrayList<>();
        adapter = new HotelListAdapter(getSelf(), dataList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_list;
    }

    @OnClick({R.id.tv_map, R.id.ll_sort, R.id.ll_price, R.id.ll_loc, R.id.ll_filter, R.id.tv_date, R.id.iv_title_left})
    public void onViewClicked(View view) {
        // Dispatches by view ID. The sort, price, location and filter rows each open their own
        // popup.
        switch (view.getId()) {
            case R.id.tv_map:
                break;
            case R.id.ll_sort:
                showSortWindow();
                break;
            case R.id.ll_price:
                showPriceWindow();
                break;
            case R.id.ll_loc:
                showLocWindow();
                break;
            case R.id.ll_filter:
                showFilterWindow();
                break;
            // The back button closes the screen.
            case R.id.iv_title_left:
                finishTopActivity();
                break;
        }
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
    protected BaseActivity getSelf() {
        return this;
    }
}
