/*
 * Hosts a PlaceFragment inside the fl container for a place id taken from the intent extra "id".
 * The placeId read in initData is what initViews passes to the fragment and what getTitleText
 * tests. The title chooses between two labels based on whether an id was given. The title icons
 * open the info centre, the order list or a feedback and share menu. The message dot is refreshed
 * on each resume.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.ui.fragment.shopmall.PlaceFragment;
import com.pf.palmplanet.util.RedDotUtils;

public class ShopMallPlaceListActivity extends SwipeBackActivity {


    @Bind(R.id.iv_title_message)
    ImageView ivTitleMessage;
    @Bind(R.id.iv_title_order)
    ImageView ivTitleOrder; @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    private String placeId;


  @Override

    protected int getLayoutId() {
        return R.layout.activity_shop_mall_place_list;
    }

    @Override
    public String getTitleText() {
        // A null or empty placeId selects the first title; any non-empty id selects the city
        // title.
        return StringUtils.isEmptyOrNullString(placeId)?
                "地方专馆":"城市专馆";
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

    /**
     * Stores placeId under "id", the key initData reads. Unlike the order list, this method makes
     * no login check.
     */
    public static void jumpToMe(BaseActivity activity, String placeId) {
        Intent intent = new Intent();
        intent.putExtra("id", placeId);
        activity.startActivityWithAnimation(intent, ShopMallPlaceListActivity.class);
    }

    @Override
    protected void initViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The fragment gets the same placeId, so a null id reaches it unchanged.
        fragmentTransaction.add(R.id.fl, PlaceFragment.newInstance(placeId));
        fragmentTransaction.commit();
        // Runs the commit at once rather than later, so the fragment is attached by the time
        // initViews returns.
        supportFragmentManager.executePendingTransactions();

    }

    @Override
    public void initData() {
        placeId = getIntent().getStringExtra("id");

    }
    @Override
    public void onResume() {
        super.onResume();
        // Keeps the unread-message dot current whenever the screen returns to the foreground.
        RedDotUtils.refreshMessageBadge(getSelf(),vInfoDot);
    }

    @OnClick({R.id.iv_title_message, R.id.iv_title_order, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_message:
                jumpToInfoCenter();
                break;
            case R.id.iv_title_order:
                jumpToOrderList();
                break;
            case R.id.iv_title_right:
                // The small feedback and share menu is anchored on the right title icon.
                PopMenu.showFeedbackShareMenuSmall(ShopMallPlaceListActivity.this,ivTitleRight);
                break;
        }
    }
}
