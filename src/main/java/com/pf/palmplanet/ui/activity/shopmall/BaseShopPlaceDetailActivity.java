/*
 * Drives a collapsing header for shop detail screens built on a recycler list. setupTitleBar pads
 * the title row below the status bar and registers an app bar offset listener. Each offset goes to
 * updateTitleStyle, which fades the title background in from transparent and swaps icons between a
 * light-on-image look and a dark-on-white look. Once the app bar is fully collapsed, it also shows
 * the back-to-top button and notifies the subclass through onTitleCollapsed. initData reads the
 * shop id used by search, and onResume refreshes the message badge each time the screen comes
 * back.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ScreenUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseRecyclerListActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.RedDotUtils;

public abstract class BaseShopPlaceDetailActivity extends BaseRecyclerListActivity {
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_center)
    ImageView ivTitleCenter;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_toTop)
    ImageView ivToTop;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.rl_shopCar)
    RelativeLayout rlShopCar;
    @Bind(R.id.ll_title_right)
    View llTitleRight;
    @Bind(R.id.v_info_dot)
    View vInfoDot;
    protected String shopId;

    /**
     * Last title background color computed; set in setupTitleBar and rewritten on every offset
     * change.
     */
    private int titleBgColor;


    //滑动时更新标题
    private void updateTitleStyle(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when expanded and negative while collapsing, so its absolute
        // value is the distance scrolled.
        float scrollY = Math.abs(verticalOffset * 1.0f);
        float minY = 200;
        // Up to and including 200 px, the light icons stay and the background alpha is scrollY /
        // 200, e.g. an offset of -50 gives 0.25 and -200 gives full white. Past 200 px, the dark
        // icons and the gray search style take over.
        if (scrollY > minY) {
            titleBgColor = getResources().getColor(R.color.white);
            ivTitleLeft.setImageResource(R.drawable.title_order);
            ivTitleCenter.setImageResource(R.drawable.info_black);
            ivTitleRight.setImageResource(R.drawable.more_black);
            ivTitleLeft.setBackgroundResource(R.drawable.shape_circle_transparent);
            ivTitleCenter.setBackgroundResource(R.drawable.shape_circle_transparent);
            ivTitleRight.setBackgroundResource(R.drawable.shape_circle_transparent);
            ivLeft.setImageResource(R.drawable.arrow_left_black);
            ivLeft.setBackgroundResource(R.drawable.shape_circle_transparent);
            DrawableUtil.setTextDrawable(getSelf(), getResources().getDrawable(R.drawable.search_gray), tvSearch, 5);
            tvSearch.setBackgroundResource(R.drawable.shape_bgf7_c18);
            tvSearch.setTextColor(getResources().getColor(R.color.font_a2));

        } else {
            titleBgColor = HomeViewHelper.withAlpha(getResources().getColor(R.color.white), scrollY / minY);

            ivTitleLeft.setImageResource(R.drawable.order_white);
            ivTitleCenter.setImageResource(R.drawable.home_info);
            ivTitleRight.setImageResource(R.drawable.more_white);
            ivTitleLeft.setBackgroundResource(R.drawable.shape_circle_gray);
            ivTitleCenter.setBackgroundResource(R.drawable.shape_circle_gray);
            ivTitleRight.setBackgroundResource(R.drawable.shape_circle_gray);
            ivLeft.setBackgroundResource(R.drawable.shape_circle_gray);
            ivLeft.setImageResource(R.drawable.cp_arrow_left_white);
            tvSearch.setBackgroundResource(R.drawable.shape_bg0d_c18);
            tvSearch.setTextColor(getResources().getColor(R.color.white));
            DrawableUtil.setTextDrawable(getSelf(), getResources().getDrawable(R.drawable.search_white), tvSearch, 5);
        }

        rlTitle.setBackgroundColor(titleBgColor);

        //==========处理向上滑动到屏幕
        float totalScrollRange = appBarLayout.getTotalScrollRange();

        // Full collapse is detected by exact equality between the scrolled distance and
        // getTotalScrollRange, so the button appears only at the fully collapsed offset.
        if (totalScrollRange == scrollY) {//完全折叠
            ivToTop.setVisibility(View.VISIBLE);
        } else {
            ivToTop.setVisibility(View.GONE);
        }

        if (totalScrollRange == scrollY) {//完全折叠
            // Runs on each offset callback that reports full collapse, so a subclass may receive
            // it more than once.
            onTitleCollapsed();
        }
    }

    /**
     * Subclass hook, called when the header reaches its fully collapsed position.
     */
    protected abstract void onTitleCollapsed();

    @Override
    public void initData() {
        super.initData();
        // Reads the "id" intent extra, which is null if the launching intent omitted it; this
        // value is what tv_search passes to the search screen.
        shopId = getIntent().getStringExtra("id");
        bindShopCartCount(getSelf(), rlShopCar);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置红点
        RedDotUtils.refreshMessageBadge(getSelf(), vInfoDot);
    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_center, R.id.iv_title_right, R.id.iv_toTop, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_center:
                jumpToInfoCenter();
                break;
            case R.id.iv_title_left:
                jumpToOrderList();
                break;
            case R.id.iv_title_right:
                // The popup menu is anchored to the right title icon.
                PopMenu.showFeedbackShareMenuOffset(getSelf(), ivTitleRight);
                break;
            case R.id.iv_toTop:
                // The list and the app bar scroll separately, so scrolling the recycler alone
                // would leave the header collapsed; both must be reset.
                recyclerView.scrollToPosition(0);
                appbarLayout.setExpanded(true);
                break;
            case R.id.tv_search:
                ShopStoreSearchActivity.jumpToMe(getSelf(), 1,shopId,"");
                break;
        }
    }


    /**
     * Must run after views are bound; title styling changes only through the listener registered
     * here.
     */
    public void setupTitleBar() {
        // Top padding is the status bar height plus 8 dp, keeping the title row clear of the
        // status bar.
        rlTitle.setPadding(0, ScreenUtil.getStatusBarHeight(getSelf()) + ScreenUtils2.dip2px(getSelf(), 8.0F), 0, 0);
        llTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.more_white);
        titleBgColor = getResources().getColor(R.color.transparent);
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            updateTitleStyle(appBarLayout, verticalOffset);
        });

        // Posted so it runs after the current layout pass. The casts assume the app bar's parent
        // is a CoordinatorLayout whose behavior is an AppBarLayout.Behavior.
        appbarLayout.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
                // Lets the user drag the app bar itself, not only scroll it through the list.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true; // true可滑动(默认) false禁止滑动
                    }
                });
            }
        });
    }

}
