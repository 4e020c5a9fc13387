/*
 * Provides the shared base for the app's screens: onCreate runs init, then the subclass's
 * initData, then initViews, then initTitleBar. init sets up orientation, EventBus, the activity
 * stack and layout, and title bar, status bar and scroll-to-top helpers depend on the view ids
 * that layout provides. A login gate (checkLogin, backed by the stored access token) fronts every
 * routed jump, and jump dispatches on a type string to a mini-program, a web view, an activity
 * looked up by class name, a modal or a toast. The shop-cart badge and click handler share one
 * cached cart bean, which is refreshed from the network.
 */
package com.pf.palmplanet.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.util.AppManager;
import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtil;
import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.system.KeyboardUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.model.shopmall.ShopCartUrlBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.hotel.HotelWebviewActivity;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.person.InfoCenterActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallOrderListActivity;
import com.pf.palmplanet.util.HomeViewHelper;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.StatusBarUtil;
import cn.rallera.cplibrary.util.ToastUtils;
import com.pf.palmplanet.util.UpdateHelper;
import com.pf.palmplanet.util.UrlRouter;
import com.pf.palmplanet.util.chat.MediaWebViewActivity;
import com.pf.palmplanet.util.helper.UniMpStarter;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    protected BaseApplication application;
    /**
     * Cart bean cached from the last successful getShopCartUrl call. bindShopCartCount clears it,
     * and while it is set a cart click jumps straight away without another request.
     */
    private ShopCartUrlBean.DataBean.ShopCartBean shopCart;

    /**
     * An iconId or color of 0 selects the default search icon or hint colour. The call does
     * nothing when the layout has no et_search view.
     */
    protected void setSearchHint(CharSequence charSequence, int iconId, int color) {
        EditText editText = getSelf().findViewById(R.id.et_search);
        if (editText != null) {
            DrawableUtil.setTextDrawable(getSelf(), getResources().getDrawable(iconId == 0 ? R.drawable.search_gray : iconId), editText, 5);
            editText.setHintTextColor(getResources().getColor(color == 0 ? R.color.et_hint : color));
            editText.setHint(charSequence);
        }
    }

    /**
     * Hides the clicked view and opens the bounce menu anchored on it at the given gravity. The v
     * argument is not used.
     */
    private void hideViewAndOpenOnClick(View target, int gravity, View v) {
        target.setVisibility(View.INVISIBLE);
        PopupHelper.showBounceMenu(getSelf(), target, gravity);
    }

    /**
     * Turns a numeric count into badge text: "150" gives "99+", "7" gives "7", and "0", null or ""
     * give "", which callers treat as "hide the badge". A non-integer string makes Integer.valueOf
     * throw NumberFormatException, and a negative value such as "-2" comes back unchanged.
     */
    public static String formatCount(String string) {
        if (StringUtils.isEmptyOrNullString(string)) {
            return "";
        } else {
            int count = Integer.valueOf(string);
            if (count > 99) {
                return "99+";
            }
            if (count == 0) {
                return "";
            }
            else {
                return String.valueOf(count);
            }
        }
    }

    /**
     * Finishes through exitActivity first and then hides the soft keyboard for this activity.
     */
    private void onBackClick(View view) {
        exitActivity();
        KeyboardUtils.hideKeyboard(getSelf());
    }

    /**
     * Sends the user to the login screen and stops when not logged in. Otherwise it uses the
     * cached cart when present, or fetches it, refreshes the badge and then jumps as type MP.
     */
    private void onShopCartClick(BaseActivity activity, final TextView textView, View view) {
        if (!activity.checkLogin()) {
            return;
        }
        if (this.shopCart != null) {
            jump(activity, "MP", this.shopCart.getJumpUrl(), this.shopCart.getUuuid());
        } else {
            PalmPlanetApi.getShopCartUrl().subscribe(new BaseSubscriber<ShopCartUrlBean>(getSelf()) {
                @Override
                protected void onSuccess(ShopCartUrlBean shopCartUrlBean) {

                    // Caching here means later clicks skip the request until bindShopCartCount
                    // clears the cache again.
                    BaseActivity.this.shopCart = shopCartUrlBean.getData().getShopCart();

                    if (textView != null) {
                        String count = BaseActivity.formatCount(BaseActivity.this.shopCart.getCount());
                        textView.setText(count);
                        textView.setVisibility(StringUtils.isEmptyOrNullString(count) ? View.GONE : View.VISIBLE);
                    }

                    jump(activity, "MP", BaseActivity.this.shopCart.getJumpUrl(), BaseActivity.this.shopCart.getUuuid());
                }
            });
        }
    }

    /**
     * Same as the five-argument form with an empty display name.
     */
    public static void jump(BaseActivity activity, final String jumpType, String jumpUrl, String uuuid) {
        jump(activity, jumpType, "", jumpUrl, uuuid);
    }

    /**
     * Routes by jumpType once jumpUrl is non-empty and the user is logged in; otherwise checkLogin
     * has already opened the login screen. MODAL acts only for one exact URL string, COMING uses
     * jumpUrl as the toast text, MP needs a non-empty uuuid, H5 picks the hotel web view when the
     * URL contains "elong", and APP treats jumpUrl as a routed class name. Any other type does
     * nothing.
     */
    public static void jump(BaseActivity activity, String jumpType, String jumpUrlName, String jumpUrl, String uuuid) {
        if (StringUtils.isEmptyOrNullString(jumpUrl)) {
            return;
        }
        if (activity.checkLogin()) {
            LogUtils.info("", "type=" + jumpType + ",jumpUrl=" + jumpUrl + ",uuid=" + uuuid);
            if ("MODAL".equals(jumpType)) {
                if ("com.pf.palmplanet.util.ActivityUtils#newPeopleActivity".equals(jumpUrl)) {
                    UpdateHelper.showModal(activity);
                }
            } else if ("COMING".equals(jumpType)) {
                activity.showToast(jumpUrl);
            } else if ("MP".equals(jumpType)) {//小程序内嵌页面跳转规则
                if (!activity.checkLogin()) {
                    return;
                }
                if (!StringUtils.isEmptyOrNullString(uuuid)) {
                    UniMpStarter.openWithStorageCheck(activity, uuuid, jumpUrl);
                }
            } else if ("H5".equals(jumpType)) {//内嵌H5页面跳转规则 value是H5的URL地址
                if (jumpUrl.contains("elong")) {
                    HotelWebviewActivity.jumpToMe(activity, jumpUrlName, jumpUrl);
                } else {
                    MediaWebViewActivity.jumpToMe(activity, jumpUrlName, jumpUrl);
                }
            } else if ("APP".equals(jumpType)) {//APP内页面跳转规则 value是页面对应类名
                activity.jumpToActivityByName(jumpUrl);
            }
        }
    }

    /**
     * True only for MP, H5 and APP. MODAL and COMING return false even though jump handles them.
     */
    public static boolean isComJump(String type) {
        if (Arrays.asList("MP", "H5", "APP").contains(type)) {
            return true;
        }
        return false;
    }

    public void setClickHideListener(View view, final int gravity) {
        view.setOnClickListener(v -> hideViewAndOpenOnClick(view, gravity, v));
    }

    /**
     * Adds an image to the bottom-right corner of container, 15dp from the right and 50dp from the
     * bottom, that scrolls recyclerView back to item 0. It starts invisible and is re-evaluated
     * only when the scroll state changes, not on every scrolled pixel.
     */
    public ImageView addGoToTopButton(FrameLayout container, RecyclerView recyclerView) {
        final ImageView image = new ImageView(getSelf());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, ScreenUtils2.dip2px(getSelf(), 15), ScreenUtils2.dip2px(getSelf(), 50));
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        image.setLayoutParams(params1);
        image.setImageResource(R.drawable.go_to_top);
        container.addView(image);

        image.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            // The button hides at once, because scrollToPosition jumps without a scroll-state
            // change that would reach the listener below.
            image.setVisibility(View.INVISIBLE);
        });

        image.setVisibility(View.INVISIBLE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (HomeViewHelper.findFirstVisibleItemPosition(layoutManager) == 0) {//不显示回到顶部
                    image.setVisibility(View.INVISIBLE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }
            }
        });

        return image;
    }

    /**
     * Each title-bar view is optional and is skipped when the layout lacks its id. It runs last in
     * onCreate, so it reads the subclass overrides after initData and initViews.
     */
    protected void initTitleBar() {
        ViewGroup contentView = getSelf().findViewById(R.id.rl_title);
        if (isTitleTransparent() && contentView != null) {//透明标题栏
            contentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        //左侧返回按钮
        LinearLayout llTitleLeft = (LinearLayout) getSelf().findViewById(R.id.ll_title_back);//返回按钮
        ImageView backImageView = (ImageView) getSelf().findViewById(R.id.iv_title_left);
        if (llTitleLeft != null) {
            if (isTitleLeftVisible()) {//返回按钮显示/隐藏
                llTitleLeft.setVisibility(View.VISIBLE);
                // Only a positive resource id replaces the back icon; the default -1 keeps the
                // layout's own image. iv_title_left must exist whenever ll_title_back exists and a
                // custom icon is given.
                if (getLeftIconRes() > 0) {
                    backImageView.setBackground(getResources().getDrawable(getLeftIconRes()));
                }
                llTitleLeft.setOnClickListener(v -> onBackClick(v));
            } else {
                llTitleLeft.setVisibility(View.GONE);
            }
        }

        //中间文字
        TextView titleTextView = (TextView) getSelf().findViewById(R.id.tv_title);//标题
        // An empty title leaves the text already set in the layout.
        if (titleTextView != null && !StringUtils.isEmptyOrNullString(getTitleText())) {//标题为空不设置
            titleTextView.setText(getTitleText());
        }
        //右侧文字
        TextView rightTextView = (TextView) getSelf().findViewById(R.id.tv_right);//右侧文字
        if (rightTextView != null && !StringUtils.isEmptyOrNullString(getRightText())) {//右侧文字为空不显示
            rightTextView.setText(getRightText());
            rightTextView.setVisibility(View.VISIBLE);
        } else if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }

        //右侧图标
        View transOpaque = getSelf().findViewById(R.id.ll_title_right);//右侧图标
        ImageView rightImageView = (ImageView) getSelf().findViewById(R.id.iv_title_right);
        if (transOpaque != null) {
            // The right icon area is shown only for a positive resource id, so the default -1
            // hides it.
            if (getRightIconRes() > 0) {
                transOpaque.setVisibility(View.VISIBLE);
                rightImageView.setImageDrawable(getResources().getDrawable(getRightIconRes()));
            } else {
                transOpaque.setVisibility(View.GONE);
            }
        }

        View view = getSelf().findViewById(R.id.view_line);
        if (view != null)
            if (isLineVisible()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);

            }
    }

    /**
     * The button is shown only once the first visible position is past visibleItem. With
     * visibleItem 3, position 3 keeps it GONE and position 4 shows it. A negative visibleItem
     * leaves goToTop untouched and binds nothing.
     */
    public void bindScrollToTop(View goToTop, RecyclerView recyclerView, int visibleItem) {
        if (visibleItem < 0) {
            return;
        }
        if (goToTop != null) {
            goToTop.setVisibility(View.GONE);

            goToTop.setOnClickListener(v -> {
                recyclerView.scrollToPosition(0);

                goToTop.setVisibility(View.GONE);
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (HomeViewHelper.findFirstVisibleItemPosition(layoutManager) <= visibleItem) {//不显示回到顶部
                        goToTop.setVisibility(View.GONE);
                    } else {
                        goToTop.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Every helper here uses this as its Context and view root, so subclasses must return
     * themselves.
     */
    protected abstract BaseActivity getSelf();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public abstract void initData();

    /**
     * A value of 0 or less means the layout's icon is kept.
     */
    protected int getLeftIconRes() {
        return -1;
    }

    protected int getRightIconRes() {
        return -1;
    }

    public abstract String getRightText();

    public abstract String getTitleText();

    public BaseApplication getApp() {
        return application;
    }

    /**
     * Hides the badge and clears the cached cart before any request, so a stale count is never
     * shown. When logged out it returns before attaching the click listener, so the view gets no
     * cart click handler from this call. A click that arrives before the response lands finds no
     * cache and makes its own request.
     */
    public void bindShopCartCount(BaseActivity activity, View shopCart) {
        if (shopCart != null) {
            final TextView textView = shopCart.findViewById(R.id.tv_num_car_goods);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            this.shopCart = null;
            if (!activity.isLoggedIn()) {
                return;
            }
            PalmPlanetApi.getShopCartUrl().subscribe(new BaseSubscriber<ShopCartUrlBean>(getSelf()) {
                @Override
                protected void onSuccess(ShopCartUrlBean shopCartUrlBean) {
                    BaseActivity.this.shopCart = shopCartUrlBean.getData().getShopCart();

                    if (textView != null) {
                        String count = BaseActivity.formatCount(BaseActivity.this.shopCart.getCount());
                        textView.setText(count);
                        textView.setVisibility(StringUtils.isEmptyOrNullString(count) ? View.GONE : View.VISIBLE);
                    }
                }
            });
            shopCart.setOnClickListener(v -> onShopCartClick(activity, textView, v));
        }
    }

    /**
     * setContentView must come before initStatusBar and ButterKnife.bind, because both look up
     * views in the inflated layout. The EventBus registration here is paired with the unregister
     * call in onDestroy.
     */
    protected void init() {
        ScreenUtils2.setPortrait(getSelf());
        EventBus.getDefault().register(this);
        application = (BaseApplication) getApplication();
        AppManager.getInstance().addActivity(getSelf());
        setContentView(getLayoutId());
        initStatusBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(getSelf());
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    protected void initStatusBar() {
        if (isTranslucentStatus()) {//透明状态栏
            StatusBarUtil.setTranslucentStatus(getSelf());
            StatusBarUtil.setTransparentStatus(getSelf());
            // Padding the root by the status-bar height keeps content from drawing under the now
            // transparent status bar.
            ViewGroup parentRoot = getSelf().findViewById(R.id.root);
            if (parentRoot != null) {//状态栏空出来
                parentRoot.setPadding(0, ScreenUtil.getStatusBarHeight(getSelf()), 0, 0);
            }
        } else {//非透明状态栏
            StatusBarUtil.setLightStatus(getSelf());
            ScreenUtil.setStatusBarColor(getSelf(), R.color.white);
        }
    }

    protected boolean isTranslucentStatus() {
        return false;
    }

    public void showToast(String text) {
        ToastUtils.show(getSelf(), text);
    }


    /**
     * Order matters: initData runs before initViews, so subclasses such as the tab activity fill
     * their data before the views use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        initData();
        initViews();
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testEventBus(String s) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitActivity, which finishes through AppManager and plays the
        // back animation. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void finishTopActivity() {
        AppManager.getInstance().finishActivity();
    }

    public void exitActivity() {
        AppManager.getInstance().finishActivity();

        animateBackTransition();
    }

    /**
     * On false it has already started LoginActivity with the CODE login type, so callers only need
     * to return.
     */
    public boolean checkLogin() {
        if (!isLoggedIn()) {
            LoginActivity.jumpToMe(getSelf(), LoginActivity.LoginType.CODE);
            return false;
        }
        return true;
    }

    public boolean isLoggedIn() {
        return !StringUtils.isEmptyOrNullString(BaseApplication.getAccessToken());
    }

    public void jumpToInfoCenter() {
        InfoCenterActivity.jumpToMe(getSelf());
    }

    public void jumpToOrderList() {
        ShopMallOrderListActivity.jumpToMe(getSelf(), null);
    }

    /**
     * A null intent starts targetActivity directly. A non-null intent is retargeted when
     * targetActivity is given, and otherwise started as it stands. The forward slide animation is
     * applied in every case.
     */
    public void startActivityWithAnimation(Intent intent, Class targetActivity) {
        if (intent == null) {
            startActivity(new Intent(getSelf(), targetActivity));
        } else {
            if (targetActivity != null) {
                intent.setClass(getSelf(), targetActivity);
            }
            startActivity(intent);
        }
        animateForwardTransition();
    }

    public void jumpToActivity(Class targetActivity) {
        startActivityWithAnimation(null, targetActivity);
    }

    /**
     * The string is parsed by UrlRouter into a class name and parameters, and each parameter
     * becomes a String extra. An Intent is created only when there are parameters. A class name
     * that cannot be loaded shows a "service not yet open" toast instead of crashing.
     */
    public void jumpToActivityByName(String activityClassName) {
        try {
            UrlRouter.ParsedUrl route = UrlRouter.parse(activityClassName);
            Map<String, String> extras = route.params;
            Intent intent = null;
            if (extras != null && extras.size() > 0) {
                intent = new Intent();
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            startActivityWithAnimation(intent, Class.forName(route.className));
        } catch (ClassNotFoundException e) {
            showToast("服务暂未开放");
            e.printStackTrace();
        }
    }

    public void animateForwardTransition() {
        overridePendingTransition(R.anim.cp_push_right_in, R.anim.cp_push_left_out);
    }

    public void animateBackTransition() {
        overridePendingTransition(R.anim.cp_push_left_in, R.anim.cp_push_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells AppManager on every resume, alongside the addActivity call in init.
        AppManager.getInstance().onActivityResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected boolean isTitleLeftVisible() {
        return true;
    }

    protected boolean isTitleTransparent() {
        return false;
    }

    protected boolean isLineVisible() {
        return false;
    }
}
