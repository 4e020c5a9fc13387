/*
 * Hosts the app's five bottom tabs, home, mall, customization, community and me, and creates each
 * tab's fragment on first use in onTabChanged. The first tab's entity tabEntity can switch into a
 * top mode, entered through setTopTabIcon, where the home tab shows a larger home_top icon with no
 * title and reselecting it scrolls the visible home sub-page to the top. The me tab requires
 * login, an event can switch tabs and pick a mall sub-tab, each resume checks for an update when
 * logged in, and back must be pressed twice within two seconds to exit.
 */
package com.pf.palmplanet.ui.activity.main;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.rallera.cplibrary.util.LocationChecker;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseMyTabFragmentActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.ui.fragment.CustomizationFragment;
import com.pf.palmplanet.ui.fragment.PersonFragment;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityFragment;
import com.pf.palmplanet.ui.fragment.destination.DntionNewFragment;
import com.pf.palmplanet.ui.fragment.home.HomeGlobeFragment;
import com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.util.UpdateHelper;
import com.pf.palmplanet.util.location.LocationHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMyTabFragmentActivity {

    private String[] tabTitles = {"首页", "商城", "定制", "社区", "我的"};
    private int[] normalIcons = {R.drawable.hat_gray, R.drawable.shop_gray, R.drawable.make_gray
            , R.drawable.cmty_gray, R.drawable.mine_gray};
    private int[] selectedIcons = {R.drawable.hat_blue, R.drawable.shop_blue, R.drawable.make_blue
            , R.drawable.cmty_blue, R.drawable.mine_blue};

    private ShopMallFragment shopMallFragment;
    private HomeRefactorFragment homeFragment;
    /**
     * Last tab switched to, used to put the bar back when the me tab is refused for lack of login.
     */
    private int selectedTab;
    TabLayoutEntity tabEntity;
    /**
     * True while the home tab is in top mode; set in this class only by setTopTabIcon and read by
     * updateTabStyle.
     */
    boolean isTopMode;

    @Override
    protected String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    protected int[] getSelectedIcons() {
        return normalIcons;
    }

    @Override
    protected int[] getUnselectedIcons() {
        return selectedIcons;
    }

    @Override
    protected int getDefaultTab() {
        return 0;
    }

    /**
     * 切换Fragment
     */
    @Override
    public void switchFragment(int selectedTab) {
        this.selectedTab = selectedTab;
        super.switchFragment(selectedTab);
    }

    @Override
    protected void initViews() {
        super.initViews();
        requestPermissions();
    }

    @Override
    public void initData() {
        super.initData();
        // Entity of the first tab; setTopTabIcon, updateTabStyle and onTabSelect change its icon
        // and title and then redraw the bar.
        tabEntity = (TabLayoutEntity) tabEntities.get(0);
    }

    @Override
    protected void onTabChanged(int index) {
        // A fragment is made only when fragmentMap has nothing usable for index, so revisiting a
        // tab keeps its fragment; the home and mall fragments are also kept in fields for
        // onTabReselect and the event handler.
        if (StringUtils.isEmpty(fragmentMap.get(index))) {
            if (index == 0) {// 主页
                homeFragment = new HomeRefactorFragment();
                fragmentMap.put(index, homeFragment);
            } else if (index == 1) {//商城
                shopMallFragment = new ShopMallFragment();
                fragmentMap.put(index, shopMallFragment);
            } else if (index == 2) {// 定制
                fragmentMap.put(index, new CustomizationFragment());
            } else if (index == 3) {// 社区
                fragmentMap.put(index, new CommunityFragment());
            } else if (index == 4) {// 我的
                fragmentMap.put(index, new PersonFragment());
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
        // Acts only on tab 0 in top mode; the destination page is tried first and the world page
        // only when that one is missing or hidden.
        if (position == 0 && tabEntity.getTabSelectedIcon() == R.drawable.home_top) {
            DntionNewFragment destinationFragment = homeFragment.getDestinationFragment();
            HomeGlobeFragment worldFragment = homeFragment.getWorldFragment();
            if (destinationFragment != null && !destinationFragment.isHidden()) {
                destinationFragment.scrollToTop();
            } else if (worldFragment != null && !worldFragment.isHidden()) {
                worldFragment.scrollToTop();
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Without login the selection is undone by going back to selectedTab, and super is skipped
        // so no fragment switch happens.
        if (position == 4 && !checkLogin()) {
            tabLayout.setCurrentTab(selectedTab);
            return;
        }
        super.onTabSelect(position);
        if (position == 0) {
            updateTabStyle();
        } else {
            // Leaving the home tab restores its title and 20 by 20 icon without clearing
            // isTopMode, so selecting tab 0 again brings top mode back through updateTabStyle.
            tabEntity.setTitle(tabTitles[0]);
            tabLayout.setFirstTabIcon(false, 20, 20);
            tabLayout.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(IntPair event) {
        // The first value is the tab index; when it is 1, the second picks the mall sub-tab, which
        // needs shopMallFragment to have been created by onTabChanged.
        setCurrentTab(event.getFirst());
        if (event.getFirst() == 1) {
            shopMallFragment.checkTab(event.getSecond());
        }
    }

    public void setTopTabIcon(boolean isTop) {
        // Changes state only when the icon really differs, so repeated calls with the same flag do
        // not redraw; for example true while home_top is already set does nothing.
        if (isTop) {
            if (tabEntity.getTabSelectedIcon() != R.drawable.home_top) {
                tabEntity.setSelectedIcon(R.drawable.home_top);
                isTopMode = true;
                updateTabStyle();
            }
        } else {
            if (tabEntity.getTabSelectedIcon() != R.drawable.hat_blue) {
                tabEntity.setSelectedIcon(R.drawable.hat_blue);
                isTopMode = false;
                updateTabStyle();
            }
        }
    }

    private void updateTabStyle() {
        // Top mode hides the title and shows a 35 by 35 icon; normal mode shows the home title
        // with a 20 by 20 icon.
        if (isTopMode) {
            tabEntity.setTitle("");
            tabLayout.setFirstTabIcon(isTopMode, 35, 35);
        } else {
            tabEntity.setTitle(tabTitles[0]);
            tabLayout.setFirstTabIcon(isTopMode, 20, 20);
        }
        tabLayout.notifyDataSetChanged();
    }


    private void requestPermissions() {
        // Once permissions are granted, a disabled location service prompts the user; whether it
        // is enabled or cancelled, permissions are checked again with no callback.
        RedDotUtils.checkPermissions(getSelf(), false, new RedDotUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (!LocationChecker.isEnabled(getSelf())) {
                    LocationChecker.check(getSelf(), true, new LocationChecker.LocationCallback() {
                        @Override
                        public void onEnabled() {
                            RedDotUtils.checkPermissions(getSelf(), false, null);
                        }

                        @Override
                        public void cancel() {
                            RedDotUtils.checkPermissions(getSelf(), false, null);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAppUpdate();
    }

    /**
     * 检测更新
     */
    private void checkAppUpdate() {
        // Only logged-in users trigger the check; a successful notify-status call leads to
        // UpdateHelper.checkUpdate, and a failure is ignored since showFailure is empty.
        if (!isLoggedIn()) {
            return;
        }
        PalmPlanetApi.fetchNotifyStatus().subscribe(new BaseSubscriber<BaseResponse>(getSelf()) {
            @Override
            protected void onSuccess(BaseResponse entity) {
                UpdateHelper.checkUpdate(getSelf());
            }

            @Override
            public void showFailure(BaseResponse entity) {
            }
        });
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onDestroy() {
        LocationHelper.getInstance(getSelf(), application).destroy();// 销毁定位
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at time t shows the toast and stores t; another at t+1500 exits,
            // one at t+2500 shows the toast again. Returning true consumes the key either way.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finishTopActivity();
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
