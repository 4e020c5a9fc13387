/*
 * Fragment that switches between child fragments as the user picks buttons in a RadioGroup.
 * initData takes the child fragment manager, listens to the group and checks the default id. That
 * check fires onCheckedChanged, which calls the onRadioSelected hook and then showFragment.
 * showFragment hides the visible child and shows the fragment stored under the checked button's
 * id, adding it on first use.
 */
package com.pf.palmplanet.base;

import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import cn.rallera.cplibrary.util.LogUtils;

import com.pf.palmplanet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要改动的地方
 * getDefaultCheckedId()
 * onRadioSelected(checkedId);
 */

public abstract class BaseRadioFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;
    @Bind(R.id.group)
    protected RadioGroup group;

    /**
     * Keyed by RadioButton view id, not by position. Every id that can be checked needs an entry
     * before initData runs.
     */
    protected Map<Integer, BaseFragment> fragments = new HashMap<>();


    /**
     * 默认定位
     *
     * @return
     */
    protected abstract int getDefaultCheckedId();

    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Skips hide when the current child is already hidden.
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragments.get(index);
        // Adds a child only the first time. Afterwards it is just shown again, so its state
        // survives switching.
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(getContainerId(), currentFragment);
        }
        transaction.commit();
        // Runs the commit immediately, so the child is attached before this method returns.
        fragmentManager.executePendingTransactions();

    }

    protected int getContainerId() {
        return R.id.fragment_container;
    }


    @Override
    public void initData() {
        fragmentManager = getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        // If the default id differs from the current check, RadioGroup calls onCheckedChanged, and
        // that shows the first child fragment.
        group.check(getDefaultCheckedId());
    }


    /**
     * @param checkedId 返回button的id
     */
    protected abstract void onRadioSelected(int checkedId);

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The subclass hook runs before the fragment switch.
        onRadioSelected(checkedId);
        showFragment(checkedId);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.info("", "hidden=" + hidden);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("", "isVisibleToUser=" + isVisibleToUser);


    }

}
