/*
 * Shows the full map globe inside DntionActivity and hands location changes and title-bar
 * visibility to that activity. initViews must run first, since it sets the shared home URL and the
 * activity4 reference. handleArguments reads the location and the "isFromSmall" flag, and initData
 * then either opens the page for the location or flies to it with selectLocation.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.event.CityInfo;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.AppLocationBean.BeanType;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.widget.GestureWebView;

/**
 * 地图页面
 */
public class WorldGlobeFragment extends BaseGlobeFragment implements View.OnClickListener {

    private AppLocationBean locationBean;
    /**
     * From the "isFromSmall" argument, false when absent; chooses the initData path.
     */
    boolean fromSmall;
    /**
     * The host cast to DntionActivity in initViews; onLocationChanged and setTitleBarOpaque call
     * into it.
     */
    public DntionActivity activity4;

    @Override
    protected void onLocationChanged(AppLocationBean loc) {
        activity4.setAppLocBean(loc);
    }

    @Override
    protected void setTitleBarOpaque(boolean flag) {
        activity4.notifyActivityVisibility(activity, flag);
    }

    /**
     * Unlike the home globe, only PROVINCE (CHINA) and COUNTRY (OVERSEAS) change the region scope;
     * CITY and LOC keep the current one.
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
                // 城市不切换Tab
            } else if (bean.getType() == BeanType.LOC) {
                // 定位不切换Tab
            }
        }

        scrollToTop();
    }

    public void openWebPage(AppLocationBean bean) {
        if (bean != null) {
            webView.loadCityUrl(GestureWebView.HOME_URL, bean);
        } else {
            webView.loadUrl(GestureWebView.HOME_URL);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // openWebPage accepts a null location, whereas selectLocation is called only with one.
        if (fromSmall) {
            openWebPage(locationBean);
        } else {
            if (locationBean != null) {
                selectLocation(locationBean);
            }
        }
    }

    @Override
    protected void initViews() {
        // HOME_URL is static, so every later reader of GestureWebView.HOME_URL, the home globe
        // included, gets this value; it is set before super.initViews so base setup already uses
        // it.
        GestureWebView.HOME_URL = "https://app.example//index.html";
        // Throws ClassCastException if the host is not a DntionActivity.
        this.activity4 = (DntionActivity) this.activity;
        super.initViews();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Expects a non-null bundle, unlike the home globe, which returns early on null.
        locationBean = (AppLocationBean) bundle.getSerializable("appLocBean");
        fromSmall = bundle.getBoolean("isFromSmall", false);
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_world;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dglobe;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

}
