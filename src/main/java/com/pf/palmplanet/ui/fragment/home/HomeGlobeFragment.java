/*
 * Runs the home-screen globe: a web view that draws and flies to locations, a header with the
 * clock, the weekday and a rolling pager of random banners, and a module list below it.
 * handleArguments stores the starting location, which initData then uses to set countryCode, open
 * the web page and fetch banners. onScrollFlagChanged switches between an expanded and a collapsed
 * layout and records the state in expanded2, which setTitleBarOpaque and updateBottomBarVisibility
 * both read. Location changes go to the web view and, when present, to homeFragment.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.event.CityInfo;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.AppLocationBean.BeanType;
import com.pf.palmplanet.model.home.HomeVpRandomBean;
import com.pf.palmplanet.model.home.HomeVpRandomBean.DataBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.adapter.home.HomeTimeRollAdapter;
import com.pf.palmplanet.util.HomeTimePointView;
import com.pf.palmplanet.util.StringUtils;
import com.pf.palmplanet.util.jsbridge.GlobeWebCalls;
import com.pf.palmplanet.widget.GestureWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页地球
 */
public class HomeGlobeFragment extends BaseGlobeFragment implements View.OnClickListener {

    /**
     * Starting location from the "appLocBean" argument, replaced on each onLocationChanged;
     * initData reads its city code, so it must be set before initData runs.
     */
    private AppLocationBean locationBean;
    /**
     * Backing list handed to the HomeTimeRollAdapter in setupTimeViews; loadRandomBanners refills
     * this same list, so the adapter keeps seeing it.
     */
    List<DataBean> timeItems = new ArrayList<>();
    private RollPagerView timeViewPager;
    private ImageView bottomBar;
    private View moduleView;
    private RelativeLayout webContainer;
    /**
     * True while the header is expanded; set first in onScrollFlagChanged so the calls later in
     * that method see the new state.
     */
    private boolean expanded2;
    private LinearLayout globeLayout;
    /**
     * Parent home fragment that receives location and title-bar theme updates.
     */
    public HomeRefactorFragment homeFragment;

    public HomeGlobeFragment() {
    }

    /**
     * Fetches random banners and, on success, swaps them into timeItems and notifies the pager
     * adapter; needs createHeaderView to have set timeViewPager and its adapter.
     */
    private void loadRandomBanners() {
        PalmPlanetApi.getVpRandom().subscribe(new BaseSubscriber<HomeVpRandomBean>(activity) {
            @Override
            protected void onSuccess(HomeVpRandomBean model) {
                // Clearing before addAll makes a repeated load replace the banners instead of
                // appending to them.
                timeItems.clear();
                timeItems.addAll(model.getData());
                timeViewPager.getViewPager().getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void checkMiniProgramUpdates() {
        // The base update check runs only when hosted by MainActivity; in any other activity this
        // does nothing.
        if (activity instanceof MainActivity) {
            super.checkMiniProgramUpdates();
        }
    }

    @Override
    protected void onLocationChanged(AppLocationBean loc) {
        locationBean = loc;
        if (homeFragment != null)
            homeFragment.setLocation(loc);
        // The outline is drawn and then the home page is reloaded for the new city.
        GlobeWebCalls.drawCityOutline(webView, loc);
        webView.loadCityUrl(GestureWebView.HOME_URL, loc);
    }

    @Override
    public void onScrollFlagChanged(boolean flag) {
        expanded2 = flag;
        // Expanded: the container and the web view both get full width and globe_max_height, so
        // the web view keeps the container's height.
        if (flag) { // 展开状态

            // 设置高度
            int globeViewMaxHeight = getResources().getDimensionPixelSize(R.dimen.globe_max_height);
            webContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, globeViewMaxHeight));
            webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, globeViewMaxHeight));

            // 显示banner
            bottomBar.setVisibility(View.VISIBLE);

            // 显示 时间布局
            globeLayout.setPadding(0, 0, 0, 0);

            // 设置背景色
            moduleList.setBackgroundResource(R.drawable.shape_gradient_white);
            // 10dp top and 12dp bottom padding, against 25dp top when collapsed.
            moduleList.setPadding(0, ScreenUtils2.dip2px(activity, 10f), 0, ScreenUtils2.dip2px(activity, 12f));
            // With expanded2 already true, false reaches applyTheme, giving a transparent title
            // bar.
            setTitleBarOpaque(false);

            // Rechecked here because module visibility depends on expanded2 as well as the tab.
            updateBottomBarVisibility();
        } else { // 收缩

            // 设置高度
            int globeViewMinWidth = getResources().getDimensionPixelSize(R.dimen.globe_min_width);
            int globeViewMinHeight = getResources().getDimensionPixelSize(R.dimen.globe_min_height);
            // Collapsed: both views shrink to globe_min_width by globe_min_height.
            webContainer.setLayoutParams(new LinearLayout.LayoutParams(globeViewMinWidth, globeViewMinHeight));
            webView.setLayoutParams(new RelativeLayout.LayoutParams(globeViewMinWidth, globeViewMinHeight));

            // 隐藏banner
            bottomBar.setVisibility(View.INVISIBLE);

            // 隐藏 时间布局
            globeLayout.setPadding(ScreenUtils2.dip2px(activity, 15), ScreenUtils2.dip2px(activity, 93), ScreenUtils2.dip2px(activity, 15), 0);

            // 隐藏背景色
            moduleList.setBackground(null);
            moduleList.setPadding(0, ScreenUtils2.dip2px(activity, 25f), 0, ScreenUtils2.dip2px(activity, 12f));
            // When collapsed setTitleBarOpaque applies true whatever flag is, so this true only
            // restates that.
            setTitleBarOpaque(true);

            updateBottomBarVisibility();
        }
    }

