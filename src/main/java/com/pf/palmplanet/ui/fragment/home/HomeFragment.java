/*
 * Hosts two home tabs, a globe and a destination page, as child fragments swapped inside
 * fragment_container by a RadioGroup. A checked tab id goes to onCheckedChanged, which lazily
 * builds that tab's fragment into fragmentMap before switchFragment hides the visible one and
 * shows or adds the new one. EventBus location events reach comEventBus and end in
 * selectDestination or selectWorld, which store the location and check the matching tab. The title
 * bar switches between a transparent overlay style and an opaque home style, with scrolling
 * driving its alpha.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.fragment.destination.DestinationFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 首页主页面 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.iv_search) ImageView ivSearch;
    @Bind(R.id.iv_go_map) ImageView ivGoMap;
    @Bind(R.id.iv_title_right) ImageView ivTitleRight;
    @Bind(R.id.ll_bar) LinearLayout llBar;
    @Bind(R.id.ll_title_right) View llTitleRight;
    @Bind(R.id.rb_world) RadioButton rbWorld;
    @Bind(R.id.rb_destination) RadioButton rbDestination;
    @Bind(R.id.group) RadioGroup group;
    @Bind(R.id.tv_destination) TextView tvDestination;

    private Fragment currentFragment;
    /**
     * Child fragments keyed by tab RadioButton id, built on a tab's first selection and reused
     * after that; selectDestination evicts the destination entry when the city changes.
     */
    public Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private DestinationFragment destinationFragment;
    private GlobeFragment globeFragment;

    private FragmentManager fragmentManager;
    /**
     * Raised while the world tab is being checked, so the rbWorld click that follows a checking
     * tap does not also open the place search.
     */
    private boolean suppressJump;

    /**
     * The selected tab label gets size 22 against 18 for the other, and the map button shows only
     * on the destination tab.
     */
    private void updateTabSizes(boolean isWorldChecked) {
        if (isWorldChecked) {
            rbWorld.setTextSize(22);
            rbDestination.setTextSize(18);
            ivGoMap.setVisibility(View.GONE);
        } else {
            rbWorld.setTextSize(18);
            rbDestination.setTextSize(22);
            ivGoMap.setVisibility(View.VISIBLE);
        }
    }


    private void showDestinationTab() {
        if (StringUtils.isEmpty(fragmentMap.get(R.id.rb_destination))) {
            Bundle mbBundle=new Bundle();
            // The location is fixed as an argument when the fragment is built, which is why a
            // cached fragment keeps its city until selectDestination drops it.
            mbBundle.putSerializable("appLocBean",getLocation());
            destinationFragment = new DestinationFragment(this);
            destinationFragment.setArguments(mbBundle);
            fragmentMap.put(R.id.rb_destination, destinationFragment);
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        updateTabSizes(false);
    }

    private void showWorldTab(int checkedId) {
        if(StringUtils.isEmpty(fragmentMap.get(checkedId))){
            globeFragment = new GlobeFragment(this);
            fragmentMap.put(checkedId, globeFragment);
        }
        // A tap on an unchecked rbWorld checks it before its click listener runs, so onWorldClick
        // sees this flag and skips the jump.
        suppressJump = true;
        updateTabSizes(true);
    }

    /**
     * Requires fragmentMap to hold a fragment for checkedId; onCheckedChanged fills the entry for
     * both tab ids before calling this.
     */
    private void switchFragment(int checkedId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment != null&&!currentFragment.isHidden())
            ft.hide(currentFragment);
        currentFragment = fragmentMap.get(checkedId);
        if (currentFragment.isAdded()) {
            ft.show(currentFragment);
        } else {
            ft.add(R.id.fragment_container, currentFragment);
        }
        ft.commit();
        // Runs the transaction at once so isAdded and isHidden are current for the next switch.
        fragmentManager.executePendingTransactions();
    }

    private void initTabs() {
        fragmentManager = getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        // This check fires onCheckedChanged, which shows the globe fragment and raises
        // suppressJump; the reset below lets the first real tap on the world tab open the place
        // search.
        group.check(R.id.rb_world);
        suppressJump = false;
    }

    private void jumpToDestination(LocationItem item) {
        selectDestination(item.getLocation());
    }

    private void onWorldClick(View v) {

        // Only a tap on an already-selected world tab gets here with the flag down; either way it
        // is cleared for the next tap.
        if (!suppressJump) {
            DnationAllPlaceSearchActivity.jumpToMe(activity);
        }
        suppressJump = false;
    }

    @Override protected int getLayoutId() { return R.layout.fragment_home; }

    @Override protected BaseFragment getBindingTarget() { return this; }

    @Override protected void handleArguments(Bundle args) { }

    @Override public void initData() { }

    public void onScrolled(float scrollY, float titleHeight) {
        applyThemeStyle(activity, true);
        // Example: scrollY 60 and titleHeight 45 dp at density 2 give 60 / 90, an alpha of about
        // 0.67.
        float alpha = 1f * scrollY / ScreenUtils2.dip2px(activity, titleHeight);
        llBar.setAlpha(alpha);
    }

    /** 切换为透明背景、白色图标的标题栏样式 */
    public void applyOverlayStyle() {
        applyThemeStyle(activity, false);
    }

    /**
     * setCompoundDrawables uses each drawable's bounds as given, so both are sized to their
     * minimum size first; the passed drawable ends up right of the text and the blue line below
     * it.
     */
    public void setTabDrawables(int left, TextView textView) {
        Drawable drawableLeft = getResources().getDrawable(left);
        Drawable drawableRight = getResources().getDrawable(R.drawable.select_line_blue);
        if (drawableLeft != null)
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                    drawableLeft.getMinimumHeight());
        if (drawableRight != null)
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                    drawableRight.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawableLeft, drawableRight);
        textView.setCompoundDrawablePadding(ScreenUtils2.dip2px(activity, 0));
    }

    /**
     * true gives a white bar with dark text and icons, false a transparent bar at full alpha with
     * white text and icons; only rbWorld gets the arrow and underline.
     */
    protected void applyThemeStyle(Activity activity, boolean isHome) {
        if (isHome) {
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            rbWorld.setTextColor(getResources().getColor(R.color.font_19));
            rbDestination.setTextColor(getResources().getColor(R.color.font_19));
            tvDestination.setTextColor(getResources().getColor(R.color.font_19));
            ivSearch.setImageResource(R.drawable.search_black_large);
            ivGoMap.setImageResource(R.drawable.home_map2);
            ivTitleRight.setImageResource(R.drawable.more_black);
            setTabDrawables(R.drawable.arrow_down_black_triangle, rbWorld);
        } else {
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            llBar.setAlpha(1f);
            rbWorld.setTextColor(getResources().getColor(R.color.white));
            rbDestination.setTextColor(getResources().getColor(R.color.white));
            tvDestination.setTextColor(getResources().getColor(R.color.white));
            ivSearch.setImageResource(R.drawable.search_white);
            ivGoMap.setImageResource(R.drawable.home_map1);
            ivTitleRight.setImageResource(R.drawable.more_white);
            setTabDrawables(R.drawable.arrow_down_white_triangle, rbWorld);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(LocationItem item) {
        // Destination events marked checked ask for confirmation before switching, unmarked ones
        // switch at once, and any other kind goes to the world tab.
        if (item.getKind() == LocationItem.LocationKind.DESTINATION) {
            if (item.isChecked()) {
                PopupHelper.showConfirmWithButtons(activity, "提示",
                        "确定要前往 " + item.getLocation().getCityName() + " 目的地？",
                        null, null, null, () -> jumpToDestination(item));
            } else {
                selectDestination(item.getLocation());
            }
            return;
        }
        selectWorld(item.getLocation());
    }

    @Override
    protected void initViews() {
        HomeViewHelper.setTextBold(rbDestination, true);
        HomeViewHelper.setTextBold(tvDestination, true);
        updateTabSizes(true);
        applyThemeStyle(activity, false);
        initTabs();
        rbWorld.setOnClickListener(v -> onWorldClick(v));
    }

    /**
     * Never returns null: a missing location, including one cleared by setLocation(null), becomes
     * an empty AppLocationBean.
     */
    public AppLocationBean getLocation() {
        if (location == null) location = new AppLocationBean();
        return location;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_world:
                showWorldTab(checkedId);
                break;
            case R.id.rb_destination:
                showDestinationTab();
                break;
        }
        switchFragment(checkedId);
    }

    private AppLocationBean location;

    @OnClick({R.id.iv_go_map, R.id.iv_search, R.id.ll_title_right, R.id.tv_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_map:// 导览图
                // The map button is visible only after updateTabSizes(false), which
                // showDestinationTab calls once destinationFragment exists.
                DnationCityInfoBean.DataBean dataBean = destinationFragment.getCityInfo();
                if (dataBean == null)  {
                    showToast("暂未获取到城市信息");
                    return;
                }
                DntionMapNavigateActivity.jumpToMe(activity, dataBean.getCityId(),
                        dataBean.getCenter().getLat(), dataBean.getCenter().getLnt());
                break;
            case R.id.iv_search:// 搜索
                HomeSearchActivity.jumpToMe(activity, getLocation());
                break;
            case R.id.ll_title_right:// 更多
                PopMenu.getCompactMenu(activity, llTitleRight);
                break;
            case R.id.tv_destination:
                jumpToActivity(DntionActivity.class);
                break;
        }
    }

    public DestinationFragment getDestinationFragment() {
        return destinationFragment;
    }

    public GlobeFragment getGlobeFragment() {
        return globeFragment;
    }

    /**
     * A different city code drops the cached fragment so it is rebuilt with the new location. The
     * same city only refreshes the existing fragment. Both checks read the old location, so they
     * must run before setLocation. A null city code is compared like any other code.
     */
    public void selectDestination(AppLocationBean location) {
        LogUtils.info("", "--------");
        // Example: stored code X and incoming code Y differ, so the old fragment leaves both the
        // map and the fragment manager; with X and X this is skipped and the branch below reloads
        // data instead.
        if (location != null && !Objects.equals(getLocation().getCityCode(), location.getCityCode())) {
            Fragment old = fragmentMap.remove(R.id.rb_destination);
            if (old != null) {
                fragmentManager.beginTransaction().remove(old).commit();
                // Clearing currentFragment keeps switchFragment from hiding a fragment that was
                // just removed.
                if (currentFragment == old) currentFragment = null;
            }
        }
        if (destinationFragment != null && location != null
                && Objects.equals(getLocation().getCityCode(), location.getCityCode())) {
            destinationFragment.loadData();
        }
        setLocation(location);
        // RadioGroup.check does nothing for the id already checked, so a selected destination tab
        // is rebuilt and shown directly.
        if (!rbDestination.isChecked()) group.check(R.id.rb_destination);
        else {// 切换次地时重新赋值切换目的地信息
            showDestinationTab();
            switchFragment(R.id.rb_destination);
        }
        if (globeFragment != null) globeFragment.onLocationSelected(location);
    }

    public void selectWorld(AppLocationBean location) {
        // A null location keeps the stored one, whereas selectDestination stores null.
        if (location != null) setLocation(location);
        if (!rbWorld.isChecked()) {
            group.check(R.id.rb_world);
            // Checking the tab raised suppressJump through showWorldTab; clearing it lets the next
            // tap on the world tab open the place search.
            suppressJump=false;
        }
        if (globeFragment != null) globeFragment.onLocationSelected(location);
    }

    public void setLocation(AppLocationBean location) {
        this.location = location;
    }
}
