/*
 * Shows a paged list of food places for one city, with a search box, four filter tabs, a city
 * label and title actions. The city comes from the launch intent or from a city-select event, and
 * for that city the filter menu, the first page and the city center are each fetched by separate
 * requests. Filter choices are kept in fields, and each change of keyword, filter or city restarts
 * paging through loadFirstPage. requestData builds every page request from those fields, and
 * listLoader carries each result into the adapter, refresh layout and state layout and also tracks
 * the page number.
 */
package com.pf.palmplanet.ui.activity.destination;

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
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.dnation.MenuFilterBean;
import com.pf.palmplanet.model.dnation.MenuFilterInBean;
import com.pf.palmplanet.model.dnation.MenuFilterSectionBean;
import com.pf.palmplanet.model.dnation.PopFilterSection;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.adapter.person.PlaceFoodAdapter;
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
 * 拥有筛选条件列表
 */
public class DntionFoodListActivity extends BaseRecyclerListActivity {
    /**
     * Passed to loadDeliciousPage as the receiver of each page, and it is also the source of the
     * current page number.
     */
    private PagedListLoader<DnationNDeliciousBean.DataBean, PlaceFoodAdapter> listLoader;
    private PlaceFoodAdapter foodAdapter;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Set from the intent in initData and replaced by a city-select event. When it is empty or
     * null, the city-center request is skipped.
     */
    private String cityId;
    private String cityName;
    /**
     * lat and longitude only arrive through the five-argument jumpToMe; with the three-argument
     * form they are null. They are sent with every list request and, when both are present,
     * override the server's city center.
     */
    private String lat;
    private String longitude;
    /**
     * Null until getCityInfo succeeds for the current city. While it is null, the map icon shows a
     * toast instead of navigating.
     */
    private DnationCityInfoBean.DataBean.CenterBean cityCenter;

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_title_r_left)
    ImageView ivTitleRLeft;
    @Bind(R.id.iv_title_r_center)
    ImageView ivTitleRCenter;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;

    // 筛选条件参数
    MenuFilterInBean sortFilter;
    /**
     * A null filter is sent as an empty string. A single choice never leaves distanceFilter and
     * districtFilter both set, because picking one clears the other. specialFilter holds either a
     * special item or a whole category.
     */
    MenuFilterInBean distanceFilter;
    MenuFilterInBean districtFilter;
    MenuFilterInBean specialFilter;
    /**
     * Holds whatever map the screen popup reports and is passed to the list request as is. It is
     * null until the first choice and again after a city change.
     */
    Map<String, String> screenFilters;

    /**
     * The same list object is handed to both foodAdapter and listLoader, so both work on one list.
     */
    private List<DnationNDeliciousBean.DataBean> dataList = new ArrayList();
    @Bind(R.id.ll_anchor)
    LinearLayout llAnchor;
    @Bind(R.id.rl_title)
    LinearLayout rlTitle;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.v_info_dot)
    View vInfoDot;

    /**
     * Each popup is created only when the menu response has options for its tab, and each is set
     * back to null on a city change.
     */
    private Anchor1ColPopup sortPopup;
    private Anchor2ColPopup distancePopup;
    private Anchor2ColPopup categoryPopup;
    private AnchorSectionPopup screenPopup;
    public static String getMePath() {
        return DntionFoodListActivity.class.getName();
    }

    public static void jumpToMe(BaseActivity context,  String cityId, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        context.startActivityWithAnimation(intent, DntionFoodListActivity.class);
    }

    /**
     * The coordinates travel as strings and are parsed with new Double when the city center
     * arrives, so they need to be numeric text such as "31.2".
     */
    public static void jumpToMe(BaseActivity context,  String cityId, String cityName, String lat, String lnt) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("lat", lat);
        intent.putExtra("lnt", lnt);
        context.startActivityWithAnimation(intent, DntionFoodListActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_denation_food_list;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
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

    @Override
    protected void initViews() {
        //用来接后台拉取后的数据，绑定视图，完成控件还有监听的赋值
        listLoader = new PagedListLoader<>(getSelf(), swipeRefreshLayout, recyclerView, stateLayout, dataList, foodAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onEmpty() {
                EmptyStateHelper.showEmptyView(getSelf(), stateLayout, EmptyStateHelper.EmptyType.TYPE_OTHER, null);
            }

            @Override
            public void onRetry() {
                // A retry starts over from page one rather than repeating the page that failed.
                loadFirstPage();
            }
        });
        //获取筛选条件接口
        loadFilterMenu();
        //加载第一页数据
        loadFirstPage();
        //加载城市中心点
        loadCityCenter(cityId);
    }

    @Override
    public void initData() {
        super.initData();
        cityId = getIntent().getStringExtra("cityId");
        cityName = getIntent().getStringExtra("cityName");
        lat = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lnt");
        etSearch.setHint("美食");
        tvCity.setText(cityName);

        initListeners();
    }

    private void initListeners() {
        // A scroll of any size, in either direction, hides the keyboard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                KeyboardUtils.hideKeyboard(getSelf());
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; any other action returns false and keeps its default
        // handling. The keyword itself is not stored here but is read later by requestData.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            loadFirstPage();
            return true;
        }
        return false;
    }

    /**
     * position is not used; the chosen item simply replaces any earlier sort.
     */
    private void onSortSelected(MenuFilterInBean filter, int position) {
        sortFilter = filter;
        loadFirstPage();
    }

    private void onScreenChanged(Map screen) {
        screenFilters = screen;
        loadFirstPage();
    }

    private void loadCityCenter(String cityId) {
        // Cleared first, so the previous city's center cannot be used while the request for the
        // new city runs. An empty or null cityId leaves it null.
        cityCenter = null;
        if (StringUtils.isEmptyOrNullString(cityId)) return;
        //获取城市中心点
        PalmPlanetApi
                .getCityInfo(cityId)
                .subscribe(new BaseSubscriber<DnationCityInfoBean>(getSelf()) {
                    @Override
                    protected void onSuccess(DnationCityInfoBean result) {
                        DnationCityInfoBean.DataBean data = result.getData();
                        cityCenter = data.getCenter();
                        // The override needs both coordinates; with only one, the server's center
                        // is kept. Example: lat "31.2" and lnt "121.5" replace the center with
                        // 31.2 and 121.5.
                        if (lat != null && longitude != null) {
                            cityCenter.setLat(new Double(lat));
                            cityCenter.setLnt(new Double(longitude));
                        }
                    }
                });
    }

    /**
     * 加载筛选条件
     */
    private void loadFilterMenu() {
        // Only onSuccess with non-null data makes the tab bar visible, so it stays hidden until
        // then.
        llAnchor.setVisibility(View.GONE);
        PalmPlanetApi
                .getMenuFilter(cityId)
                .subscribe(new BaseSubscriber<MenuFilterBean>(getSelf()) {
                    @Override
                    protected void onSuccess(MenuFilterBean result) {
                        MenuFilterBean.DataBean data = result.getData();
                        if (data == null) {
                            llAnchor.setVisibility(View.GONE);
                            return;
                        }
                        llAnchor.setVisibility(View.VISIBLE);
                        bindSortFilter(data);
                        bindDistanceFilter(data);
                        bindCategoryFilter(data);
                        bindScreenFilter(data);
                    }
                });
    }

    public void bindSortFilter(MenuFilterBean.DataBean data) {
        // A tab whose name is empty or null is hidden, but its popup is still built if the list
        // below has items.
        ll1.setVisibility(StringUtils.isEmptyOrNullString(data.getSortWayName()) ? View.GONE : View.VISIBLE);
        tv1.setText(data.getSortWayName());
        List<MenuFilterInBean> menuFilters = data.getSortWay();
        if (menuFilters != null && menuFilters.size() > 0) {
            // When there are no options, sortPopup keeps its previous value, which after a city
            // change is null.
            sortPopup = new Anchor1ColPopup(getSelf(), menuFilters, llAnchor, tv1, (filter, position) -> onSortSelected(filter, position));
        }
    }

    private void bindDistanceFilter(MenuFilterBean.DataBean data) {
        ll2.setVisibility(StringUtils.isEmptyOrNullString(data.getDistanceName()) ? View.GONE : View.VISIBLE);
        tv2.setText(data.getDistanceName());
        List<MenuFilterInBean> distance = data.getDistance();
        List<MenuFilterBean.DataBean.DistrictBean> district = data.getDistrict();
        if ((distance != null && distance.size() > 0) || (district != null && district.size() > 0)) {
            // Either list alone is enough to build the popup, and the builder receives both, one
            // of which may be null or empty.
            List<MenuFilterSectionBean> sections = Anchor2ColPopup.buildDistanceAndDistrictSections(distance, district);
            distancePopup = new Anchor2ColPopup(getSelf(), sections, llAnchor, tv2, new Anchor2ColPopup.SortSelectListener() {
                @Override
                public void onItemSelected(MenuFilterInBean item, int position) {
                    // A null item changes nothing. An item of any type other than the two checked
                    // here still reloads the first page, with both filters unchanged.
                    if (item != null) {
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
                public void onSectionSelected(MenuFilterSectionBean sectionBean, int position) {

                }
            });
        }
    }

    private void bindCategoryFilter(MenuFilterBean.DataBean data) {
        ll3.setVisibility(StringUtils.isEmptyOrNullString(data.getCategoryName()) ? View.GONE : View.VISIBLE);
        tv3.setText(data.getCategoryName());
        List<MenuFilterInBean> speList = data.getSpeList();//特色
        List<MenuFilterBean.DataBean.CategoryBean> category = data.getCategory();//分类
        if ((category != null && category.size() > 0) || (speList != null && speList.size() > 0)) {
            List<MenuFilterSectionBean> sections = Anchor2ColPopup.buildSpecialAndCategorySections(speList, category);
            categoryPopup = new Anchor2ColPopup(getSelf(), sections, llAnchor, tv3, new Anchor2ColPopup.SortSelectListener() {
                @Override
                public void onItemSelected(MenuFilterInBean item, int position) {
                    // Only SPECIAL items are applied here; category rows arrive as sections in
                    // onSectionSelected.
                    if (item != null && item.getType() == MenuFilterSectionBean.DataType.SPECIAL) {//特色
                        specialFilter = item;
                        loadFirstPage();
                    }
                }

                @Override
                public void onSectionSelected(MenuFilterSectionBean sectionBean, int position) {
                    if (sectionBean != null && sectionBean.getType() == MenuFilterSectionBean.DataType.CATEGORY) {//分类
                        // The category section is turned into a filter from its code and title and
                        // stored in specialFilter. A category pick therefore replaces a special
                        // pick and the other way round, and both reach the server as the same
                        // parameter.
                        specialFilter = new MenuFilterInBean(sectionBean.getCode(), sectionBean.getTitle());
                        loadFirstPage();
                    }
                }

                ;
            });
        }
    }

    private void bindScreenFilter(MenuFilterBean.DataBean data) {
        ll4.setVisibility(StringUtils.isEmptyOrNullString(data.getScreenName()) ? View.GONE : View.VISIBLE);
        tv4.setText(data.getScreenName());
        List<MenuFilterBean.DataBean.ScreenBean> menuFilters = data.getScreen();
        if (menuFilters != null && menuFilters.size() > 0) {
            List<PopFilterSection> sections = AnchorSectionPopup.buildFilterSections(menuFilters);
            // The popup reports the full map of screen choices, which replaces screenFilters as a
            // whole.
            screenPopup = new AnchorSectionPopup(getSelf(), sections, llAnchor, tv4, map -> onScreenChanged(map));
        }
    }

    @Override
    public void loadFirstPage() {
        // After the base reload, the list jumps back to the top so the new results start at the
        // first row.
        super.loadFirstPage();
        recyclerView.scrollToPosition(0);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dot is updated after returning from any other screen.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    //拉取数据的固定写法
    @Override
    protected void requestData(int currentPage, int pageSize) {
        // Every request rebuilds its parameters from the current fields, so later pages keep the
        // filters of the first page. The keyword is read from the box each time, though, so text
        // typed but not yet searched is also sent when the next page loads. Example: with no
        // filter chosen, sort, distance, district and special are all empty strings.
        String keyword = etSearch.getText().toString();
        String sort = StringUtils.isEmpty(sortFilter) ? "" : sortFilter.getCode();
        String distance = StringUtils.isEmpty(distanceFilter) ? "" : distanceFilter.getCode();
        String district = StringUtils.isEmpty(districtFilter) ? "" : districtFilter.getCode();
        String special = StringUtils.isEmpty(specialFilter) ? "" : specialFilter.getCode();
        PalmPlanetApi.loadDeliciousPage(getSelf(), cityId, keyword, sort, distance, district, special, screenFilters, lat, longitude, currentPage, pageSize, listLoader);
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return foodAdapter;
    }

    /**
     * 初始化recylerview适配器
     */
    @Override
    protected void initRecyclerView() {
        // foodAdapter is built here on dataList, and initViews hands this same instance to
        // listLoader.
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        foodAdapter = new PlaceFoodAdapter(getSelf(), dataList);
    }

    @Override
    protected int getCurrentPage() {
        // Delegates to listLoader, so it only works after initViews has created it.
        return listLoader.getPage();
    }

    /**
     * Switching city drops the passed-in coordinates, so the server's center is used for the new
     * city, then reloads the list and center. Earlier filter picks are cleared and the filter menu
     * is reloaded for the new city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectItem citySelectItem) {
        GirdSideBarWithPinYinBean.CitySelectBean citySelectBean = citySelectItem.getCitySelect();
        cityName = citySelectBean.getCityName();
        cityId = citySelectBean.getCityId();
        lat=null;
        longitude=null;
        sortFilter = null;
        distanceFilter = null;
        districtFilter = null;
        specialFilter = null;
        screenFilters = null;
        // With the popups dropped, tapping a tab does nothing until the new city's menu arrives,
        // instead of showing the old city's options.
        sortPopup = null;
        distancePopup = null;
        categoryPopup = null;
        screenPopup = null;
        loadFilterMenu();
        //刷新当前城市
        tvCity.setText(cityName);
        loadFirstPage();
        //加载城市中心点
        loadCityCenter(cityId);
    }

    @OnClick({R.id.tv_city, R.id.iv_title_r_left, R.id.iv_title_r_center, R.id.iv_title_right, R.id.ll1,R.id.ll2,R.id.ll3, R.id.ll4} )
    public void onViewClicked(View view) {


        // Tapping a filter tab only calls showIfDismissed on its popup; with no options there is no
        // popup and the tap does nothing.
        switch (view.getId()) {
            case R.id.ll1:
                if(sortPopup!=null){
                    sortPopup.showIfDismissed();
                }

                break;
            case R.id.ll2:
                if(distancePopup!=null){
                    distancePopup.showIfDismissed();
                }

                break;
            case R.id.ll3:
                if(categoryPopup!=null){
                    categoryPopup.showIfDismissed();
                }
                break;
            case R.id.ll4:
                if(screenPopup!=null){
                    screenPopup.showIfDismissed();
                }

                break;
            case R.id.tv_city:
                NewDWholeCityLetterActivity.jumpToMe(getSelf());
                break;

            case R.id.iv_title_r_left:
                // cityCenter is null until getCityInfo succeeds for the current city, which
                // includes the time just after a city change.
                if (cityCenter == null) {
                    showToast("暂未获取到城市信息");
                    return;
                }
                DntionMapNavigateActivity.jumpToMe(getSelf(),cityId, cityCenter.getLat(), cityCenter.getLnt());
                break;
            case R.id.iv_title_r_center:
                PopupHelper.shareApp(getSelf());
                break;
            case R.id.iv_title_right:
                PopMenu.getInfoMenu(getSelf(), ivTitleRight);
                break;
        }
    }

}
