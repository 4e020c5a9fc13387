/*
 * Home screen fragment with two tabs, world and destination, each showing a child fragment in
 * fragment_container. A RadioGroup drives the switching: onCheckedChanged builds a tab's fragment
 * into fragmentCache, and switchFragment hides the old fragment and shows or adds the new one. The
 * shared state is the current AppLocationBean. City picks arrive through onActivityResult,
 * EventBus LocationItem events or calls from other fragments, and go through selectDestination or
 * selectWorld. Those methods update the location, rebuild the destination fragment when the city
 * code changes, and check the matching tab. The title bar icons, the theme and the tab text
 * styling are also set here.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import com.google.gson.Gson;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.ui.activity.destination.DnationAllPlaceSearchActivity;
import com.pf.palmplanet.ui.activity.destination.DntionMapNavigateActivity;
import com.pf.palmplanet.ui.activity.main.HomeSearchActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.fragment.destination.DntionNewFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.util.helper.UniMpLauncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 主页
 **/
public class HomeRefactorFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * onActivityResult compares against this code; the picker side returns its bean through
     * setResultLocation under "appLocBean".
     */
    public static int REQUEST_CODE_APP_LOCATION = 10;

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_go_map)
    ImageView ivGoMap;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.rb_world)
    RadioButton rbWorld;
    @Bind(R.id.rb_destination)
    RadioButton rbDestination;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.ll_title_back)
    View llTitleBack;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;

    /**
     * Child fragments keyed by radio button id. selectDestination removes the destination entry
     * when the city changes, so that a fresh fragment is built.
     */
    public Map<Integer, Fragment> fragmentCache = new HashMap<>();
    /**
     * The fragment last shown by switchFragment; selectDestination nulls it when it removes that
     * fragment.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * The tab checked by initRadioGroup. It is the world tab unless the arguments carry "rbId".
     */
    private int checkedRadioId = R.id.rb_world;
    /**
     * Set when the world tab becomes checked, so that the click listener ignores the tap that
     * caused the check.
     */
    private boolean ignoreNextClick;


    /**
     * Read through getLocation, which never returns null.
     */
    private AppLocationBean location;

    private DntionNewFragment destinationFragment;
    private HomeGlobeFragment worldFragment;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_dntion;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void initViews() {
        // Styling is applied before initRadioGroup, because its check can fire onCheckedChanged
        // and restyle the tabs through setTabSelected.
        updateTitleBack();
        HomeViewHelper.setTextBold(rbWorld, true);
        setTabSelected(true);
        applyTheme(activity, false);
        initRadioGroup();
        rbWorld.setOnClickListener(view -> onWorldTabClick(view));
    }

    //切换到该Tab的那次点击不打开搜索
    private void onWorldTabClick(View v) {
        // For a single tap, RadioButton runs the check-change listener before the click listener.
        // initWorldFragment therefore sets the flag first, and this tap only clears it. A tap on
        // the already-checked world tab causes no check change, so it opens the search.
        if (!ignoreNextClick) {
            DnationAllPlaceSearchActivity.jumpForResult(activity, getBindingTarget());
        }
        ignoreNextClick = false;
    }

    /**
     * 第一个Tab被选中时样式
     *
     * @param isSelected true.选中 false.未选中
     */
    private void setTabSelected(boolean isSelected) {
        // The selected tab gets 22sp bold text and the other gets 18sp. The map button is shown
        // only while the destination tab is selected.
        if (isSelected) {
            rbWorld.setTextSize(22);
            rbDestination.setTextSize(18);
            ivGoMap.setVisibility(View.GONE);
            HomeViewHelper.setTextBold(rbWorld, true);
            HomeViewHelper.setTextBold(rbDestination, false);
        } else {
            rbWorld.setTextSize(18);
            rbDestination.setTextSize(22);
            ivGoMap.setVisibility(View.VISIBLE);
            HomeViewHelper.setTextBold(rbWorld, false);
            HomeViewHelper.setTextBold(rbDestination, true);
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments == null) return;
        // The "appLocBean" key is the same one setResultLocation and the child fragments' bundles
        // use.
        location = (AppLocationBean) arguments.getSerializable("appLocBean");
        checkedRadioId = arguments.getInt("rbId", checkedRadioId);
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.iv_search, R.id.iv_go_map, R.id.ll_title_back, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                HomeSearchActivity.jumpToMe(activity, getLocation());
                break;
            case R.id.iv_go_map:
                // The map needs the destination fragment's city info; until that is loaded, only a
                // toast is shown.
                DnationCityInfoBean.DataBean cityInfo = destinationFragment.getCityInfo();
                if (cityInfo == null) {
                    showToast("暂未获取到城市信息");
                    return;
                }
                // When UniMpLauncher returns false, the map page is not opened.
                if (!UniMpLauncher.openSpecialAppIfAllowed(cityInfo.getName(),activity)){
                    return;
                };
                DntionMapNavigateActivity.jumpToMe(activity,
                        cityInfo.getCityId(),
                        cityInfo.getCenter().getLat(),
                        cityInfo.getCenter().getLnt());
                break;
            case R.id.ll_title_back:
                activity.finishTopActivity();
                break;
            case R.id.ll_title_right:
                // The more menu depends on the checked tab: the compact menu for world, the share
                // menu for destination.
                if (group.getCheckedRadioButtonId() == R.id.rb_world){
                    PopMenu.getCompactMenu(activity, llTitleRight);
                }else{
                    PopMenu.getRetransShareMenu(activity, llTitleRight);
                }
                break;
        }
    }

    public DntionNewFragment getDestinationFragment() {
        return destinationFragment;
    }

    public HomeGlobeFragment getWorldFragment() {
        return worldFragment;
    }

    /**
     * 从其他fragment中选择城市跳转过来，
     *
     * @param appLocationBean
     */
    public void selectDestination(AppLocationBean appLocationBean) {
        if (appLocationBean.getCityCode()!=null){
            if (!UniMpLauncher.openVipAreaIfAllowed(appLocationBean.getCityCode(),activity)){
                return;
            }
        }
        LogUtils.info("", "--------");
        // This compares against the old location, so it must run before setLocation. Example:
        // current code "A" and new code "B" removes the cached destination fragment, so
        // initDestinationFragment builds one with the new bundle; a new code of "A" keeps it.
        if (appLocationBean != null && !Objects.equals(getLocation().getCityCode(), appLocationBean.getCityCode())) {
            Fragment old = fragmentCache.remove(R.id.rb_destination);
            if (old != null) {
                fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
                // Clearing currentFragment keeps switchFragment from trying to hide a fragment
                // that was just removed.
                if (currentFragment == old) currentFragment = null;
            }
        }
        // Picking the city already shown keeps the fragment and scrolls it to the top.
        if (destinationFragment!=null && Objects.equals(getLocation().getCityCode(), appLocationBean.getCityCode())){
            destinationFragment.scrollToTop();
        }
        setLocation(appLocationBean);
        // Checking the radio button triggers onCheckedChanged, which builds and shows the
        // fragment. If it is already checked no change event fires, so it is built and shown here.
        if (!rbDestination.isChecked()) {
            group.check(R.id.rb_destination);
        } else {
            initDestinationFragment();
            switchFragment(R.id.rb_destination);
        }
        // The world fragment also gets the location, so both tabs see the same pick.
        if (worldFragment != null)
            worldFragment.selectLocation(appLocationBean);
    }

    /**
     * 从其他fragment中选择世界跳转过来，
     *
     * @param appLocationBean
     */
    public void selectWorld(AppLocationBean appLocationBean) {
        // A null bean leaves the stored location unchanged but is still passed on to the world
        // fragment.
        if (appLocationBean != null) {
            setLocation(appLocationBean);
        }
        if (!rbWorld.isChecked()) {
            group.check(R.id.rb_world);
            // The check above was not a tap, so the flag set by initWorldFragment is cleared so
            // the next real tap opens search.
            ignoreNextClick = false;
        }
        if (worldFragment != null)
            worldFragment.selectLocation(appLocationBean);
    }

    public AppLocationBean getLocation() {
        // An empty bean is created on first use, so callers can read its city code without a null
        // check on the bean.
        if (location == null) {
            location = new AppLocationBean();
        }
        return location;
    }

    public void setLocation(AppLocationBean location) {
        this.location = location;
    }

    private void updateTitleBack() {
        // Inside MainActivity this is the root screen, so the back control is hidden.
        if (activity instanceof MainActivity) {
            llTitleBack.setVisibility(View.GONE);
        }
    }

    public static void setResultLocation(BaseActivity activity, AppLocationBean location) {
        // The picked bean goes into the activity's own intent under "appLocBean" and is returned
        // with RESULT_OK.
        Intent intent = activity.getIntent();
        intent.putExtra("appLocBean", location);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finishTopActivity();
        activity.finish();
    }

    /**
     * 初始化目的地
     */
    private void initDestinationFragment() {
        // A new fragment is built only when StringUtils.isEmpty reports the cache entry as empty.
        // Its bundle holds the location at creation time, which is why selectDestination removes
        // the entry on a city change. The tab styling runs every time.
        if (StringUtils.isEmpty(fragmentCache.get(R.id.rb_destination))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appLocBean", getLocation());
            destinationFragment = new DntionNewFragment(this);
            destinationFragment.setArguments(bundle);
            fragmentCache.put(R.id.rb_destination, destinationFragment);
        }
        setTabSelected(false);
    }

    private void initWorldFragment(int id) {
        if (StringUtils.isEmpty(fragmentCache.get(id))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("appLocBean", getLocation());
            worldFragment = new HomeGlobeFragment(this);
            worldFragment.setArguments(bundle);
            fragmentCache.put(id, worldFragment);
        }
        // This runs inside onCheckedChanged, before the tap's click listener, which then sees the
        // flag.
        ignoreNextClick = true;
        setTabSelected(true);
    }

    private void switchFragment(int id) {
        // Nothing to show when the destination was refused before it was ever made (login asked).
        if (fragmentCache.get(id) == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides the previous fragment instead of removing it, so cached fragments keep their state
        // between tab switches; the one about to be shown again is left as it is (RadioGroup.check
        // reports a check twice, and hiding a fragment whose view is not made yet breaks it).
        if (currentFragment != null && !currentFragment.isHidden() && currentFragment != fragmentCache.get(id)) {
            ft.hide(currentFragment);
        }

        // The cached fragment is added to fragment_container the first time and only shown on
        // later switches.
        currentFragment = fragmentCache.get(id);

        if (currentFragment != null && currentFragment.isAdded()) {
            ft.show(currentFragment);
        } else {
            ft.add(R.id.fragment_container, currentFragment);
        }

        ft.commitAllowingStateLoss();
        // Runs the transaction immediately, so isAdded is already true when onCheckedChanged calls
        // switchFragment a second time. Without it, that call would try to add the same fragment
        // again.
        fragmentManager.executePendingTransactions();
    }

    private void initRadioGroup() {
        // fragmentManager must be set before check, because the check fires onCheckedChanged and
        // that calls switchFragment.
        fragmentManager = getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        group.check(checkedRadioId);
        // The check above is not a tap, so the flag set by initWorldFragment is cleared.
        ignoreNextClick = false;
    }

    private void onCityEvent(LocationItem locationItem) {
        AppLocationBean location = locationItem.getLocation();
        selectDestination(location);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_APP_LOCATION &&
                resultCode == Activity.RESULT_OK) {
            // Logs the location held before this result is applied.
            LogUtils.info("", "appLocBean=" + new Gson().toJson(location));
            AppLocationBean bean = (AppLocationBean) data.getSerializableExtra("appLocBean");
            // CITY and LOC types go to the destination tab; every other type goes to the world
            // tab.
            if (bean.getType() == AppLocationBean.BeanType.CITY ||
                    bean.getType() == AppLocationBean.BeanType.LOC) {
                selectDestination(bean);
            } else {
                //选择了全球
                selectWorld(bean);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_world:
                initWorldFragment(checkedId);
                break;
            case R.id.rb_destination:
                // The fragment is built when there is no city code, or when UniMpLauncher allows
                // the city code; otherwise nothing is built here.
                if (getLocation().getCityCode()==null || UniMpLauncher.openVipAreaIfAllowed(getLocation().getCityCode(),activity)){
                    initDestinationFragment();
                    switchFragment(R.id.rb_destination);
                }
                break;
        }
        // Runs for every id, so the destination tab is switched twice on success. The second call
        // shows the same fragment again.
        switchFragment(checkedId);
    }

    /**
     * 设置当前选中文字左右drawable
     *
     * @param drawableId
     * @param selectTextView
     */
    public void setTextDrawables(int drawableId, TextView selectTextView) {
        Drawable nav_up = getResources().getDrawable(drawableId);
        Drawable selectLine = getResources().getDrawable(R.drawable.select_line_blue);
        if (nav_up != null) {
            // setCompoundDrawables draws each drawable with its current bounds, so the bounds are
            // set to the minimum size first.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }

        if (selectLine != null) {
            selectLine.setBounds(0, 0, selectLine.getMinimumWidth(), selectLine.getMinimumHeight());
        }
        // The arrow goes on the right and the blue line goes under the text.
        selectTextView.setCompoundDrawables(null, null, nav_up, selectLine);
        selectTextView.setCompoundDrawablePadding(ScreenUtils2.dip2px(activity, 0));
    }


    /**
     * A true flag selects dark text and black icons, and false selects white. initViews passes
     * false.
     */
    public void applyTheme(Activity activity, boolean isDart) {
        if (isDart) {
            rbWorld.setTextColor(getResources().getColor(R.color.font_19));//主页颜色
            rbDestination.setTextColor(getResources().getColor(R.color.font_19));//目的地颜色
            ivSearch.setImageResource(R.drawable.search_black_large);
            ivGoMap.setImageResource(R.drawable.home_map2);
            ivTitleRight.setImageResource(R.drawable.more_black);
            ivTitleLeft.setImageResource(R.drawable.arrow_left_black);
            setTextDrawables(R.drawable.arrow_down_black_triangle, rbWorld);
        } else {
            rbWorld.setTextColor(getResources().getColor(R.color.white));//主页颜色
            rbDestination.setTextColor(getResources().getColor(R.color.white));//目的地颜色
            ivSearch.setImageResource(R.drawable.search_white);
            ivGoMap.setImageResource(R.drawable.home_map1);
            ivTitleRight.setImageResource(R.drawable.more_white);
            ivTitleLeft.setImageResource(R.drawable.cp_arrow_left_white);
            setTextDrawables(R.drawable.arrow_down_white_triangle, rbWorld);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(LocationItem locationItem) {
        // Events that arrive while the fragment is not resumed are dropped.
        if (!isResumed()) return;
        LocationItem.LocationKind kind = locationItem.getKind();
        if (kind == LocationItem.LocationKind.DESTINATION) {
            // A checked destination event asks for confirmation with the city name; on confirm,
            // onCityEvent passes the location to selectDestination. Otherwise the location is
            // switched directly.
            if (locationItem.isChecked() && isResumed()) {
                String cityName = locationItem.getLocation().getCityName();
                PopupHelper.showConfirmWithButtons(activity, "提示", "确定要前往 " + cityName + " 目的地？",
                        null, null, null,
                        () -> onCityEvent(locationItem));
            } else {
                AppLocationBean location = locationItem.getLocation();
                selectDestination(location);
            }
            return;
        }
        // WORLD events go to selectWorld, and any other kind is ignored.
        if (kind == LocationItem.LocationKind.WORLD) {
            selectWorld(locationItem.getLocation());
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is refreshed every time the fragment resumes.
        RedDotUtils.refreshMessageBadge(activity, vInfoDot);
    }
}
