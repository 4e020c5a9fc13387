/*
 * Runs a two-tab home screen that swaps a globe fragment and a destination fragment inside one
 * container and styles the title bar around them. Checking a radio button calls onCheckedChanged,
 * which creates or reuses the child stored in fragments under that button's id. switchFragment
 * then hides the visible child and shows or adds the chosen one. Location picks arrive as
 * main-thread EventBus LocationItem events and go to onDestinationSelected or onWorldSelected.
 * These update the shared appLocation, move to the matching tab and pass the location on to the
 * globe fragment.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.fragment.destination.DestinationFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOldFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_go_map)
    ImageView ivGoMap;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_bar)
    LinearLayout llBar;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.rb_world)
    RadioButton rbWorld;
    @Bind(R.id.rb_destination)
    RadioButton rbDestination;
    @Bind(R.id.group)
    RadioGroup group;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private DestinationFragment destinationFragment;
    private GlobeFragment globeFragment;
    /**
     * Holds the child fragments, keyed by the radio button id that shows them. Dropping an entry
     * makes the next initDestinationFragment store it again with fresh arguments.
     */
    public Map<Integer, Fragment> fragments = new HashMap();
    private AppLocationBean appLocation;
    /**
     * Set when the world tab becomes checked and cleared by the next world-tab click, so the click
     * that switched tabs does not also open the search screen.
     */
    private boolean ignoreClick;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(LocationItem item) {
        // A checked destination item asks for confirmation naming its city before it is applied.
        // An unchecked one is applied at once, and any other kind is handled as a world pick.
        if (item.getKind()== LocationItem.LocationKind.DESTINATION) {
            if (item.isChecked()) {
                PopupHelper.showConfirmWithButtons(activity, "提示", "确定要前往 " + item.getLocation().getCityName() + " 目的地？",
                        null, null, null, () -> onDestinationConfirmed(item));
            } else {
                onDestinationSelected(item.getLocation());
            }
        } else {
            onWorldSelected(item.getLocation());
        }
    }

    @Override
    protected void initViews() {
        HomeViewHelper.setTextBold(rbDestination, true);
        updateTabSize(true);
        applyTitleTheme(activity, false);
        initTabs();
        // Adds a listener on top of the group's. A CompoundButton updates its checked state,
        // firing onCheckedChanged, before its click listener runs, so onWorldTabClick already sees
        // ignoreClick set when the tap changed tabs.
        rbWorld.setOnClickListener(view -> onWorldTabClick(view));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    public AppLocationBean getAppLocation() {
        // Creates an empty bean on first use, so callers never get null before any location has
        // been picked.
        if (appLocation==null) {
            appLocation=new AppLocationBean();
        }
        return appLocation;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_world:
                initWorldFragment(checkedId);
                break;
            case R.id.rb_destination:
                initDestinationFragment();
                break;
        }
        switchFragment(checkedId);

    }

    private void onDestinationConfirmed(LocationItem item) {
        onDestinationSelected(item.getLocation());
    }

    private void onWorldTabClick(View view) {
        // Example: with destination checked, a tap on the world tab checks it and
        // initWorldFragment sets ignoreClick, so this call only clears the flag. A second tap
        // leaves the checked state unchanged, finds ignoreClick false and opens the place search.
        if(!ignoreClick){
            DnationAllPlaceSearchActivity.jumpToMe(activity);
        }
        ignoreClick=false;
    }

    private void initTabs() {
        fragmentManager=getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        group.check(R.id.rb_world);
        // group.check above fired initWorldFragment, which set ignoreClick. Clearing it lets the
        // first tap on the preselected world tab open the search screen.
        ignoreClick=false;
    }

    private void initDestinationFragment() {
        // The same DestinationFragment instance is reused. It gets arguments built from the
        // current appLocation whenever its entry is missing, such as after a city change.
        if (StringUtils.isEmpty(fragments.get(R.id.rb_destination))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appLocBean", getAppLocation());
            if (destinationFragment == null) {
                destinationFragment = new DestinationFragment();
            }
            destinationFragment.setArguments(bundle);
            fragments.put(R.id.rb_destination,destinationFragment);
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        updateTabSize(false);
    }

    private void initWorldFragment(int checkedId) {
        if (StringUtils.isEmpty(fragments.get(checkedId))) {
            if (globeFragment == null) {
                globeFragment = new GlobeFragment();
            }
            fragments.put(checkedId, globeFragment);
        }
        ignoreClick=true;
        updateTabSize(true);
    }

    /**
     * The caller must have stored a fragment for checkedId first. Children, once added, are kept
     * and only hidden, so they keep their state between switches.
     */
    private void switchFragment(int checkedId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (currentFragment != null && !currentFragment.isHidden()) { // 隐藏当前fragment
            ft.hide(currentFragment);
        }
        currentFragment = fragments.get(checkedId);// 根据radioButton的id，获取对应的Fragment
        if (currentFragment.isAdded()) { // 判断此Fragment是否已经被添加，如果已被添加则显示出来
            ft.show(currentFragment);
        } else {
            ft.add(R.id.fragment_container, currentFragment);// 如果未被添加，则加入到容器中
        }
        ft.commit();
        // Runs the committed transaction now rather than later, so isAdded and isHidden are
        // already current when the next switch happens.
        fragmentManager.executePendingTransactions();
    }

    //切换按钮大小适配
    private void updateTabSize(boolean isW) {
        // The selected tab gets 22sp text against 18sp for the other, and the map button shows
        // only on the destination tab.
        if (isW) {
            rbWorld.setTextSize(22);
            rbDestination.setTextSize(18);
            ivGoMap.setVisibility(View.GONE);
        } else {
            rbWorld.setTextSize(18);
            rbDestination.setTextSize(22);
            ivGoMap.setVisibility(View.VISIBLE);
        }
    }

    //状态栏+搜索图标适配
    protected void applyTitleTheme(Activity activity, boolean dark) {
        // dark gives a white bar with dark text and icons. Otherwise the bar is transparent at
        // full alpha with white text and icons. In both cases the world tab gets the matching
        // arrow.
        if (dark) {
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            rbWorld.setTextColor(getResources().getColor(R.color.font_19));
            rbDestination.setTextColor(getResources().getColor(R.color.font_19));
            ivSearch.setImageResource(R.drawable.search_black_large);
            ivGoMap.setImageResource(R.drawable.home_map2);
            ivTitleRight.setImageResource(R.drawable.more_black);
            setTabDrawables(R.drawable.arrow_down_black_triangle, rbWorld);
        } else {
            llBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            llBar.setAlpha(1f);
            rbWorld.setTextColor(getResources().getColor(R.color.white));
            rbDestination.setTextColor(getResources().getColor(R.color.white));
            ivSearch.setImageResource(R.drawable.search_white);
            ivGoMap.setImageResource(R.drawable.home_map1);
            ivTitleRight.setImageResource(R.drawable.more_white);
            setTabDrawables(R.drawable.arrow_down_white_triangle, rbWorld);
        }
    }

    @OnClick({R.id.iv_go_map, R.id.iv_search, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_map:
                // destinationFragment is set whenever this button is visible. Only
                // initDestinationFragment, which creates that fragment, calls updateTabSize(false)
                // to show the button.
                DnationCityInfoBean.DataBean data = destinationFragment.getCityInfo();
                if (data==null) {
                    showToast("暂未获取到城市信息");
                    return;
                }
                DntionMapNavigateActivity.jumpToMe(activity, data.getCityId(),data.getCenter().getLat(),data.getCenter().getLnt());
                break;
            case R.id.iv_search:
                HomeSearchActivity.jumpToMe(activity, getAppLocation());
                break;
            case R.id.ll_title_right:
                PopMenu.getCompactMenu(activity, llTitleRight);
                break;
        }
    }

    public void onDestinationSelected(AppLocationBean location) {
        LogUtils.info("","--------");
        // Example: with current city code A and new location B, the destination entry is dropped
        // so it is rebuilt with B below, and no reload happens. If B equals A, the entry stays and
        // the existing fragment reloads its data instead.
        if (location!=null && !TextUtils.equals(getAppLocation().getCityCode(), location.getCityCode())) {
                fragments.remove(R.id.rb_destination);
        }
        if (destinationFragment != null && TextUtils.equals(getAppLocation().getCityCode(), location.getCityCode())) {
            destinationFragment.loadData();
        }
        setAppLocation(location);
        // group.check does nothing when the tab is already checked, so that case rebuilds and
        // switches directly. Otherwise the check triggers onCheckedChanged, which does both.
        if (rbDestination.isChecked()) {
            initDestinationFragment();
            switchFragment(R.id.rb_destination);
        } else {
            group.check(R.id.rb_destination);
        }
        if (globeFragment!=null){
            globeFragment.onLocationSelected(location);
        }
    }

    public void onWorldSelected(AppLocationBean location) {
        if (location != null) {
             setAppLocation(location);
        }
        if (!rbWorld.isChecked()) {
            group.check(R.id.rb_world);
            // Checking the world tab here sets ignoreClick through onCheckedChanged. Clearing it
            // means the user's next tap on the tab still opens the search.
            ignoreClick=false;
        }
        if (globeFragment!=null){
            globeFragment.onLocationSelected(location);
        }
    }

    public void setAppLocation(AppLocationBean location) {
        appLocation=location;
    }


    public void setTabDrawables(int resId, TextView textView) {
        Drawable upDrawable = getResources().getDrawable(resId);
        Drawable downDrawable = getResources().getDrawable(R.drawable.select_line_blue);
        if (upDrawable != null) {
            // setCompoundDrawables uses each drawable's existing bounds, so both are first sized
            // to their minimum dimensions. Without this they would draw at zero size.
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        }
        if (downDrawable != null) {
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());

        }
        textView.setCompoundDrawables(null, null, upDrawable, downDrawable);
        textView.setCompoundDrawablePadding(ScreenUtils2.dip2px(activity,0));
    }

}
