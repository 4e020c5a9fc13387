/*
 * Activity version of the RadioGroup fragment switcher. It uses the activity's support
 * FragmentManager and does its setup in initViews rather than initData, which is left empty here.
 * Checking the default id fires onCheckedChanged, which calls onRadioSelected and then shows or
 * adds the fragment stored under the checked button's id, hiding the previous one.
 */
package com.pf.palmplanet.base;

import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.pf.palmplanet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要改动的地方
 * <p>
 * onRadioSelected(checkedId);
 * <p>
 * getDefaultCheckedId();
 */

public abstract class BaseRadioFragmentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;
    @Bind(R.id.group)
    protected RadioGroup group;

    /**
     * Keyed by RadioButton view id. Every id that can be checked needs an entry before initViews
     * runs.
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
        if (currentFragment != null && !currentFragment.isHidden()) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragments.get(index);
        // The first selection adds the fragment to the container. Later selections only show it,
        // so it keeps its state.
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(getContainerId(), currentFragment);
        }
        transaction.commit();
        // Applies the transaction at once instead of waiting for the next main-thread pass.
        fragmentManager.executePendingTransactions();

    }

    protected int getContainerId() {
        return R.id.fragment_container;
    }


    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        group.setOnCheckedChangeListener(this);
        // Only a change of checked id notifies the listener, so the default must differ from any
        // id already checked in the layout for the first fragment to appear.
        group.check(getDefaultCheckedId());
    }


    /**
     * @param checkedId 返回button的id
     */
    protected abstract void onRadioSelected(int checkedId);

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onRadioSelected(checkedId);
        showFragment(checkedId);

    }


    @Override
    public String getRightText() {
        return null;
    }


}
