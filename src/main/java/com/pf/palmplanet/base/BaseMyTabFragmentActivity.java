/*
 * Provides a tab-bar screen that swaps fragments in one container. initData builds one tab entry
 * per title, using the same index into both icon arrays, and initViews then selects the default
 * tab. Each selection calls the subclass's onTabChanged before switchFragment, so the subclass can
 * put the fragment for that position into fragmentMap just in time. Fragments are added once and
 * afterwards only hidden or shown, so their state survives tab switches.
 */
package com.pf.palmplanet.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMyTabFragmentActivity extends BaseActivity implements OnTabSelectListener {

    @Bind(R.id.tabLayout)
    protected MyCommonTabLayout tabLayout;

    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;
    protected ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Must hold a fragment for a position by the time switchFragment runs for it; a missing entry
     * makes currentFragment null and the isAdded call fails.
     */
    protected Map<Integer, BaseFragment> fragmentMap = new HashMap<Integer, BaseFragment>();

    protected abstract int getDefaultTab();

    protected abstract int[] getUnselectedIcons();

    protected abstract int[] getSelectedIcons();

    protected abstract String[] getTabTitles();

    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        tabLayout.setOnTabSelectListener(this);
        setCurrentTab(getDefaultTab());
    }

    @Override
    public void initData() {
        // Both icon arrays need at least as many entries as there are titles, or the indexed read
        // throws.
        for (int i = 0; i < getTabTitles().length; i++) {
            tabEntities.add(new TabLayoutEntity(getTabTitles()[i], getUnselectedIcons()[i], getSelectedIcons()[i]));
        }
        tabLayout.setTabData(tabEntities);
    }

    @Override
    public void onTabSelect(int position) {
        LogUtils.info("", "position=" + position);
        onTabChanged(position);
        switchFragment(position);
    }

    /**
     * Hides the visible fragment, then shows the target or adds it to getContainerId() on first
     * use. executePendingTransactions applies the change before the method returns. Selecting the
     * current tab again hides and re-shows the same fragment within one transaction.
     */
    public void switchFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previous = currentFragment;
        if (previous != null && !previous.isHidden()) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragmentMap.get(position);
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(getContainerId(), currentFragment);
        }

        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    protected abstract void onTabChanged(int position);

    @Override
    public void onTabReselect(int position) {
        // 重复点击不处理
    }

    /**
     * Moves the tab indicator and runs the same path as a user tap, because setting the tab
     * programmatically is not routed through onTabSelect here.
     */
    public void setCurrentTab(int position) {
        tabLayout.setCurrentTab(position);
        onTabSelect(position);
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
