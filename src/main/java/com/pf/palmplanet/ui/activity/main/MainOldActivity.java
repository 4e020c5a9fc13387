/*
 * Hosts five bottom tabs, home, mall, customization, community and me, creating each tab's
 * fragment the first time its slot in fragmentMap is empty. The first tab's entity is restyled on
 * every selection: tab 0 follows isTopMode through updateTabStyle, other tabs reset it to the home
 * title and a 20 by 20 icon. Reselecting home while its icon is home_top scrolls the visible home
 * sub-page to the top, the me tab requires login, an event bus message switches tabs, and back
 * must be pressed twice within two seconds to exit.
 */
package com.pf.palmplanet.ui.activity.main;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.rallera.cplibrary.util.LocationChecker;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseMyTabFragmentActivity;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.ui.fragment.CustomizationFragment;
import com.pf.palmplanet.ui.fragment.PersonFragment;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.ui.fragment.comunity.CommunityFragment;
import com.pf.palmplanet.ui.fragment.destination.DestinationFragment;
import com.pf.palmplanet.ui.fragment.home.GlobeFragment;
import com.pf.palmplanet.ui.fragment.home.HomeFragment;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.util.location.LocationHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainOldActivity extends BaseMyTabFragmentActivity {

    private String[] tabTitles = {"首页", "商城", "定制", "社区", "我的"};
    private int[] normalIcons = {R.drawable.hat_gray, R.drawable.shop_gray, R.drawable.make_gray
            , R.drawable.cmty_gray, R.drawable.mine_gray};
    private int[] selectedIcons = {R.drawable.hat_blue, R.drawable.shop_blue, R.drawable.make_blue
            , R.drawable.cmty_blue, R.drawable.mine_blue};

    private HomeFragment homeFragment;
    /**
     * Last tab switched to, restored when the me tab is refused for lack of login.
     */
    private int selectedTab;
    TabLayoutEntity tabEntity;
    /**
     * Nothing in this class assigns isTopMode, so it keeps its default false unless set from
     * elsewhere in the package.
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
        tabEntity = (TabLayoutEntity) tabEntities.get(0);
    }

    @Override
    protected void onTabChanged(int index) {
        // Fragments are built only for an empty slot, so each tab keeps its fragment; homeFragment
        // is also kept for onTabReselect.
        if (StringUtils.isEmpty(fragmentMap.get(index))) {
            if (index == 0) {// 主页
                homeFragment = new HomeFragment();
                fragmentMap.put(index, homeFragment);
            } else if (index == 1) {//商城
                fragmentMap.put(index, new ShopMallFragment());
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
        // Uses homeFragment set by onTabChanged; the destination page is scrolled when visible,
        // otherwise the globe page if visible.
        if (position == 0 && tabEntity.getTabSelectedIcon() == R.drawable.home_top) {
            DestinationFragment destinationFragment = homeFragment.getDestinationFragment();
            GlobeFragment globeFragment = homeFragment.getGlobeFragment();
            if (destinationFragment != null && !destinationFragment.isHidden()) {
                destinationFragment.scrollToTop();
            } else if (globeFragment != null && !globeFragment.isHidden()) {
                globeFragment.scrollToTop();
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Without login the bar goes back to selectedTab and super is skipped, so the fragment
        // does not change.
        if (position == 4 && !checkLogin()) {
            tabLayout.setCurrentTab(selectedTab);
            return;
        }
        super.onTabSelect(position);
        if (position == 0) {
            updateTabStyle();
        } else {
            tabEntity.setTitle(tabTitles[0]);
            tabLayout.setFirstTabIcon(false, 20, 20);
            tabLayout.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(IntPair event) {
        // Only the first value of the pair, the tab index, is used.
        setCurrentTab(event.getFirst());
    }

    private void updateTabStyle() {
        // Top mode shows a 35 by 35 icon with no title; otherwise the home title and a 20 by 20
        // icon.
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
        // After permissions are granted, a disabled location service prompts the user, and either
        // answer leads to one more permission check with no callback.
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

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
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
            // A second press within 2000 ms of the toast exits; a later one shows the toast again
            // and restarts the window. The key is consumed in both cases.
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