    @Override
    public void switchTab(CityInfo.Region tab, boolean refresh) {
        super.switchTab(tab, refresh);
        // The base call may change currentTab, and module visibility depends on it.
        updateBottomBarVisibility();
    }

    @Override
    protected void setTitleBarOpaque(boolean flag) {
        try {
            // Only in the expanded state is flag passed through; collapsed always applies an
            // opaque theme.
            if (expanded2) {
                homeFragment.applyTheme(activity, flag);
            } else {
                homeFragment.applyTheme(activity, true);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void refreshLocation() {
        // Location refresh runs only under MainActivity.
        if (activity instanceof MainActivity) {
            super.refreshLocation();
        }
    }

    /**
     * Sets the clock and weekday text once from StringUtils at call time, with no later refresh,
     * and binds the pager only when both pager and list are non-null; reads headerView, so the
     * header must already exist.
     */
    protected void setupTimeViews(final RollPagerView vpTime, final List<DataBean> items) {
        final TextView tvTime = headerView.findViewById(R.id.tv_time);
        TextView tvWeekend = headerView.findViewById(R.id.tv_weekend);
        tvTime.setText(StringUtils.getCurrentTime());
        tvWeekend.setText("星期" + StringUtils.getWeekDay());

        if (vpTime != null && items != null) {
            // Indicator dots use a fixed hex color and the white color resource.
            vpTime.setHintView(new HomeTimePointView(activity, Color.parseColor("#F8BD39"), getResources().getColor(R.color.white)));
            vpTime.setAdapter(new HomeTimeRollAdapter(activity, vpTime, items));
        }
    }

    /**
     * Flies the globe to bean and picks a region scope from its type: COUNTRY gives OVERSEAS,
     * while PROVINCE, CITY and LOC give CHINA, each with the bean's city code. Any other type
     * changes no scope. The list scrolls to the top even when bean is null.
     */
    public void selectLocation(AppLocationBean bean) {

        if (bean != null) {
            webView.loadGotoUrl(GestureWebView.HOME_URL, bean);

            //设置当前切换Tab
            if (bean.getType() == BeanType.PROVINCE) {
                applyCityScope(new CityInfo(CityInfo.Region.CHINA, bean.getCityCode()));
            } else if (bean.getType() == BeanType.COUNTRY) {
                applyCityScope(new CityInfo(CityInfo.Region.OVERSEAS, bean.getCityCode()));
            } else if (bean.getType() == BeanType.CITY) {
                applyCityScope(new CityInfo(CityInfo.Region.CHINA, bean.getCityCode()));
            } else if (bean.getType() == BeanType.LOC) {
                applyCityScope(new CityInfo(CityInfo.Region.CHINA, bean.getCityCode()));
            }
        }

        scrollToTop();
    }

    /**
     * A null bean falls back to the plain home URL instead of a city page.
     */
    public void openWebPage(AppLocationBean bean) {
        if (bean != null) {
            webView.loadCityUrl(GestureWebView.HOME_URL, bean);
        } else {
            webView.loadUrl(GestureWebView.HOME_URL);
        }
    }

    /**
     * The module view is hidden only when expanded on the OVERSEAS tab; in every other case it is
     * visible.
     */
    public void updateBottomBarVisibility() {
        if (expanded2 && currentTab == CityInfo.Region.OVERSEAS) {
            moduleView.setVisibility(View.GONE);
        } else {
            moduleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // countryCode is assigned before super.initData runs.
        countryCode = locationBean.getCityCode();
        super.initData();

        openWebPage(locationBean);

        //获取随机轮播图
        loadRandomBanners();
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_home_world;
    }

    @Override
    protected View createHeaderView() {
        // The base call inflates headerView from getHeaderLayoutId; every lookup below reads from
        // it.
        View view = super.createHeaderView();

        View webViewClick = headerView.findViewById(R.id.webView_click);
        timeViewPager = headerView.findViewById(R.id.vp_time);
        globeLayout = headerView.findViewById(R.id.ll_globe);
        bottomBar = headerView.findViewById(R.id.iv_globe_bottom_bar);
        moduleView = headerView.findViewById(R.id.view_module_show);
        webContainer = headerView.findViewById(R.id.rl_web);

        webViewClick.setVisibility(View.GONE);
        // Binds the pager to timeItems while it is still empty; loadRandomBanners fills that list
        // later.
        setupTimeViews(timeViewPager, timeItems);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // A null bundle leaves locationBean unset.
        if (bundle == null) return;
        locationBean = (AppLocationBean) bundle.getSerializable("appLocBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dglobe;
    }

    /**
     * The default constructor leaves homeFragment null; setTitleBarOpaque and onLocationChanged
     * then leave the home fragment as it is.
     */
    public HomeGlobeFragment(HomeRefactorFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

}
