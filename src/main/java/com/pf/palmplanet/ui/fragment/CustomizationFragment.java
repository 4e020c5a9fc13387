/*
 * Shows the trip customization screen: a paged vertical list of popular routes sits below a header
 * that holds a background image, a horizontal strip of the user's trips and a grid of hot-road
 * cards. initRecyclerView creates the route adapter and the scroll listener. initViews builds the
 * header and attaches it to that adapter. initData starts the three header requests, creates the
 * PagedListLoader that requestData uses, and asks for the first page. The trip strip is reloaded
 * when the fragment is shown, becomes visible to the user, is refreshed or receives either
 * event-bus event, and scrolling fades the title bar from transparent to white.
 */
package com.pf.palmplanet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.base.BaseRecyclerListFragment;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.RefreshEvent;
import com.pf.palmplanet.event.EmptyMarkerB;
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.customization.HotPopularRouteBean;
import com.pf.palmplanet.model.customization.HotRoadBean;
import com.pf.palmplanet.model.customization.MineTripBean;
import com.pf.palmplanet.model.customization.MineTripPartBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.ui.activity.customization.MadeMyJourneyActivity;
import com.pf.palmplanet.ui.activity.customization.MyJourneyActivity;
import com.pf.palmplanet.ui.adapter.CustomizationAdapter;
import com.pf.palmplanet.ui.adapter.MyJourneyAdapter;
import com.pf.palmplanet.util.EmptyStateHelper;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.ImageLoader;
import com.pf.palmplanet.util.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizationFragment extends BaseRecyclerListFragment
        implements View.OnClickListener, MyJourneyAdapter.JourneyDeleteListener {

  @Bind(R.id.state_layout)
  StateLayout stateLayout;
  @Bind(R.id.shadowLayout)
  ShadowLayout shadowLayout;
  /**
   * Placeholder card inside the header, shown only while the trip list is empty; it is found in
   * initHeader rather than bound.
   */
  View headShadowLayout;
  @Bind(R.id.rl_title)
  RelativeLayout rlTitle;
  @Bind(R.id.tv_title)
  TextView tvTitle;
  @Bind(R.id.iv_service)
  ImageView ivService;
  @Bind(R.id.iv_more)
  ImageView ivMore;
  @Bind(R.id.ll_root_title)
  LinearLayout llRootTitle;

  private View headerView;
  private RelativeLayout headCusLayout;
  /**
   * Created in initData and used by requestData and getCurrentPage, so both of those depend on
   * initData having run.
   */
  private PagedListLoader pageLoader;
  private CustomizationAdapter adapter;
  private int titleBgColor;    //顶部标题背景颜色
  private ImageView ivBg;
  private LinearLayout llHeadRoot;
  /**
   * Running sum of vertical scroll deltas since the listener was added; it decides how the title
   * bar is styled.
   */
  private int scrollY;

  private RecyclerView rvMyJourney;
  private TextView tvAll;
  private GridLayout gridHotRoad;

  /**
   * Backing list shared by the route adapter and pageLoader.
   */
  private List<HotPopularRouteBean.DataBean.RecordsBean> routes = new ArrayList<>();  //热门线路数据
  /**
   * Handed to MyJourneyAdapter when it is created and read again by onJourneyDeleted.
   */
  private List<MineTripBean.DataBean.RecordsBean> myTrips = new ArrayList<>();  //我的旅程数据
  MyJourneyAdapter myJourneyAdapter;

  /**
   * 顶部广告、 定制体验、 行程 滚动
   */
  private void initHeader(){
    //设置头部headerView
    headerView = getLayoutInflater().inflate(R.layout.header_customization, (ViewGroup) recyclerView.getParent(), false);
    ivBg = headerView.findViewById(R.id.iv_bg);
    llHeadRoot = headerView.findViewById(R.id.ll_head_root);
    headCusLayout = headerView.findViewById(R.id.rl_headCus);
    headShadowLayout = headerView.findViewById(R.id.shadowLayout_head);
    tvAll = headerView.findViewById(R.id.tv_all);
    gridHotRoad = headerView.findViewById(R.id.gridL);

    // Moves the header content down by the status bar height plus 65dp, converted to pixels for
    // the current screen density.
    llHeadRoot.setPadding(0, ScreenUtil.getStatusBarHeight(activity) + ScreenUtils2.dip2px(activity,65), 0, 0);
    rvMyJourney = headerView.findViewById(R.id.rv_myJourney);
    rvMyJourney.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    // The fragment passes itself in so the adapter can report deletions through onJourneyDeleted.
    myJourneyAdapter = new MyJourneyAdapter(activity,myTrips,false, this);
    rvMyJourney.setAdapter(myJourneyAdapter);

    // These header views use onClick below rather than the ButterKnife handler, because they come
    // from the inflated header and not from the fragment's own view.
    headCusLayout.setOnClickListener(this);
    tvAll.setOnClickListener(this);
  }

  private void initScrollListener(){
      //设置标题背景颜色
      titleBgColor = getResources().getColor(R.color.transparent);
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              // dy is positive when scrolling toward the end of the list, so scrollY grows going
              // down and shrinks coming back. For example, three events of 40px give 120, which
              // crosses the threshold.
              scrollY += dy;
              // Past 100px the bar becomes opaque white, with a dark title and the black service
              // and share icons.
              if (scrollY > 100) {
                  titleBgColor = getResources().getColor(R.color.white);
                  tvTitle.setTextColor(getResources().getColor(R.color.font_19));
                  ivService.setImageResource(R.drawable.service_black_arc);
                  ivMore.setImageResource(R.drawable.share_black);
              } else {
                  // Otherwise the bar uses white with an alpha derived from scrollY, and the title
                  // and icons switch back to their light versions.
                  titleBgColor = HomeViewHelper.withAlpha(getResources().getColor(R.color.white), scrollY / 100);
                  tvTitle.setTextColor(getResources().getColor(R.color.white));
                  ivService.setImageResource(R.drawable.cus_call_service);
                  ivMore.setImageResource(R.drawable.home_share);
              }
              // The color is applied on every scroll event, so the bar always follows the branch
              // taken last.
              llRootTitle.setBackgroundColor(titleBgColor);
          }
      });
  }

  /**
   * 控制我的行程卡片展示
   * @param trips
   */
  private void updateTripVisibility(List<MineTripBean.DataBean.RecordsBean> trips){
    // null and empty lists are treated alike: the placeholder shows, while the list, the
    // fragment-level shadow card and the view-all link are hidden.
    if(trips != null && trips.size() > 0){
      headShadowLayout.setVisibility(View.GONE);
      rvMyJourney.setVisibility(View.VISIBLE);
      shadowLayout.setVisibility(View.VISIBLE);
      tvAll.setVisibility(View.VISIBLE);
    }else {
      headShadowLayout.setVisibility(View.VISIBLE);
      rvMyJourney.setVisibility(View.GONE);
      shadowLayout.setVisibility(View.GONE);
      tvAll.setVisibility(View.GONE);
    }
  }

  /**
   * 加载热门线路
   */
  private void loadHotRoads(){
        PalmPlanetApi.getHotRoad()
                .subscribe(new BaseSubscriber<HotRoadBean>(activity){
                    @Override
                    protected void onSuccess(HotRoadBean bean) {
                        LogUtils.info("","---hotRoad data is null");
                        // Nothing is drawn when the response or its data is empty, and the grid
                        // stays as it was.
                        if (bean == null || StringUtils.isAnyObjectEmpty(bean, bean.getData())) {
                          return;
                        }
                        // Card sizes are given in dp (145, 9 and 9) and converted to pixels before
                        // HomeViewHelper fills the grid.
                        HomeViewHelper.addHotRoadCards(activity,bean.getData(), gridHotRoad,
                                ScreenUtils2.dip2px(activity,145),
                                ScreenUtils2.dip2px(activity,9),
                                ScreenUtils2.dip2px(activity,9));
                    }
                });
  }

  /**
   * 加载我的行程列表
   */
  private void loadMineTrips(){
    PalmPlanetApi.getMineTripParts()
            .subscribe(new BaseSubscriber<MineTripPartBean>(activity){
              @Override
              protected void onSuccess(MineTripPartBean bean) {
                LogUtils.info("","---mineTrip data is null");
                // Only the response object is checked here; a null record list still reaches
                // updateTripVisibility, which then hides the strip.
                if (StringUtils.isAnyObjectEmpty(bean)) {
                  return;
                }
                List<MineTripBean.DataBean.RecordsBean> records = bean.getData();
                updateTripVisibility(records);
                myJourneyAdapter.updateData(records,true);
              }
            });
  }

  /**
   * 加载顶部背景图
   */
  private void loadTopBackground() {
    PalmPlanetApi.getComData().subscribe(new BaseSubscriber<ComDataBean>(activity) {
      @Override
      protected void onSuccess(ComDataBean bean) {
        // A null response only logs, and the previous background image stays.
        if(bean == null) {
          LogUtils.info("", "---topBg data is null");
          return;
        }
        ImageLoader.load2(activity, bean.getData(), ivBg);
      }
    });
  }

  /**
   * 事件总线-刷新我的行程
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void comEventBus(RefreshEvent event) {
    LogUtils.info("","--comEventBus");
    // Each RefreshEvent reloads the trip strip on the main thread, which is needed because the
    // work ends in view updates.
    loadMineTrips();
  }

  @Override
  public void initData() {
    loadTopBackground();
    loadMineTrips();
    loadHotRoads();
    // pageLoader must exist before the first requestData call, because requestData passes it to
    // the route request.
    pageLoader = new PagedListLoader<>(activity, swipeRefreshLayout, recyclerView,
        stateLayout, routes, adapter,

        new PagedListLoader.LoadListener() {
          @Override
          public void onEmpty() {
            // An empty route list shows the generic empty view inside stateLayout.
            EmptyStateHelper.showEmptyView(activity,stateLayout,EmptyStateHelper.EmptyType.TYPE_OTHER,null);
          }

          @Override
          public void onRetry() {
            // Retry repeats the initial request with the same arguments.
            requestData(0, 1);
          }
        }

    );
    requestData(0, 1);
  }

  @Override
  protected void initViews() {
    super.initViews();
    initHeader();
    // adapter is only assigned in initRecyclerView, so that method must have run before this line;
    // once added, the header scrolls together with the route list.
    adapter.addHeaderView(headerView);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void comEventBus(EmptyMarkerB event) {
    loadMineTrips();
  }

  @Override
  protected int getCurrentPage() {
    // Delegates to pageLoader, which is null until initData has run.
    return pageLoader.getPage();
  }

  @Override
  protected BaseQuickAdapter getAdapter3() {
    return adapter;
  }

  @Override
  public void onJourneyDeleted() {
      // Checks visibility again against myTrips, the list handed to the journey adapter, so the
      // placeholder appears once that list is empty.
      updateTripVisibility(myTrips);
  }

  @Override
  public void onClick(View view) {
    // Handles only the two header views registered in initHeader; any other id falls through
    // without action.
    switch (view.getId()) {
      case R.id.rl_headCus:
        jumpToActivity(MadeMyJourneyActivity.class);
        break;
      case R.id.tv_all:
        jumpToActivity(MyJourneyActivity.class);
        break;
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    LogUtils.info("","hidden="+hidden);
    // Trips are reloaded each time the fragment is shown again, but not when it is hidden.
    if(!hidden){
      loadMineTrips();
    }
  }

  @Override
  public void onRefresh() {
      // The base class refreshes the route list first; the trip strip is then reloaded separately,
      // since the paged loader does not cover it.
      super.onRefresh();
      loadMineTrips();
  }

  @Override
  protected void handleArguments(Bundle bundle) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_customization;
  }

  @Override
  protected void requestData(int page, int pageSize) {
    // Route pages are requested through pageLoader, which was built around routes and adapter.
    PalmPlanetApi.loadPopularRoutes(activity, page, pageSize, pageLoader);
  }

  @Override
  protected void initRecyclerView() {
    // The adapter is created here, and both initViews and initData rely on it already existing.
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    adapter = new CustomizationAdapter(activity, routes);
    initScrollListener();
  }

  @Override
  protected BaseFragment getBindingTarget() {
    return this;
  }

  @OnClick({R.id.iv_more, R.id.iv_service, R.id.rl_customization})
  public void onViewClicked(View view) {
      // Both rl_customization here and rl_headCus in the header open MadeMyJourneyActivity.
      switch (view.getId()) {
        case R.id.rl_customization:
          jumpToActivity(MadeMyJourneyActivity.class);
          break;
        case R.id.iv_more:
          PopupHelper.shareApp(activity);
          break;
        case R.id.iv_service:
          PopMenu.openCustomerService(activity);
          break;
      }
  }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("","isVisibleToUser="+isVisibleToUser);
        // Becoming visible to the user reloads trips, in the same way that onHiddenChanged does
        // when the fragment is shown.
        if(isVisibleToUser){
          loadMineTrips();
        }
    }
}
