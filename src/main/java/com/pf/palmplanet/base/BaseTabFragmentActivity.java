/*
 * Activity with a bottom CommonTabLayout that swaps fragments in a container. initData builds one
 * tab entity per title from three parallel arrays and hands them to the tab layout. initViews
 * takes the support FragmentManager, listens for tab taps and selects the default tab. Each
 * selection, whether tapped or made through selectTab, calls the onPageSelected hook and then
 * showFragment. showFragment hides the visible fragment and shows or adds the one stored under the
 * tab's position.
 */
package com.pf.palmplanet.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 需要改动的地方
 * tabLayout选中到某个位置onCreate()
 * <p>
 * tabLayout默认在某页
 * selectTab(1);//跳到2页
 * <p>
 * 选中其中的页时
 * onTabSelect(int position)
 */

public abstract class BaseTabFragmentActivity extends BaseActivity implements OnTabSelectListener {
    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;
    @Bind(R.id.tabLayout)
    protected CommonTabLayout tabLayout;
    protected ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * 返回默认选中界面
     *
     * @return
     */
    protected abstract int getDefaultTab();

    protected int getContainerId() {
        return R.id.fragment_container;
    }

    protected abstract int[] getTabSelectedIcons();

    protected abstract int[] getTabUnselectedIcons();

    protected abstract String[] getTabTitles();

    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        // Looked up by tab position, so fragments must hold an entry for every position from 0 to
        // the tab count minus one.
        currentFragment = fragments.get(index);
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            // The first visit adds the fragment. Later visits only show it again, so its state is
            // kept.
            transaction.add(getContainerId(), currentFragment);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();

    }

    /**
     * Keys are zero-based tab positions, unlike the RadioGroup bases, which key by view id.
     */
    protected Map<Integer, BaseFragment> fragments = new HashMap<>();

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * @param position 返回当前的item
     */
    protected abstract void onPageSelected(int position);

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        tabLayout.setOnTabSelectListener(this);
        // The tab layout does not report this programmatic selection, so selectTab also shows the
        // default fragment.
        selectTab(getDefaultTab());
    }

    @Override
    public void initData() {
        // Titles drive the count and icons are read at the same index. For example, three titles
        // need at least three selected and three unselected icons, or the array access throws.
        for (int i = 0; i < getTabTitles().length; i++) {
            tabEntities.add(new TabLayoutEntity(getTabTitles()[i], getTabSelectedIcons()[i], getTabUnselectedIcons()[i]));
        }
        tabLayout.setTabData(tabEntities);
    }


    @Override
    public void onTabSelect(int position) {
        LogUtils.info("", "position=" + position);
        onPageSelected(position);
        showFragment(position);

    }

    /**
     * A tap on the tab that is already selected does nothing, so the visible fragment is not
     * re-shown.
     */
    @Override
    public void onTabReselect(int position) {
    }

    /**
     * setCurrentTab alone does not notify the listener here, so onTabSelect is called directly to show the
     * fragment.
     */
    public void selectTab(int position) {
        tabLayout.setCurrentTab(position);
        onTabSelect(position);
    }

    /**
     * 改字体大小
     *
     * @param position
     */
    protected void updateTabTextSize(int position) {
        // For example, with position 1 of three tabs, tab 1 gets size 16 and tabs 0 and 2 get size
        // 14.
        for (int i = 0; i < tabEntities.size(); i++) {
            if (i == position) {
                tabLayout.getTitleView(i).setTextSize(16);
            } else {
                tabLayout.getTitleView(i).setTextSize(14);
            }
        }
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
