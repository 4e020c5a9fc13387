/*
 * Hosts two tabs, a world globe and a destination page, in one fragment container switched by a
 * RadioGroup. Callers start it through the static jumpTo methods, which pass the tab id, an
 * AppLocationBean and, for the small-globe path, an isFromSmall flag. initData reads these and
 * checks the requested tab, which drives onCheckedChanged to build that tab's fragment once, cache
 * it in fragments and show it. Location choices arrive as LocationItem events and go through
 * selectDestination or selectWorld, which update appLocation, switch tabs and pass the location to
 * the globe fragment.
 */
package com.pf.palmplanet.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.fragment.destination.DDntionFragment;
import com.pf.palmplanet.ui.fragment.home.WorldGlobeFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.pf.palmplanet.widget.GestureWebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目的地
 */
public class DntionOldActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_go_map)
    ImageView ivGoMap;
    @Bind(R.id.rb_world)
    RadioButton rbWorld;
    @Bind(R.id.rb_destination)
    RadioButton rbDestination;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    private FragmentManager fragmentManager;
    /**
     * Cache of tab fragments keyed by radio button id; the init methods fill it, and
     * selectDestination drops the destination entry when the city changes.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Fragment now shown in fragment_container; switchFragment hides it before showing the next
     * one.
     */
    private Fragment currentFragment;

    private WorldGlobeFragment worldFragment;
    private DDntionFragment destinationFragment;
    private AppLocationBean appLocation;
    /**
     * Set true when the world tab becomes checked, so the tap that caused the check does not also
     * open the place search; it is cleared after programmatic checks and after each world-tab
     * click.
     */
    private boolean ignoreClick;
    boolean isFromSmall;//是否从小球进入
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    View llTitleRight;

    //普通版
    public static void jumpToMe(BaseActivity activity, AppLocationBean location) {
        // CITY or LOC types open the destination tab; any other type opens the globe.
        boolean isDdntion = location.getType() == AppLocationBean.BeanType.CITY || location.getType() == AppLocationBean.BeanType.LOC;
        //默认去世界
        if (!isDdntion)
            jumpToMeGlobe(activity, location);
        else
            jumpToMeDntion(activity, location);
    }

    //去目的地
    public static void jumpToMeDntion(BaseActivity activity, AppLocationBean location) {
        int id = R.id.rb_destination;
        Intent intent = new Intent();
        // rbId is read back in initFragmentManager and passed to group.check.
        intent.putExtra("rbId", id);
        intent.putExtra("appLocBean", location);
        activity.startActivityWithAnimation(intent, DntionOldActivity.class);
    }

    //去世界
    public static void jumpToMeGlobe(BaseActivity activity, AppLocationBean location) {
        int id = R.id.rb_world;
        Intent intent = new Intent();
        intent.putExtra("rbId", id);
        intent.putExtra("appLocBean", location);
        activity.startActivityWithAnimation(intent, DntionOldActivity.class);
    }

    //精简版
    public static void jumpToMeGlobeFromSmall(BaseActivity activity, AppLocationBean location, GestureWebView webView) {
        Intent intent = new Intent();
        intent.putExtra("rbId", R.id.rb_world);
        intent.putExtra("appLocBean", location);
        intent.putExtra("isFromSmall", true);
        intent.setClass(activity, DntionOldActivity.class);
        // Uses webView as a shared element of the scene transition under the transition_wv name.
        ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, webView, activity.getString(R.string.transition_wv)).toBundle());
    }

    public void setAppLocation(AppLocationBean appLocationBean) {
        this.appLocation = appLocationBean;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion;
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
    protected int getRightIconRes() {
        return R.drawable.more_white;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {
        // appLocation is replaced only when the extra is present; otherwise it stays as it was
        // until getAppLocation creates an empty bean.
        AppLocationBean appLocationBean = (AppLocationBean) getIntent().getSerializableExtra("appLocBean");
        if (appLocationBean != null) {
            this.appLocation = appLocationBean;
        }
        isFromSmall = getIntent().getBooleanExtra("isFromSmall", false);

        // Starts with world sizing; onCheckedChanged then sets sizes for whichever tab the intent
        // selects.
        HomeViewHelper.setTextBold(rbDestination, true);
        updateTabTextSize(true);

        updateTheme(getSelf(), false);
        initFragmentManager();

        // A RadioButton tap checks the button before its click listener runs. So a tap that
        // switches to the world tab first reaches initWorldFragment, which sets ignoreClick, and
        // the search is skipped. A tap on the already-checked world tab changes nothing, leaves
        // ignoreClick false and opens DnationAllPlaceSearchActivity.
        rbWorld.setOnClickListener(v -> {
            if (!ignoreClick)
                DnationAllPlaceSearchActivity.jumpToMe(getSelf());
            ignoreClick = false;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(LocationItem event) {
        // Runs on the main thread. Destination events with isChecked ask for confirmation and
        // select only from the dialog's confirm callback; unchecked destination events select at
        // once; any other kind goes to the globe.
        if (event.getKind() == LocationItem.LocationKind.DESTINATION) {
            if (event.isChecked()) {//不直接选目的地
                PopupHelper.showConfirmWithButtons(getSelf(), "提示", "确定要前往 " + event.getLocation().getCityName() + " 目的地？",
                        null, null, null, () -> {
                            onConfirmDestination(event);
                        });
                return;
            }
            selectDestination(event.getLocation());
        } else {
            selectWorld(event.getLocation());
        }

    }

    public AppLocationBean getAppLocation() {
        // Creates an empty bean on first use, so callers and fragment arguments never receive null
        // from here.
        if (appLocation == null) {
            appLocation = new AppLocationBean();
        }
        return appLocation;
    }

    //跳转
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        group.setOnCheckedChangeListener(this);
        //初始化跳转
        int id = getIntent().getIntExtra("rbId", R.id.rb_world);
        group.check(id);

        // The programmatic check may have set ignoreClick through initWorldFragment; clearing it
        // lets the first real tap on the world tab open the search.
        ignoreClick = false;
    }

    /**
     * 确认后选择目的地
     */
    private void onConfirmDestination(LocationItem event) {
        selectDestination(event.getLocation());
    }

    //Tab切换监听
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_destination:
                initDestinationFragment();
                break;
            case R.id.rb_world:
                initWorldFragment(checkedId);
                break;
        }
        switchFragment(checkedId);
    }

    //目的地Fragment
    private void initDestinationFragment() {
        // A new fragment, carrying the current location as its argument, is built only when
        // StringUtils.isEmpty finds no cached destination entry; selectDestination removes that
        // entry to force a rebuild for a new city.
        if (StringUtils.isEmpty(fragments.get(R.id.rb_destination))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appLocBean", getAppLocation());
            destinationFragment = new DDntionFragment();
            destinationFragment.setArguments(bundle);
            fragments.put(R.id.rb_destination, destinationFragment);
        }
        updateTabTextSize(false);
    }

    //世界动画Fragment
    private void initWorldFragment(int checkedId) {
        // Same caching as the destination tab, plus isFromSmall passed to the globe fragment.
        if (StringUtils.isEmpty(fragments.get(checkedId))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appLocBean", getAppLocation());
            bundle.putBoolean("isFromSmall", isFromSmall);
            worldFragment = new WorldGlobeFragment();
            worldFragment.setArguments(bundle);
            fragments.put(checkedId, worldFragment);
        }
        ignoreClick = true;
        updateTabTextSize(true);
    }

    //切换Fragment
    private void switchFragment(int checkedId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides the old fragment instead of removing it, so each tab keeps its state when the user
        // switches back.
        if (currentFragment != null && !currentFragment.isHidden()) {
            ft.hide(currentFragment);
        }
        currentFragment = fragments.get(checkedId);
        // A cached fragment is added to the container once and only shown on later switches.
        if (currentFragment.isAdded()) {
            ft.show(currentFragment);
        } else {
            ft.add(R.id.fragment_container, currentFragment);
        }
        // 提交事务
        ft.commit();
        // Runs the commit at once, so isAdded already reflects this add when the next
        // switchFragment call follows.
        fragmentManager.executePendingTransactions();
    }

    /**
     * 顶部 tab 栏文字大小的适配
     *
     * @param isWorld 是否世界界面
     */
    private void updateTabTextSize(boolean isWorld) {
        // The selected tab label is 22sp and the other 18sp; the map button shows only on the
        // destination tab, whose fragment supplies the city data it opens.
        if (isWorld) {
            rbWorld.setTextSize(22);
            rbDestination.setTextSize(18);
            ivGoMap.setVisibility(View.GONE);
        }
        else {
            rbWorld.setTextSize(18);
            rbDestination.setTextSize(22);
            ivGoMap.setVisibility(View.VISIBLE);
        }
    }

    public void updateTheme(Activity activity, boolean isDark) {
        // isDark picks dark text and black icons, otherwise white ones; initData uses the light
        // variant.
        if (isDark) {
            rbWorld.setTextColor(getResources().getColor(R.color.font_19));
            rbDestination.setTextColor(getResources().getColor(R.color.font_19));

            ivSearch.setImageResource(R.drawable.search_black_large);
            ivGoMap.setImageResource(R.drawable.home_map2);

            ivTitleRight.setImageResource(R.drawable.more_black);
            ivTitleLeft.setImageResource(R.drawable.arrow_left_black);

            setTabDrawable(R.drawable.arrow_down_black_triangle, rbWorld);
        } else {
            rbWorld.setTextColor(getResources().getColor(R.color.white));
            rbDestination.setTextColor(getResources().getColor(R.color.white));

            ivSearch.setImageResource(R.drawable.search_white);
            ivGoMap.setImageResource(R.drawable.home_map1);

            ivTitleRight.setImageResource(R.drawable.more_white);
            ivTitleLeft.setImageResource(R.drawable.cp_arrow_left_white);

            setTabDrawable(R.drawable.arrow_down_white_triangle, rbWorld);
        }
    }

    public void setTabDrawable(int resId, TextView textView) {
        // setCompoundDrawables draws nothing unless bounds are set, so each drawable gets bounds
        // equal to its minimum size; the arrow goes to the right of the text and the blue line
        // below it.
        Drawable drawable = getResources().getDrawable(resId);
        Drawable drawable2 = getResources().getDrawable(R.drawable.select_line_blue);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        if (drawable2 != null) {
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        }

        textView.setCompoundDrawables(null, null, drawable, drawable2);
        // dip2px of 0 gives zero padding between the text and its drawables.
        textView.setCompoundDrawablePadding(ScreenUtils2.dip2px(getSelf(), 0));
    }

    //目的地选择
    public void selectDestination(AppLocationBean appLocationBean) {
        LogUtils.debug("", "--------");
        // Selection goes on only when openSpecialAppIfAllowed returns true for this city name.
        if (!UniMpLauncher.openSpecialAppIfAllowed(appLocationBean.getCityName(), getSelf())) {
            return;
        }

        // City codes are compared before setAppLocation overwrites the current bean. A different
        // city drops the cached destination fragment so a new one is built with the new location;
        // the same city keeps the existing fragment and scrolls it to the top.
        if (appLocationBean != null && !TextUtils.equals(getAppLocation().getCityCode(), appLocationBean.getCityCode())) {
            fragments.remove(R.id.rb_destination);
        }
        if (destinationFragment != null && TextUtils.equals(getAppLocation().getCityCode(), appLocationBean.getCityCode())) {
            destinationFragment.scrollToTop();
        }

        setAppLocation(appLocationBean);

        // If the destination tab is not checked, group.check goes through onCheckedChanged; if it
        // already is, no check change fires, so the fragment is built and switched here directly.
        if (!rbDestination.isChecked()) {
            //刷新目的地
            group.check(R.id.rb_destination);
        } else {
            //更新请求
            initDestinationFragment();
            switchFragment(R.id.rb_destination);
        }

        // The globe fragment, once created, is also moved to the chosen location.
        if (worldFragment != null) {
            worldFragment.selectLocation(appLocationBean);
        }
    }

    //世界选择
    public void selectWorld(AppLocationBean appLocationBean) {
        // A null bean keeps the previous location but is still passed to the globe fragment.
        if (appLocationBean != null) {
            setAppLocation(appLocationBean);
        }
        if (!rbWorld.isChecked()) {
            //刷新世界
            group.check(R.id.rb_world);
            // Clears the flag that initWorldFragment set during this programmatic check.
            ignoreClick = false;
        }
        if (worldFragment != null) {
            worldFragment.selectLocation(appLocationBean);
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_go_map, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                HomeSearchActivity.jumpToMe(getSelf(), getAppLocation());
                break;
            case R.id.iv_go_map:
                // City info comes from the destination fragment; while it has none, a toast is
                // shown and nothing opens.
                DnationCityInfoBean.DataBean cityInfo = destinationFragment.getCityInfo();
                if (cityInfo == null) {
                    showToast("暂未获取到城市信息");
                    return;
                }

                DntionMapNavigateActivity.jumpToMe(getSelf(), cityInfo.getCityId(), cityInfo.getCenter().getLat(), cityInfo.getCenter().getLnt());
                break;
            case R.id.ll_title_right:
                // Opens the compact menu anchored at the right title area.
                PopMenu.getCompactMenu(getSelf(), llTitleRight);
                break;
        }
    }

}
