package com.pf.palmplanet.ui.activity.person;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.rallera.cplibrary.util.StringUtils;

import com.flyco.tablayout.widget.MsgView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseTabFragmentActivity;
import com.pf.palmplanet.ui.fragment.person.InfoDynamicFragment;
import com.pf.palmplanet.ui.fragment.person.InfoMsgFragment;
import com.flyco.tablayout.utils.UnreadMsgUtils;

/**
 * 信息中心
 */
public class InfoCenterActivity extends BaseTabFragmentActivity {


    private int pageType;
    private String[] tabTitles = {"消息", "动态"};
    MsgView msgView;

    /**
     * Opens the screen on a given tab by storing the position in page_type, which becomes the
     * default tab; unlike the no-argument overload, it does not check login first.
     */
    public static void jumpToMe(BaseActivity activity, int tabPosition) {
        Intent intent = new Intent();
        intent.putExtra("page_type", tabPosition);
        activity.startActivityWithAnimation(intent, InfoCenterActivity.class);
    }

    /**
     * Returns without navigating when checkLogin fails; with no extra set, the screen opens on tab
     * 0.
     */
    public static void jumpToMe(BaseActivity activity) {
        if (!activity.checkLogin()) return;
        activity.startActivityWithAnimation(new Intent(), InfoCenterActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_center;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The badge is given a count of 1 and then hidden at once, so it starts out not shown.
        msgView = (MsgView) findViewById(R.id.tv_info_count);
        UnreadMsgUtils.show(msgView,1);
        msgView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra defaults to 0, the first tab.
        pageType = getIntent().getIntExtra("page_type", 0);

    }


    @Override
    public String getRightText() {
        return null;
    }


    @Override
    public String getTitleText() {
        return "关注";
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getDefaultTab() {
        return pageType;
    }

    @Override
    protected int[] getTabSelectedIcons() {
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher};
    }

    @Override
    protected int[] getTabUnselectedIcons() {
        return new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher};
    }

    @Override
    protected String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    protected void onPageSelected(int position) {
        // Creates a tab's fragment only when nothing is stored for that position; positions other
        // than 0 and 1 get nothing.
        if (StringUtils.isEmpty(fragments.get(position))) {
            if (position == 0) {
                fragments.put(position, new InfoMsgFragment());
            } else if (position == 1) {
                fragments.put(position, new InfoDynamicFragment());
            }
        }
    }

    @Override
    protected void updateTabTextSize(int position) {
        for (int i = 0; i < tabEntities.size(); i++) {
            if (i == position) {
                // The selected tab's title gets size 19 and all others 17, e.g. selecting tab 1
                // sets tab 0 to 17 and tab 1 to 19.
                tabLayout.getTitleView(i).setTextSize(19);
            } else {
                tabLayout.getTitleView(i).setTextSize(17);
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
        super.onTabSelect(position);
        // Runs after super so the text sizes follow the new selection.
        updateTabTextSize(position);
    }

    @OnClick({R.id.iv_title_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_right) {
            // The casts below rely on position 0 holding an InfoMsgFragment and every other
            // position an InfoDynamicFragment, matching what onPageSelected stores. A fragment
            // that is not yet created or not visible is skipped.
            int position = tabLayout.getCurrentTab();
            if (position == 0) {
                InfoMsgFragment fragment = (InfoMsgFragment) fragments.get(position);
                if (fragment != null && fragment.isVisible()) {
                    fragment.markAllRead();
                }
            } else {
                InfoDynamicFragment fragment = (InfoDynamicFragment) fragments.get(position);
                if (fragment != null && fragment.isVisible()) {
                    fragment.markAllRead();
                }
            }

        }
    }
}
