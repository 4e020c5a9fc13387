/*
 * Shows a paged, filterable list of shops for one city, with a city switcher, keyword search, a
 * map button and a strip of up to three filter popups. Start-up values come from intent extras.
 * initViews wires a PagedListLoader to the shared shop list and adapter, then fetches the filter
 * menu, the first page and the city centre. Every change (search submit, filter choice, or a city
 * picked elsewhere and posted on the event bus) funnels into loadFirstPage. requestData then reads
 * the current search text and filter codes, so each request reflects the latest state.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.CitySelectItem;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.dnation.MenuFilterBean;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.dnation.MenuFilterSectionBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.adapter.person.PlaceShopSiteAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.popup.Anchor1ColPopup;
import com.pf.palmplanet.widget.popup.Anchor2ColPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * swipeRefreshLayout and recyclerView, used below, are inherited from BaseRecyclerListActivity.
 */
public class DntionShopSiteListActivity extends BaseRecyclerListActivity {
    @Bind(R.id.iv_title_r_left)
    ImageView ivTitleRLeft;
    @Bind(R.id.iv_title_r_center)
    ImageView ivTitleRCenter;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_anchor)
    LinearLayout llAnchor;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.v_info_dot)
    View vInfoDot;

    /**
     * Owns paging for the list. It is created in initViews, so getCurrentPage and requestData need
     * initViews to have run first.
     */
    private PagedListLoader<DnationNSupermarketBean.DataBean, PlaceShopSiteAdapter> pager;
    private String cityId;
    private PlaceShopSiteAdapter shopAdapter;
    private String cityName;
    /**
     * The same list instance goes to both the adapter and the pager, so both work on one backing
     * list. Reassigning this field would leave them on different lists.
     */
    private List<DnationNSupermarketBean.DataBean> shopList = new ArrayList<>();
    /**
     * Coordinates arrive as strings from the intent and stay strings until loadCityInfo parses
     * them. Null means the caller gave none, or the city was changed.
     */
    private String latitude;
    private String longitude;

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    public String getRightText() {
        return null;
    }

    /**
     * Centre of the current city, used by the map button. It is null until the city info request
     * succeeds, and is reset to null at the start of each request.
     */
    private DnationCityInfoBean.DataBean.CenterBean cityCenter;

    @Override
    protected void initViews() {
        // Empty results show the shared empty view inside stateLayout, and a retry simply restarts
        // from the first page.
        PagedListLoader.LoadListener listener = new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        };
        // The pager receives shopAdapter as it stands at this moment, so initRecyclerView must
        // already have built it.
        pager = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout, recyclerView, stateLayout,
                shopList, shopAdapter, listener);
        // All three requests use cityId as read from the intent in initData.
        initFilterMenu();
        loadFirstPage();
        loadCityInfo(cityId);
    }

    @Override
    public void initData() {
        super.initData();
        // These keys must match the ones written by jumpToMe.
        cityId = getIntent().getStringExtra("cityId");
        cityName = getIntent().getStringExtra("cityName");
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lnt");
        etSearch.setHint("搜索");
        tvCity.setText(cityName);
        initListeners();
    }

    private void initListeners() {
        // Any scroll movement hides the soft keyboard, so the keyboard does not cover the list
        // while browsing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KeyboardUtils.hideKeyboard(getSelf());
            }
        });
        // Returning true consumes the search action; other editor actions return false and fall
        // through to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 当按了搜索之后关闭软键盘
                ((InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        v.getWindowToken(),
                        0);
                // No search text is passed here, because requestData reads it straight from
                // etSearch.
                loadFirstPage();
                return true;
            } else {
                return false;
            }
        });
    }


    //############################### 一、menu filters ###############################
    MenuFilterInBean sortFilter, distanceFilter, districtFilter, categoryFilter;
    /**
     * Each filter field holds the option chosen in its slot, and null sends an empty code. A popup
     * exists only when the server returned options for that slot; while it is null, tapping the
     * slot does nothing.
     */
    private Anchor1ColPopup sortPopup, categoryPopup;
    private Anchor2ColPopup distancePopup;

    private void initFilterMenu() {
        // The strip stays hidden until the filter request returns data. Slot 4 is hidden here and
        // is not shown anywhere in this class.
        llAnchor.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        // Slot 3 is pushed to the right edge with a 15 dp right padding, converted to pixels for
        // the screen density.
        ll3.setPadding(0, 0, ScreenUtils2.dip2px(getSelf(), 15.0F), 0);
        ll3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        PalmPlanetApi.getMenuFilterByType(cityId).subscribe(new BaseSubscriber<MenuFilterBean>(getSelf()) {

            @Override
            protected void onSuccess(MenuFilterBean menuFilterBean) {
                MenuFilterBean.DataBean bean = menuFilterBean.getData();
                // No data means no filters for this city, so the strip is hidden again.
                if (bean == null) {
                    llAnchor.setVisibility(View.GONE);
                    return;
                }
                llAnchor.setVisibility(View.VISIBLE);
                // Each setup fills one slot. A setup with no options returns before building its
                // popup and leaves that popup field as it was.
                setupSortFilter(bean);
                setupDistanceFilter(bean);
                setupCategoryFilter(bean);
            }

        });
    }

    public static String getMePath() {
        return DntionShopSiteListActivity.class.getName();
    }

    /**
     * lat and lnt are passed as strings. loadCityInfo later parses them with new Double, which
     * throws on non-numeric text.
     */
    public static void jumpToMe(BaseActivity mActivity, String cityId, String cityName, String lat, String lnt) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("lat", lat);
        intent.putExtra("lnt", lnt);
        mActivity.startActivityWithAnimation(intent, DntionShopSiteListActivity.class);
    }

    // 分类
    private void setupCategoryFilter(MenuFilterBean.DataBean bean) {
        // An empty or null label hides the slot, but its text is still set.
        ll3.setVisibility(StringUtils.isEmptyOrNullString(bean.getCategoryName()) ? View.GONE : View.VISIBLE);
        tv3.setText(bean.getCategoryName());
        List<MenuFilterBean.DataBean.CategoryBean> category = bean.getCategory();
        if (category == null || category.size() <= 0)
            return;
        // Category beans are converted to the common filter item type that the single-column popup
        // takes.
        List<MenuFilterInBean> filters = Anchor1ColPopup.toFilterList(category);
        categoryPopup = new Anchor1ColPopup(getSelf(), filters, llAnchor, tv3, (filterBean, index) -> {
            onCategorySelected(filterBean, index);
        });
    }

    /**
     * index is unused; only the chosen item changes the query.
     */
    private void onCategorySelected(MenuFilterInBean filterBean, int index) {
        categoryFilter = filterBean;
        loadFirstPage();
    }

    // 距离筛选|商圈
    private void setupDistanceFilter(MenuFilterBean.DataBean bean) {
        ll2.setVisibility(StringUtils.isEmptyOrNullString(bean.getDistanceName()) ? View.GONE : View.VISIBLE);
        tv2.setText(bean.getDistanceName());
        List<MenuFilterInBean> distance = bean.getDistance();
        List<MenuFilterBean.DataBean.DistrictBean> district = bean.getDistrict();
        // A popup is built if either list has entries; the method returns only when both are
        // empty.
        if ((distance == null || distance.size() <= 0) && (district == null || district.size() <= 0))
            return;
        // Distance and district options share one two-column popup, split into sections.
        List<MenuFilterSectionBean> sections = Anchor2ColPopup.buildDistanceAndDistrictSections(distance, district);
        distancePopup = new Anchor2ColPopup(getSelf(), sections, llAnchor, tv2, new Anchor2ColPopup.SortSelectListener() {
            @Override
            public void onSectionSelected(MenuFilterSectionBean section, int index) {
            }

            // Section selection is ignored above; only an item choice changes the query.
            @Override
            public void onItemSelected(MenuFilterInBean item, int index) {
                if (item != null) {
                    // Distance and district are mutually exclusive: picking one clears the other,
                    // so a request carries at most one of them. A non-null item of any other type
                    // reloads without changing either filter.
                    if (item.getType() == MenuFilterSectionBean.DataType.DISTANCE) {
                        distanceFilter = item;
                        districtFilter = null;
                    } else if (item.getType() == MenuFilterSectionBean.DataType.DISTRICT) {
                        distanceFilter = null;
                        districtFilter = item;
                    }
                    loadFirstPage();
                }
            }
        });
    }

    // 排序方式
    public void setupSortFilter(MenuFilterBean.DataBean bean) {
        ll1.setVisibility(StringUtils.isEmptyOrNullString(bean.getSortWayName()) ? View.GONE : View.VISIBLE);
        tv1.setText(bean.getSortWayName());
        List<MenuFilterInBean> sortWay = bean.getSortWay();
        if (sortWay == null || sortWay.size() <= 0)
            return;
        sortPopup = new Anchor1ColPopup(getSelf(), sortWay, llAnchor, tv1, (filterBean, index) -> {
            onSortSelected(filterBean, index);
        });
    }

    private void onSortSelected(MenuFilterInBean filterBean, int index) {
        this.sortFilter = filterBean;
        loadFirstPage();
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return shopAdapter;
    }

    @Override
    protected int getCurrentPage() {
        return pager.getPage();
    }

    @Override
    protected void requestData(int page, int pageSize) {
        String search = etSearch.getText().toString();
        // An unset filter sends an empty code. For example, with only a sort chosen, distance,
        // district and category all go out as "".
        String sort = StringUtils.isEmpty(sortFilter) ? "" : sortFilter.getCode();
        String distance = StringUtils.isEmpty(distanceFilter) ? "" : distanceFilter.getCode();
        String district = StringUtils.isEmpty(districtFilter) ? "" : districtFilter.getCode();
        String category = StringUtils.isEmpty(categoryFilter) ? "" : categoryFilter.getCode();
        // latitude and longitude may be null here after a city change. pager is passed along with
        // the page number and size.
        PalmPlanetApi.loadSupermarketPage(getSelf(), cityId, search, sort, distance, district, category, latitude, longitude,
                page, pageSize, pager);
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter is built on shopList, the same list that initViews hands to the pager.
        shopAdapter = new PlaceShopSiteAdapter(getSelf(), shopList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denation_food_list;
    }


    /**
     * Delivered on the main thread because it touches views. It replaces the city and triggers a
     * new list load and a new city info request. The district filter is cleared and the filter
     * menu is reloaded for the new city; the other filters stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectItem citySelect) {
        GirdSideBarWithPinYinBean.CitySelectBean selectCity = citySelect.getCitySelect();
        cityName = selectCity.getCityName();
        cityId = selectCity.getCityId();
        //重新选择城市不能展示之前的经纬度
        latitude = null;
        longitude = null;
        districtFilter = null;
        tvCity.setText(cityName);
        initFilterMenu();
        loadFirstPage();
        loadCityInfo(cityId);
    }

    private void loadCityInfo(String cityId) {
        // Cleared first so that the map button shows its toast, instead of using the old city's
        // centre, while the request is in flight or when cityId is empty.
        cityCenter = null;
        if (StringUtils.isEmptyOrNullString(cityId))
            return;
        PalmPlanetApi.getCityInfo(cityId).subscribe(new BaseSubscriber<DnationCityInfoBean>(getSelf()) {
            @Override
            protected void onSuccess(DnationCityInfoBean bean) {
                DnationCityInfoBean.DataBean data = bean.getData();
                cityCenter=data.getCenter();
                // Intent coordinates override the server centre only when both are present. For
                // example, lat "31.2" and lnt "121.5" replace the centre with 31.2 and 121.5.
                if(latitude!=null&&longitude!=null) {
                    cityCenter.setLat(new Double(latitude));
                    cityCenter.setLnt(new Double(longitude));
                }
            }
        });
    }

    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
        // The base reload runs first, then the list jumps to the top so the new first page is seen
        // from its start.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the dot is updated each time the user returns to this
        // screen.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    /**
     * ll4 is not listed, so it gets no click handling; the binder attaches listeners to exactly
     * these ids.
     */
    @OnClick({R.id.tv_city, R.id.iv_title_r_center, R.id.iv_title_r_left, R.id.iv_title_right,R.id.ll1, R.id.ll2, R.id.ll3,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                NewDWholeCityLetterActivity.jumpToMe(getSelf());
                break;
            case R.id.iv_title_r_center:
                PopupHelper.shareApp(getSelf());
                break;
            case R.id.iv_title_right:
                PopMenu.getStandardMenu(getSelf(), ivTitleRight);
                break;
            case R.id.iv_title_r_left:
                // cityCenter stays null until loadCityInfo succeeds, so an early tap only shows
                // the toast.
                if (null==cityCenter) {
                    showToast("暂未获取到城市信息");
                    return;
                }
                // The map opens at the centre held in cityCenter, which is the intent coordinates
                // when both were given, otherwise the server's centre.
                DntionMapNavigateActivity.jumpToMe(getSelf(), cityId, cityCenter.getLat(), cityCenter.getLnt());
                break;
            // Tapping a filter slot shows its popup when it is closed.
            case R.id.ll1:
                if (sortPopup != null)
                    sortPopup.showIfDismissed();
                break;
            case R.id.ll2:
                if (distancePopup != null)
                    distancePopup.showIfDismissed();
                break;
            case R.id.ll3:
                if (categoryPopup != null)
                    categoryPopup.showIfDismissed();
                break;
        }
    }

}
