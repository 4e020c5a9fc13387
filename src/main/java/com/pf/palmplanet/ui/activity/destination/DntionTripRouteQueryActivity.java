/*
 * Runs the travel route query screen: a list header with a rotating banner, start and end place
 * fields, a route type radio group and a search button, above a paged list of routes. On start it
 * fires three independent requests, for banners, route types and the first page of routes.
 * PagedListLoader feeds the route pages into routeList and routeAdapter and drives the refresh and
 * state views. Tapping a place field remembers which field was tapped and opens the city picker,
 * whose choice comes back as a CitySelectItem event and is written into that field.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.CitySelectItem;
import com.pf.palmplanet.model.dnation.GirdSideBarWithPinYinBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.TravelIndexRadioBean;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.destination.siderbar.NewDWholeCityLetterActivity;
import com.pf.palmplanet.ui.adapter.home.HomeBannerRollAdapter;
import com.pf.palmplanet.ui.adapter.home.HomeTravelAdapter;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.ShapeRectHintView;
import com.pf.palmplanet.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DntionTripRouteQueryActivity extends BaseRecyclerListActivity implements View.OnClickListener {

    @Bind(R.id.iv_title_order)
    ImageView ivTitleOrder;
    @Bind(R.id.iv_title_message)
    ImageView ivTitleMessage;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    private RollPagerView bannerView;
    RadioGroup routeTypeGroup;
    TextView searchButton;
    TextView startPlaceView;
    TextView endPlaceView;
    /**
     * Target of the next city selection; onClick repoints it at the start or end field before
     * opening the picker.
     */
    TextView currentPlaceView = startPlaceView;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;

    protected List<HomeBannerTopBean.DataBean> bannerList = new ArrayList<>();
    private HomeTravelAdapter routeAdapter;
    private PagedListLoader<TravelRoutePageBean.DataBean.RecordsBean, HomeTravelAdapter> routeLoader;
    private List<TravelRoutePageBean.DataBean.RecordsBean> routeList = new ArrayList<>();
    /**
     * Set from the route type radio group and required by the search button; stays null until a
     * type is checked.
     */
    private TravelIndexRadioBean.DataBean selectedRouteType;

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion_trip_route_query;
    }

    @Override
    protected void initViews() {
        // Uses routeAdapter, which initRecyclerView creates, so that method must have run before
        // this one.
        routeLoader = new PagedListLoader<>(getSelf(),
                swipeRefreshLayout,
                recyclerView,
                stateLayout,
                routeList,
                routeAdapter, new PagedListLoader.LoadListener() {
            @Override
            public void onRetry() {
                // A retry after a failed load restarts from the first page.
                loadFirstPage();
            }

            @Override
            public void onEmpty() {

            }
        });
        loadBanners();
        loadRouteTypes();
        loadFirstPage();
    }

    @Override
    public void initData() {
        super.initData();
        ivTitleOrder.setVisibility(View.INVISIBLE);
        ivTitleMessage.setImageResource(R.drawable.service_black_arc);
        // The header must be created first: it assigns bannerView, which initBanner then
        // configures.
        routeAdapter.addHeaderView(createHeaderView());
        initBanner();
    }

    private void initBanner() {
        setupBanner();
    }

    //创建列表的header布局
    private View createHeaderView() {
        // Passing the list's parent with attachToRoot false lets the header take that parent's
        // layout params without being added to it here.
        View headerView = getLayoutInflater().inflate(R.layout.header_travel, (ViewGroup) recyclerView.getParent(), false);
        bannerView = (RollPagerView) headerView.findViewById(R.id.rollPagerViewAdTop);
        startPlaceView = (TextView) headerView.findViewById(R.id.tv_place_start);
        endPlaceView = (TextView) headerView.findViewById(R.id.tv_place_end);
        routeTypeGroup = (RadioGroup) headerView.findViewById(R.id.group);
        searchButton = (TextView) headerView.findViewById(R.id.btn);
        startPlaceView.setOnClickListener(this);
        endPlaceView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // The title bar icons share this activity as click listener, so their ids are handled in
        // onClick next to the header ids.
        ivTitleRight.setOnClickListener(this);
        ivTitleMessage.setOnClickListener(this);

        return headerView;
    }

    protected void setupBanner() {
        bannerView.setHintView(new ShapeRectHintView(getSelf(),
                getResources().getColor(R.color.mark),
                getResources().getColor(R.color.font_eb)));
        // The adapter reads bannerList, the same list loadBanners later refills before notifying
        // the pager.
        HomeBannerRollAdapter adapter = new HomeBannerRollAdapter(getSelf(), bannerView, bannerList);
        bannerView.setAdapter(adapter);
    }

    @Override
    protected BaseQuickAdapter getAdapter2() {
        return routeAdapter;
    }

    @Override
    protected void requestData(int page, int pageSize) {
        // routeLoader is passed along with the page numbers; getCurrentPage reads the page back
        // from the same loader.
        PalmPlanetApi.loadTravelRoutes(getSelf(), page, pageSize, routeLoader);
    }

    @Override
    protected int getCurrentPage() {
        return routeLoader.getPage();
    }

    @Override
    protected void initRecyclerView() {
        // 15 dp converted to pixels for the screen density, used for each of the three spacing
        // arguments.
        recyclerView.addItemDecoration(new SpaceItemDecoration(true, ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 15)));
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getSelf()));
        routeAdapter = new HomeTravelAdapter(getSelf(), routeList);
    }

    @Override
    public String getTitleText() {
        return "旅游";
    }

    @Override
    public String getRightText() {
        return null;
    }
    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_place_start:
                currentPlaceView = startPlaceView;
                NewDWholeCityLetterActivity.jumpToMe(getSelf());
                break;
            case R.id.tv_place_end:
                currentPlaceView = endPlaceView;
                NewDWholeCityLetterActivity.jumpToMe(getSelf());
                break;
            case R.id.btn:
                String startText = startPlaceView.getText().toString();
                String endText = endPlaceView.getText().toString();
                // Only the start place is required; an empty end place is passed on as an empty
                // string.
                if (StringUtils.isAnyEmpty(startText)){
                    showToast("请选择出发地");
                    return;
                }
                // A route type must be picked before searching; otherwise a toast is shown and
                // nothing is opened.
                if (StringUtils.isEmpty(selectedRouteType)){
                    showToast("请选择路线类型");
                    return;
                }
                // The selected type supplies the list option, followed by the start and end texts
                // as shown in the fields.
                DntionTripRouteListActivity.jumpToMe(getSelf(), selectedRouteType.getToListOption(), startText, endText);
                break;
            case R.id.iv_title_right:
                PopMenu.showRouteShareMenu(getSelf(),ivTitleRight);
                break;
            case R.id.iv_title_message:
                PopMenu.openCustomerService(getSelf());
                break;
        }
    }

    public void loadBanners() {
        PalmPlanetApi.getTopBannerAlt().subscribe(new BaseSubscriber<HomeBannerTopBean>(getSelf()) {
            @Override
            protected void onSuccess(HomeBannerTopBean data) {
                // The list is cleared and refilled in place because the banner adapter holds this
                // same list object.
                bannerList.clear();
                bannerList.addAll(data.getData());
                bannerView.getViewPager().getAdapter().notifyDataSetChanged();
            }
        });
    }

    public void loadRouteTypes() {
        PalmPlanetApi.getTravelIndexRadio().subscribe(new BaseSubscriber<TravelIndexRadioBean>(getSelf()) {
            @Override
            protected void onSuccess(TravelIndexRadioBean data) {
                List<TravelIndexRadioBean.DataBean> list = data.getData();
                // With a null or empty list no buttons are built and no listener is set, so
                // selectedRouteType stays null and search is refused.
                if (list != null && list.size() > 0) {
                    routeTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        selectRouteType(list, group, checkedId);
                    });
                    HomeViewHelper.fillRadioButtons(getSelf(), list, routeTypeGroup);
                }
            }
        });
    }

    private void selectRouteType(List<TravelIndexRadioBean.DataBean> list, RadioGroup group, int checkedId) {
        // The checked id is used directly as an index into the route type list.
        selectedRouteType = list.get(checkedId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectItem citySelect) {
        GirdSideBarWithPinYinBean.CitySelectBean result = citySelect.getCitySelect();
        // For example a picked name 杭州市 is written as 杭州; a null or empty name is passed on
        // unchanged.
        String city = result.getCityName();
        // 去掉城市名末尾的“市”
        if (!StringUtils.isEmptyOrNullString(result.getCityName()) && result.getCityName().endsWith("市"))
            city = result.getCityName().substring(0, result.getCityName().length() - 1);

        // The text goes into whichever place field was tapped last.
        currentPlaceView.setText(city);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the message badge dot on every resume of the screen.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }
}
