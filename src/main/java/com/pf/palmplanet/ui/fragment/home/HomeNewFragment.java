/*
 * Drives a home screen built on BaseGlobeFragment: a header with the current time, the weekday and
 * a banner carousel sits above a web view showing the globe page. Banners come from
 * PalmPlanetApi.getVpRandom in initData and are copied into bannerList, the list setupHeaderTime
 * handed to the carousel adapter. A new location is stored, outlined through the web bridge and
 * reloaded into the web view. Title taps open search, place search, the destination screen or the
 * pop-up menu.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.home.HomeVpRandomBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.adapter.home.HomeTimeRollAdapter;
import com.pf.palmplanet.util.HomeTimePointView;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.StringUtils;
import com.pf.palmplanet.util.jsbridge.GlobeWebCalls;
import com.pf.palmplanet.widget.GestureWebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeNewFragment extends BaseGlobeFragment implements View.OnClickListener {

    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    /**
     * Last location given to onLocationChanged; getLocation substitutes an empty bean while it is
     * unset.
     */
    private AppLocationBean location2;//城市定位
    private RollPagerView rollPager2;
    List<HomeVpRandomBean.DataBean> bannerList = new ArrayList<>();

    public static void returnToMain(BaseActivity activity) {
        EventBus.getDefault().post(new IntPair(0));
        activity.jumpToActivity(MainActivity.class);
    }

    private void onWebViewClick(View v) {
        DntionActivity.jumpToMeGlobeFromSmall(activity, getLocation(), webView);
    }

    /**
     * 轮播图片
     */
    private void loadBanners() {
        PalmPlanetApi.getVpRandom().subscribe(new BaseSubscriber<HomeVpRandomBean>(activity) {
            @Override
            protected void onSuccess(HomeVpRandomBean o) {
                // The list is refilled in place because it is the object setupHeaderTime passed to
                // the carousel adapter; this needs createHeaderView to have set rollPager2 and its
                // adapter first.
                bannerList.clear();
                bannerList.addAll(o.getData());
                rollPager2.getViewPager().getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onLocationChanged(AppLocationBean location) {
        this.location2 = location;
        GlobeWebCalls.drawCityOutline(webView, location);
        // Every location change reloads the home page with that location.
        webView.loadCityUrl(GestureWebView.HOME_URL, location);
    }

    public AppLocationBean getLocation() {
        if (location2 == null) location2 = new AppLocationBean();
        return location2;
    }

    @Override
    protected void setTitleBarOpaque(boolean isBlackTitle) {
    }

    /**
     * The parameters shadow the fields of the same names; the adapter is attached only when both
     * are non-null, and time and weekday are read once, when the header is built.
     */
    protected void setupHeaderTime(RollPagerView rollPager2,
                                   List<HomeVpRandomBean.DataBean> bannerList) {
        TextView tvTime = rootView.findViewById(R.id.tv_time);
        TextView tvWeekend = rootView.findViewById(R.id.tv_weekend);
        tvTime.setText(StringUtils.getCurrentTime());
        tvWeekend.setText("星期" + StringUtils.getWeekDay());
        if (rollPager2 != null && bannerList != null) {
            rollPager2.setHintView(new HomeTimePointView(activity, Color.parseColor("#F8BD39"),
                    getResources().getColor(R.color.white)));
            rollPager2.setAdapter(new HomeTimeRollAdapter(activity, rollPager2, bannerList));
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadBanners();
    }

    @Override
    protected void initViews() {
        MainActivity parent = (MainActivity) activity;
        HomeViewHelper.setTextBold(tvDestination, true);
        // HOME_URL is static, so this assignment changes what every reader of
        // GestureWebView.HOME_URL loads, including initWebViewLoader and onLocationChanged here.
        GestureWebView.HOME_URL = "https://app.travelhub.example//mini.html";
        super.initViews();
    }

    @Override
    protected View createHeaderView() {
        View headerView = super.createHeaderView();
        View webViewTo = rootView.findViewById(R.id.webView_click);
        rollPager2 = rootView.findViewById(R.id.vp_time);
        // Tapping the web view's click area opens the destination globe screen with the current
        // location and this web view.
        webViewTo.setOnClickListener(v -> onWebViewClick(v));
        setupHeaderTime(rollPager2, bannerList);
        return headerView;
    }

    @OnClick({R.id.iv_search, R.id.ll_title_right, R.id.rb_world, R.id.tv_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:// 搜索
                HomeSearchActivity.jumpToMe(activity, getLocation());
                break;
            case R.id.ll_title_right:// 更多
                PopMenu.getCompactMenu(activity, llTitleRight);
                break;
            case R.id.rb_world:
                DnationAllPlaceSearchActivity.jumpToMe(activity);
                break;
            case R.id.tv_destination:
                // Unlike the older home screen, the destination label passes the current location
                // on to the destination screen.
                DntionActivity.jumpToMeDntion(activity, getLocation());
                break;
        }
    }

    /**
     * Loads HOME_URL after the base load, so the last request made is for this URL.
     */
    @Override
    protected void initWebViewLoader() {
        super.initWebViewLoader();
        webView.loadUrl(GestureWebView.HOME_URL);
    }

    @Override
    public void setHeaderHeight(float y) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_home_world;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }
}
