/*
 * Runs the mall screen: a radio group switches between a home child and a find child shown inside
 * the FrameLayout fl, under a title bar whose look follows both the chosen tab and how far the
 * active child has scrolled. Each child is created the first time its tab is checked, kept in
 * fragmentMap under its radio button id, and afterwards hidden or shown rather than recreated. The
 * children call updateTitleByScroll or updateToTopVisibility with their scroll distance.
 * updateTitleByScroll clamps against limits that initDimens (run from initViews) must already have
 * filled. Clicks bound by the ViewBinder arrive in onViewClicked.
 */
package com.pf.palmplanet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.base.BaseFragment;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallSearchActivity;
import com.pf.palmplanet.ui.fragment.shopmall.ShopFindFragment;
import com.pf.palmplanet.ui.fragment.shopmall.ShopHomeFragment;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.RedDotUtils;

import java.util.HashMap;
import java.util.Map;

//商城fragment
public class ShopMallFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.fl)
    FrameLayout       fl;
    @Bind(R.id.tv_search)
    TextView          tvSearch;
    @Bind(R.id.rl_shopCar)
    RelativeLayout    rlShopCar;
    @Bind(R.id.rl_home_title)
    RelativeLayout    rlHomeTitle;
    @Bind(R.id.ll_home_bottom)
    LinearLayout      llHomBottom;
    @Bind(R.id.iv_toTop)
    ImageView         ivToTop;
    @Bind(R.id.rb_shop)
    RadioButton       rbShop;
    @Bind(R.id.rb_find)
    RadioButton       rbFind;
    @Bind(R.id.group)
    RadioGroup        group;
    @Bind(R.id.tv_search_find)
    TextView          tvSearchFind;
    @Bind(R.id.rl_top_title)
    RelativeLayout    rlTopTitle;
    @Bind(R.id.iv_title_left)
    ImageView         ivTitleLeft;
    @Bind(R.id.iv_title_center)
    ImageView         ivTitleCenter;
    @Bind(R.id.iv_title_right)
    ImageView         ivTitleRight;
    @Bind(R.id.v_info_dot)
    TextView          vInfoDot;
    /**
     * These fields point to the same objects as the map entries, so scroll calls can reach the
     * concrete child types. Each stays null until its tab has been checked once.
     */
    ShopHomeFragment homeFragment;
    ShopFindFragment findFragment;
    /**
     * Keys are the RadioButton ids rb_shop and rb_find. An entry is written once and never
     * removed, so each child fragment instance is reused for the life of this fragment.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();
    //管理类
    private FragmentManager fragmentManager;
    //当前Fragment
    private BaseFragment    currentFragment;
    //搜索框初始的宽度
    private float searchFullWidth;
    //搜索框最小的宽度
    private float minSearchWidth;
    //最小的topMargin px
    private float minTopMargin;
    //最大的topMargin px
    private float maxTopMargin;
    /**
     * This is the search box's own params object, changed in place on each scroll and passed back
     * to setLayoutParams so the new size and margins take effect.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_mall;
    }

    @Override
    public void initData() {
        // The child manager and the listener must be set before group.check, because that check
        // leads into onCheckedChanged and then switchFragment, which uses fragmentManager.
        fragmentManager = getChildFragmentManager();
        group.setOnCheckedChangeListener(this);
        group.check(R.id.rb_shop);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected BaseFragment getBindingTarget() {
        return this;
    }

    @Override
    protected void initViews() {
        // The top padding is the status bar height plus 5dp, so the title content sits below the
        // status bar.
        rlHomeTitle.setPadding(0, ScreenUtil.getStatusBarHeight(activity) + ScreenUtils2.dip2px(activity, 5), 0, 0);
        initDimens();
    }

    /**
     * 选中类别Tab
     *
     * @param checkId tab的id标识，为RadioButton的id
     */
    public void checkTab(int checkId) {
        // This follows the same listener path as a user tap, so the target child is created on
        // first use or scrolled to its top.
        group.check(checkId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_shop:
                // The first time this tab is checked, a child is created and stored. On every
                // later switch back, the stored one is scrolled to its top instead.
                if (StringUtils.isEmpty(fragmentMap.get(checkedId))) {
                    homeFragment = new ShopHomeFragment(this);
                    fragmentMap.put(checkedId, homeFragment);
                }else {
                    homeFragment.scrollToTop();
                }
                // The shop tab gets the light theme with the cart shown. The find tab below gets
                // the dark theme with the cart hidden.
                applyTitleTheme(true);
                rlShopCar.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_find:
                if (StringUtils.isEmpty(fragmentMap.get(checkedId))) {
                    findFragment = new ShopFindFragment(this);
                    fragmentMap.put(checkedId, findFragment);
                }else {
                    findFragment.scrollToTop();
                }
                applyTitleTheme(false);
                rlShopCar.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // This runs after the map holds an entry for the checked id, which switchFragment reads.
        switchFragment(checkedId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.info("", "hidden=" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count and the message badge are refreshed on every resume, so changes made on
        // other screens show up when the user returns.
        activity.bindShopCartCount(activity, rlShopCar);
        RedDotUtils.refreshMessageBadge(this.activity, vInfoDot);
    }

    @OnClick({R.id.iv_toTop, R.id.iv_title_left, R.id.iv_title_center, R.id.iv_title_right, R.id.tv_search, R
            .id.tv_search_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_find:
            case R.id.tv_search:
                ShopMallSearchActivity.jumpToMe(activity);
                break;
            case R.id.iv_toTop:
                // Any checked tab other than rb_shop sends the scroll to findFragment.
                if (group.getCheckedRadioButtonId() == R.id.rb_shop) {
                    homeFragment.scrollToTop();
                    break;
                }
                findFragment.scrollToTop();
                break;
            case R.id.iv_title_left:
                activity.jumpToOrderList();
                break;
            case R.id.iv_title_center:
                activity.jumpToInfoCenter();
                break;
            case R.id.iv_title_right:
                PopMenu.showFeedbackShareMenu(activity, ivTitleRight);
                break;
            default:
                break;
        }
    }

    /**
     * 根据滑动的距离动态变化title的高度和搜索框的宽度
     *
     * @param scrollY 滑动的距离
     */
    public void updateTitleByScroll(float scrollY, View view) {
        // Example with 1dp = 3px and a 1080px screen: scrollY 100 gives searchXY 65, so the width
        // drops from 990 to 730 and the margin from 183 to 157. The width reaches its 291px floor
        // near scrollY 269, and the margin reaches its 36px floor near scrollY 565.
        float searchXY = scrollY * 0.65f;
        float searchTempWidth = searchFullWidth - searchXY * 4;//宽度不断缩小
        float searchTopMargin = maxTopMargin - searchXY * 0.4f;//margin不断变小
        // The solid white background and grey search shape replace the transparent look once the
        // scroll passes 50px.
        if (scrollY > 50) {
            rlHomeTitle.setBackgroundColor(getResources().getColor(R.color.white));
            tvSearch.setBackgroundResource(R.drawable.shape_bgf7_c18);
        }else {
            rlHomeTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvSearch.setBackgroundResource(R.drawable.shape_bgwhite_c18);
        }
        //显示回到顶部的按钮
        if (scrollY >= view.getTop() + ScreenUtils2.dip2px(activity, 52) - ScreenUtils2.dip2px(activity, 19)) {
            ivToTop.setVisibility(View.VISIBLE);
        }else {
            ivToTop.setVisibility(View.GONE);
        }

        // Only the lower bounds are enforced here. A negative scrollY can push the width above
        // searchFullWidth, and the margin above its maximum until the cap applied when it is
        // assigned.
        if (searchTempWidth < minSearchWidth) {
            searchTempWidth = minSearchWidth;
        }
        if (searchTopMargin < minTopMargin) {
            searchTopMargin = minTopMargin;
        }

        //设置渐变
        if (searchTempWidth <= minSearchWidth) {
            rbShop.setTextColor(getResources().getColor(R.color.font_19));
            rbFind.setTextColor(getResources().getColor(R.color.font_19));
            ivTitleLeft.setImageResource(R.drawable.title_order);
            ivTitleCenter.setImageResource(R.drawable.info_black);
            ivTitleRight.setImageResource(R.drawable.more_black);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_orange, rbShop, 2);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_orange, rbFind, 2);
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.search_gray), tvSearch, 5);
        }else {
            rbShop.setTextColor(getResources().getColor(R.color.white));
            rbFind.setTextColor(getResources().getColor(R.color.white));
            ivTitleLeft.setImageResource(R.drawable.order_white);
            ivTitleCenter.setImageResource(R.drawable.home_info);
            ivTitleRight.setImageResource(R.drawable.more_white);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_white, rbShop, 2);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_white, rbFind, 2);
            DrawableUtil.setTextDrawable(activity, activity.getResources().getDrawable(R.drawable.search_orange), tvSearch, 5);
        }
        //渐变title的背景
        float titleBg = ((searchTopMargin == minTopMargin) ? 0 : searchTopMargin) * 255 / maxTopMargin;
        rlHomeTitle.getBackground().setAlpha(255 - (int) titleBg);
        // The margin is capped at maxTopMargin here, so a negative scrollY cannot push the search
        // box further down.
        searchLayoutParams.topMargin = (int) (searchTopMargin > maxTopMargin ? maxTopMargin : searchTopMargin);
        searchLayoutParams.leftMargin = ScreenUtils2.dip2px(activity, 20);
        searchLayoutParams.width = (int) searchTempWidth;
        tvSearch.setLayoutParams(searchLayoutParams);
        // With the margin at its minimum the title is fixed at 88dp. Otherwise it wraps its
        // content, and WRAP_CONTENT skips the dp conversion in setTitleHeight.
        setTitleHeight(searchLayoutParams.topMargin == minTopMargin ? 88 : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 根据滑动的距离动态变化回顶部按钮的显示
     *
     * @param scrollY 滑动的距离
     */
    public void updateToTopVisibility(float scrollY, View view) {
        // This uses the same threshold as updateTitleByScroll but leaves the title alone.
        if (scrollY >= view.getTop() + ScreenUtils2.dip2px(activity, 52) - ScreenUtils2.dip2px(activity, 19)) {
            ivToTop.setVisibility(View.VISIBLE);
        }else {
            ivToTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.info("", "isVisibleToUser=" + isVisibleToUser);
    }

    //------------------- private method -------------------

    private void switchFragment(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only a visible current fragment is hidden. currentFragment is null before the first
        // switch.
        if (currentFragment != null && !currentFragment.isHidden())
        {
            transaction.hide(currentFragment);//将当前Fragment隐藏
        }

        // The map must already hold an entry for id, since it is dereferenced on the next line.
        currentFragment = fragmentMap.get(id);
        if (currentFragment.isAdded()) {
            transaction.show(currentFragment);
        }else {
            transaction.add(R.id.fl, currentFragment);
        }

        transaction.commit();
        // Running pending work right away makes isAdded accurate on the next switch, so a child is
        // not added to fl twice.
        fragmentManager.executePendingTransactions();
    }

    private void initDimens() {
        //获取搜索框的params
        searchLayoutParams = (ViewGroup.MarginLayoutParams) tvSearch.getLayoutParams();
        minTopMargin = ScreenUtils2.dip2px(activity, 12);
        maxTopMargin = ScreenUtils2.dip2px(activity, 61);
        // The search box is screen width minus 30dp when expanded, and screen width minus 263dp
        // when shrunk.
        searchFullWidth = ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 30);
        minSearchWidth = ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dip2px(activity, 138) - ScreenUtils2.dip2px(activity, 125);
        ScreenUtils2.dip2px(activity, 11.5f);
    }

    private void applyTitleTheme(boolean wiliteTheme) {
        // The checked tab gets 22sp bold text and the other 18sp normal. true gives white text and
        // icons on a transparent title with tv_search shown; false gives dark text and icons on
        // white with tv_search_find shown.
        if (wiliteTheme) {
            rlHomeTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvSearch.setVisibility(View.VISIBLE);
            tvSearchFind.setVisibility(View.GONE);
            rbShop.setTextSize(22);
            HomeViewHelper.setTextBold(rbShop, true);
            rbShop.setTextColor(getResources().getColor(R.color.white));
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_white, rbShop, 2);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_white, rbFind, 2);
            rbFind.setTextSize(18);
            HomeViewHelper.setTextBold(rbFind, false);
            rbFind.setTextColor(getResources().getColor(R.color.white));
            ivTitleLeft.setImageResource(R.drawable.order_white);
            ivTitleCenter.setImageResource(R.drawable.home_info);
            ivTitleRight.setImageResource(R.drawable.more_white);
        }else {
            rlHomeTitle.setBackgroundColor(getResources().getColor(R.color.white));
            tvSearch.setVisibility(View.GONE);
            tvSearchFind.setVisibility(View.VISIBLE);
            rbShop.setTextSize(18);
            rbFind.setTextSize(22);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_orange, rbShop, 2);
            HomeViewHelper.setBottomDrawable(activity, R.drawable.select_line_orange, rbFind, 2);
            HomeViewHelper.setTextBold(rbShop, false);
            HomeViewHelper.setTextBold(rbFind, true);
            rbShop.setTextColor(getResources().getColor(R.color.font_19));
            rbFind.setTextColor(getResources().getColor(R.color.font_19));
            ivTitleLeft.setImageResource(R.drawable.title_order);
            ivTitleCenter.setImageResource(R.drawable.info_black);
            ivTitleRight.setImageResource(R.drawable.more_black);
        }
    }

    /**
     * 设置title的高度
     *
     * @param height dp，负值时按原值使用
     */
    private void setTitleHeight(int height) {
        // Negative values such as WRAP_CONTENT or MATCH_PARENT skip the dp conversion and are used
        // as layout constants.
        if (height >= 0) {
            height = ScreenUtils2.dip2px(activity, (float) height);
        }
        // These are fresh params: the width fills the parent and only the height comes from the
        // argument.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rlHomeTitle.setLayoutParams(layoutParams);
    }
}
