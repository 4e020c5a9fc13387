/*
 * Store list page with two tabs, followed stores and recently visited, each a FindStoreAllFragment
 * created with index 0 or 1. initData builds both fragments before initTabLayout gives them to the
 * tab bar. The tab bar shows them in container fl and opens on the tab named by the "type" extra.
 * Every resume refreshes the message dot, and the title icons open the order list or the info
 * center.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.model.hotel.TabLayoutEntity;
import com.pf.palmplanet.ui.fragment.shopmall.FindStoreAllFragment;
import com.pf.palmplanet.util.RedDotUtils;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import java.util.ArrayList;

/**
 * 商城-店铺列表页
 */
public class ShopMallStoreListActivity extends SwipeBackActivity {

    @Bind(R.id.tabLayout)
    MyCommonTabLayout tabLayout;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.iv_title_order)
    ImageView ivTitleOrder;
    @Bind(R.id.iv_title_message)
    ImageView ivTitleMessage;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.v_info_dot)
    View vInfoDot;

    private String[] tabTitles = new String[]{"我关注的", "最近访问"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mall_store_list;
    }

    @Override
    protected void initViews() {
        
    }

    @Override
    public void initData() {
        // Fragment indexes follow tabTitles, and the list must be filled before initTabLayout
        // passes it to setTabData.
        fragments.add(FindStoreAllFragment.newInstance(0));
        fragments.add(FindStoreAllFragment.newInstance(1));
        ivTitleRight.setVisibility(View.GONE);
        initTabLayout();
    }

    protected void initTabLayout() {
        ArrayList<CustomTabEntity> tabLayoutEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayoutEntities.add(new TabLayoutEntity(tabTitles[i], R.drawable.ic_launcher, R.drawable.ic_launcher));
        }
        tabLayout.setTabData(tabLayoutEntities, this, R.id.fl, fragments);
        // Without a "type" extra it opens tab 0 (followed stores); jumpToMe with type 1 opens
        // recently visited.
        tabLayout.setCurrentTab(getIntent().getIntExtra("type", 0));
        // Both callbacks are empty, so selecting or reselecting a tab runs no code in this
        // activity.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
    }

    public static void jumpToMe(BaseActivity activity, int type) {
        // When checkLogin returns false, no intent is built and the page is not opened.
        if (!activity.checkLogin()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", type);
        activity.startActivityWithAnimation(intent, ShopMallStoreListActivity.class);
    }

    @Override
    public String getTitleText() {
        return "店铺";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.more_black;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the message dot each time the page comes back to the foreground, not only when
        // it is first created.
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @OnClick({R.id.iv_title_order, R.id.iv_title_message})
    public void onViewClicked(View view) {
        // The order icon leads to the order list, and the message icon leads to the info center.
        switch (view.getId()) {
            case R.id.iv_title_order:
                jumpToOrderList();
                break;
            case R.id.iv_title_message:
                jumpToInfoCenter();
                break;
        }
    }
}
