/*
 * Shows a searchable, paged list of scenic spots for one city, with up to four filter dropdowns
 * and title-bar actions. initData reads the city id, name and optional coordinates from the
 * intent; initViews then builds the page loader and starts three requests: the filter menu, the
 * first page and the city centre. Each search, filter choice or retry stores its state in fields
 * and calls loadFirstPage, and requestData reads all of that state when it builds the scenic-page
 * request, with pageLoader receiving the result. Picking another city through the event bus clears
 * every filter, popup and coordinate, then repeats the same three requests.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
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

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.CitySelectItem;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.dnation.MenuFilterBean;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.dnation.MenuFilterSectionBean;
import com.pf.palmplanet.model.dnation.PopFilterSection;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.adapter.person.PlaceScenicAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.popup.Anchor1ColPopup;
import com.pf.palmplanet.widget.popup.Anchor2ColPopup;
import com.pf.palmplanet.widget.popup.AnchorSectionPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景点列表页
 */
public class DntionSceneryListActivity extends BaseRecyclerListActivity {

    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_title_r_left)
    ImageView ivTitleRLeft;
    @Bind(R.id.iv_title_r_center)
    ImageView ivTitleRCenter;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    @Bind(R.id.ll_anchor)
    LinearLayout llAnchor;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    /**
     * The same list instance is handed to both the adapter and pageLoader, so rows the loader puts
     * into it are the ones the adapter shows.
     */
    private List<DnationNScenicBean.DataBean> dataList = new ArrayList<>();
    private String cityId;
    private PlaceScenicAdapter adapter;
    private PagedListLoader<DnationNScenicBean.DataBean, PlaceScenicAdapter> pageLoader;
    private String cityName;
    /**
     * lat and lnt stay null unless the five-argument jumpToMe supplied them; they are sent with
     * each page request and replace the server's city centre.
     */
    private String lat;
    private String lnt;
    /**
     * Currently chosen filter items; a null filter is sent as an empty code, so no filtering on
     * that field.
     */
    MenuFilterInBean sortFilter;
    MenuFilterInBean categoryFilter;
    MenuFilterInBean distanceFilter;
    MenuFilterInBean districtFilter;
    @Bind(R.id.tv1)
    TextView tv1;
    /**
     * Key/value choices from the screen popup, passed unchanged to the page request; null until
     * the user applies one.
     */
    Map<String, String> screenFilter;
    /**
     * Null until getCityInfo succeeds; the map icon checks it before opening the map.
     */
    private DnationCityInfoBean.DataBean.CenterBean cityCenter;

    /**
     * A popup stays null when the filter menu offered no options for it, and a tap on its row then
     * does nothing.
     */
    private Anchor2ColPopup distancePopup;
    private AnchorSectionPopup screenPopup;
    private Anchor1ColPopup categoryPopup;
    private Anchor1ColPopup sortPopup;

    /**
     * Without coordinates, lat and lnt read as null in initData.
     */
    public static void jumpToMe(BaseActivity ac, String cityId, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        ac.startActivityWithAnimation(intent, DntionSceneryListActivity.class);
    }
    /**
     * lat and lnt travel as strings and are later parsed with new Double, so they must be numeric
     * text such as "31.2".
     */
    public static void jumpToMe(BaseActivity ac, String cityId, String cityName, String lat,String lnt) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("lat", lat);
        intent.putExtra("lnt", lnt);
        ac.startActivityWithAnimation(intent, DntionSceneryListActivity.class);
    }

    public static String getMePath() {
        return DntionSceneryListActivity.class.getName();
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_denation_food_list;
    }

    @Override
    protected void initViews() {
        // The adapter is passed in here, so initRecyclerView must already have created it; cityId
        // is read by the calls below, so initData must also have run first.
        pageLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, dataList, adapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                // An empty result shows the shared empty-state view instead of a blank list.
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                loadFirstPage();
            }
        });
        // The three requests are independent and may finish in any order.
        loadFilterMenu();
        loadFirstPage();
        loadCityInfo(cityId);
    }

    @Override
    public void initData() {
        super.initData();
        cityId = getIntent().getStringExtra("cityId");
        cityName = getIntent().getStringExtra("cityName");
        lat= getIntent().getStringExtra("lat");
        lnt= getIntent().getStringExtra("lnt");
        // bindListeners runs here because it needs etSearch and recyclerView already bound.
        etSearch.setHint("景点");
        tvCity.setText(cityName);
        bindListeners();
    }

    /**
     * Runs on the main thread because it updates tvCity and starts requests that touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectItem event) {
        GirdSideBarWithPinYinBean.CitySelectBean citySelectBean = event.getCitySelect();
        cityName = citySelectBean.getCityName();
        cityId = citySelectBean.getCityId();
        // The old coordinates belong to the previous location, so they are cleared rather than
        // carried over to the new city.
        lat = null;
        lnt = null;
        sortFilter = null;
        categoryFilter = null;
        distanceFilter = null;
        districtFilter = null;
        screenFilter = null;
        // Popups are dropped so options from the old city cannot be opened before the new filter
        // menu arrives; loadFilterMenu rebuilds only those that have options.
        sortPopup = null;
        distancePopup = null;
        categoryPopup = null;
        screenPopup = null;
        tvCity.setText(cityName);
        loadFilterMenu();
        loadFirstPage();
        loadCityInfo(cityId);
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    protected int getCurrentPage() {
        // Paging state lives in pageLoader, not in the activity.
        return pageLoader.getPage();
    }

    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
        // The list is scrolled back to the top so a new search or filter shows its results from
        // the first item.
        ProgressDialog2.show(getSelf(), "");
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badge reflects messages read elsewhere.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @OnClick({R.id.tv_city, R.id.ll4, R.id.ll3, R.id.ll2, R.id.ll1,
            R.id.iv_title_right, R.id.iv_title_r_center, R.id.iv_title_r_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_city:
                NewDWholeCityLetterActivity.jumpToMe(this);
                break;
            case R.id.iv_title_r_left:
                // The map needs a centre point; until loadCityInfo succeeds a tap only shows a
                // toast.
                if (cityCenter == null) {
                    showToast("暂未获取到城市信息");
                    return;
                }
                DntionMapNavigateActivity.jumpToMe(getSelf(), cityId, cityCenter.getLat(), cityCenter.getLnt());
                break;
            case R.id.iv_title_r_center:
                PopupHelper.shareApp(getSelf());
                break;
            case R.id.iv_title_right:
                // The menu is anchored to the tapped icon.
                PopMenu.getTicketMenu( getSelf(), ivTitleRight);
                break;
            // Each filter row opens its popup only if loadFilterMenu built one; showIfDismissed
            // avoids opening a second copy over one already showing.
            case R.id.ll1:
                if (sortPopup != null) {
                    sortPopup.showIfDismissed();
                }
                break;
            case R.id.ll2:
                if (distancePopup != null) {
                    distancePopup.showIfDismissed();
                }
                break;
            case R.id.ll3:
                if (categoryPopup != null) {
                    categoryPopup.showIfDismissed();
                }
                break;
            case R.id.ll4:
                if (screenPopup != null) {
                    screenPopup.showIfDismissed();
                }
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return adapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // Builds the request from the current state. For example, with only a category chosen, the
        // sort, distance and district codes are "" and only the category code carries a value. An
        // empty search box sends "" as the keyword.
        String keyword = etSearch.getText().toString();
        // A filter that StringUtils.isEmpty reports as empty is sent as an empty code.
        String sortFilterCode = StringUtils.isEmpty(sortFilter) ? "" : sortFilter.getCode();
        String distanceFilterCode = StringUtils.isEmpty(distanceFilter) ? "" : distanceFilter.getCode();
        String districtFilterCode = StringUtils.isEmpty(districtFilter) ? "" : districtFilter.getCode();
        String categoryFilterCode = StringUtils.isEmpty(categoryFilter) ? "" : categoryFilter.getCode();
        PalmPlanetApi.loadScenicPage(getSelf(), cityId, keyword, sortFilterCode, distanceFilterCode, districtFilterCode, categoryFilterCode, screenFilter, lat,lnt,page, pageSize, pageLoader);
    }
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter is built over dataList before pageLoader exists, and initViews passes it to
        // the loader.
        adapter = new PlaceScenicAdapter(getSelf(), dataList);
    }

    @Override
    public String getRightText() {
        return null;
    }

    private void bindListeners() {
        // Any scroll of the list closes the soft keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KeyboardUtils.hideKeyboard(getSelf());
            }
        });
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) ->
                onSearchEditorAction(v, actionId, event));
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search key starts a search; other actions return false, so the
        // default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            loadFirstPage();
            return true;
        }
        return false;
    }

    public void setupSortFilter(MenuFilterBean.DataBean data) {
        // The row is hidden when the menu has no name for it, but the label is set either way; the
        // popup is built only when options exist.
        ll1.setVisibility(StringUtils.isEmptyOrNullString(data.getSortWayName()) ? View.GONE : View.VISIBLE);
        tv1.setText(data.getSortWayName());
        List<MenuFilterInBean> sortWay = data.getSortWay();
        if (sortWay == null || sortWay.size() <= 0) return;
        sortPopup = new Anchor1ColPopup(getSelf(), sortWay, llAnchor,
                tv1, (filter, position) -> onSortSelected(filter, position));
    }

    private void onSortSelected(MenuFilterInBean filter, int position) {
        sortFilter = filter;
        loadFirstPage();
    }

    private void setupDistanceFilter(MenuFilterBean.DataBean data) {
        ll2.setVisibility(StringUtils.isEmptyOrNullString(data.getDistanceName()) ? View.GONE : View.VISIBLE);
        tv2.setText(data.getDistanceName());
        List<MenuFilterInBean> distance = data.getDistance();
        List<MenuFilterBean.DataBean.DistrictBean> district = data.getDistrict();
        // The combined popup is built when either distance or district has items; each list
        // becomes its own section.
        if ((distance == null || distance.size() <= 0)
                && (district == null || district.size() <= 0)) return;
        List<MenuFilterSectionBean> list = Anchor2ColPopup.buildDistanceAndDistrictSections(distance, district);
        distancePopup = new Anchor2ColPopup(getSelf(), list, llAnchor,
                tv2, new Anchor2ColPopup.SortSelectListener() {
            @Override
            public void onItemSelected(MenuFilterInBean item, int index) {
                // A null item is ignored. Otherwise the list reloads, even if the item's type is
                // neither distance nor district and both filters stay as they were.
                if (item != null) {
                    // distance and district filters exclude each other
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

            @Override
            public void onSectionSelected(MenuFilterSectionBean section, int index) {

            }
        });
    }

    private void setupCategoryFilter(MenuFilterBean.DataBean data) {
        ll3.setVisibility(StringUtils.isEmptyOrNullString(data.getCategoryName()) ? View.GONE : View.VISIBLE);
        tv3.setText(data.getCategoryName());
        List<MenuFilterBean.DataBean.CategoryBean> category = data.getCategory();
        if (category == null || category.size() <= 0) return;
        // Category entries are converted to the same item type as the other filters, so one
        // single-column popup class serves both sort and category.
        List<MenuFilterInBean> categorys = Anchor1ColPopup.toFilterList(category);
        categoryPopup = new Anchor1ColPopup(getSelf(), categorys, llAnchor,
                tv3, (filter, position) -> onCategorySelected(filter, position));
    }

    private void onCategorySelected(MenuFilterInBean filter, int position) {
        categoryFilter = filter;
        loadFirstPage();
    }

    private void setupScreenFilter(MenuFilterBean.DataBean data) {
        ll4.setVisibility(StringUtils.isEmptyOrNullString(data.getScreenName()) ? View.GONE : View.VISIBLE);
        tv4.setText(data.getScreenName());
        List<MenuFilterBean.DataBean.ScreenBean> screen = data.getScreen();
        if (screen == null || screen.size() <= 0) return;
        List<PopFilterSection> list = AnchorSectionPopup.buildFilterSections(screen);
        screenPopup = new AnchorSectionPopup(getSelf(), list, llAnchor, tv4,
                (filtedMap) -> onScreenSelected(filtedMap));
    }

    private void onScreenSelected(Map filtedMap) {
        // The map from the popup is stored as given and replaces any earlier screen choice as a
        // whole.
        screenFilter = filtedMap;
        loadFirstPage();
    }

    private void loadFilterMenu() {
        // The filter bar stays hidden until a menu with data arrives; on failure or null data it
        // stays hidden.
        llAnchor.setVisibility(View.GONE);
        PalmPlanetApi.getMenuFilterByCity(cityId)
                .subscribe(new BaseSubscriber<MenuFilterBean>(getSelf()) {
                    @Override
                    protected void onSuccess(MenuFilterBean bean) {
                        MenuFilterBean.DataBean data = bean.getData();
                        if (data == null) {
                            llAnchor.setVisibility(View.GONE);
                            return;
                        } else
                            llAnchor.setVisibility(View.VISIBLE);
                        // Each setup method shows or hides its own row and builds its popup on its
                        // own, so a menu with only some sections still works.
                        setupSortFilter(data);
                        setupDistanceFilter(data);
                        setupCategoryFilter(data);
                        setupScreenFilter(data);
                    }
                });
    }

    private void loadCityInfo(String cityId) {
        // The old centre is cleared first, so during loading, or after a failed or skipped
        // request, the map icon reports that no city info is available.
        cityCenter = null;
        if (StringUtils.isEmptyOrNullString(cityId)) return;
        PalmPlanetApi.getCityInfo(cityId).subscribe(new BaseSubscriber<DnationCityInfoBean>(getSelf()) {
            @Override
            protected void onSuccess(DnationCityInfoBean bean) {
                DnationCityInfoBean.DataBean data = bean.getData();
                if (data == null || data.getCenter() == null) return;
                cityCenter = data.getCenter();
                // Coordinates from the intent override the server's centre. For example, lat
                // "31.2" becomes 31.2 in cityCenter, and that value is then passed to the map
                // screen.
                if(lat!=null&&lnt!=null) {
                    cityCenter.setLat(new Double(lat));
                    cityCenter.setLnt(new Double(lnt));
                }
            }
        });
    }

}
