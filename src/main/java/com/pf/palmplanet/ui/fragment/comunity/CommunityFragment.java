/*
 * Hosts the community page: a title bar with three radio tabs and a container that shows one child
 * fragment at a time. Checking a tab runs onCheckedChanged. It blocks the attention tab for
 * logged-out users, creates the tab's fragment on first use and keeps it in the fragments map,
 * restyles the tabs, and then swaps the visible child through showFragment. initViews must set up
 * the child fragment manager before the first tab is checked, because that check already runs the
 * whole path. Title-bar clicks open the info center, the search screen or a share menu.
 */
package com.pf.palmplanet.ui.fragment.comunity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.ui.activity.comunity.CommunitySearchActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.RedDotUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区
 */
public class CommunityFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Child fragments keyed by the radio button id of their tab; each one is created once and then
     * reused.
     */
    protected Map<Integer, BaseFragment> fragments = new HashMap<>();
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.rb_attention)
    RadioButton rbAttention;
    @Bind(R.id.rb_find)
    RadioButton rbFind;
    @Bind(R.id.rb_square)
    RadioButton rbSquare;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    View llTitleRight;//整条右边
    @Bind(R.id.v_info_dot)
    TextView vInfoDot;

    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;//包含三个Fragment 同时只显示其中一个

    /**
     * Id of the tab shown last, used to put the check back when the login check fails.
     */
    private int selectedId;
    private FragmentManager childFragmentManager;
    /**
     * Fragment now visible in the container; null until the first tab is shown.
     */
    private BaseFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comunity;
    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    private void showFragment(int id) {
        this.selectedId = id;

        // Hiding the old fragment and showing or adding the new one happen in one transaction, so
        // the old fragment is kept rather than removed and can be shown again when its tab comes
        // back.
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (currentFragment != null) {
            if (!currentFragment.isHidden()) {
                ft.hide(currentFragment);
            }
        }

            currentFragment = fragments.get(id);
            if (currentFragment.isAdded()) {
                ft.show(currentFragment);
            } else {
                ft.add(R.id.fragment_container, currentFragment);
            }
        ft.commit();
        // Runs the committed transaction at once instead of later, so the new fragment is in place
        // when this method returns.
        childFragmentManager.executePendingTransactions();
    }

    private void setupTabs() {
        // Assigned before the listener is set and before the first check, because checkTab
        // triggers onCheckedChanged and then showFragment, which uses this manager.
        childFragmentManager = getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        // The find tab is selected first, so its fragment is the one created and shown when the
        // page opens.
        checkTab(R.id.rb_find);
    }

    private void checkTab(int index) {
        group.check(index);
    }

    private void updateTabStyle(int checkedId) {

        // Assumes every child of the group is a RadioButton, since any other child would fail the
        // cast.
        for (int i = 0, length = group.getChildCount(); i < length; i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (checkedId == rb.getId()) {
                // The checked tab gets 22sp, bold and font_19; the others get 18sp, regular weight
                // and font_44.
                rb.setTextSize(22f);
                HomeViewHelper.setTextBold(rb, true);
                rb.setTextColor(getResources().getColor(R.color.font_19));
            } else {
                rb.setTextSize(18f);
                rb.setTextColor(getResources().getColor(R.color.font_44));
                HomeViewHelper.setTextBold(rb, false);
            }
        }
    }

    @Override
    protected void initViews() {
        setupTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.info("", "hidden=" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the badge is updated each time the page comes back to the
        // front.
        RedDotUtils.refreshMessageBadge(activity, vInfoDot);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Opening the attention tab needs a logged-in user, and checkLogin returning false reverts
        // the check.
        if (checkedId == R.id.rb_attention && !activity.checkLogin()) {
            // Checking the old id fires this listener again, which restyles and shows the tab that
            // was open before. For example, with find shown, tapping attention while logged out
            // ends with find checked and visible.
            group.check(selectedId);//回复之前选中的tab
            return;
        }

        //找不到的值是null
        if (StringUtils.isEmpty(fragments.get(checkedId))) {
            if (checkedId == R.id.rb_attention) {
                fragments.put(checkedId, new CmnityAttentionFragment());
            } else if (checkedId == R.id.rb_find) {
                fragments.put(checkedId, new CmnityFindFragment());
            } else if (checkedId == R.id.rb_square) {
                fragments.put(checkedId, new CmnitySquareFragment());
            }
        }

        updateTabStyle(checkedId);
        showFragment(checkedId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("", "isVisibleToUser=" + isVisibleToUser);
    }

    @OnClick({R.id.iv_info, R.id.iv_search, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_info:
                activity.jumpToInfoCenter();
                break;
            case R.id.iv_search:
                CommunitySearchActivity.jumpToMe(activity);
                break;
            case R.id.ll_title_right:
                PopMenu.getShareMenu(activity, llTitleRight);
                break;
        }
    }
}
