/*
 * Full-screen menu whose three entries each open a destination sent by the server. onCreate sets
 * up the bottom padding and the click handlers and starts the request that fills dynamicData. Each
 * entry dismisses the popup first and then jumps, but only once the response has arrived and holds
 * that entry. Dismissal makes targetView visible again.
 */
package com.pf.palmplanet.widget.popup;

import android.view.View;
import android.widget.LinearLayout;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.model.cmnity.ComnityButtonMPBean;

/**
 * 弹出菜单，各项点击后按接口返回的地址跳转
 */
public class BounceMenuPopup extends PositionPopupView {

    private BaseActivity activity;
    private View targetView;
    private int marginPx;
    /**
     * Stays null until loadMenuData succeeds; the click handlers check it before jumping.
     */
    private ComnityButtonMPBean.DataBean dynamicData;

    public BounceMenuPopup(BaseActivity activity, View targetView, int marginPx) {
        super(activity);
        this.activity = activity;
        this.targetView = targetView;
        float defaultMargin = activity.getResources().getDimension(R.dimen.bounce_margin_b);
        // Values of zero or below fall back to the bounce_margin_b dimension. For example, passing
        // 0 uses that resource value, and passing 24 keeps 24px.
        this.marginPx = marginPx<=0?(int)defaultMargin:marginPx;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout root = (LinearLayout)findViewById(R.id.root);
        // Tapping anywhere on the root, outside the entries, closes the menu.
        root.setOnClickListener(view -> onRootClick(view));
        // Bottom padding lifts the menu entries above the screen edge by marginPx.
        root.setPadding(0,0,0,marginPx);

        loadMenuData();
        findViewById(R.id.tv_info).setOnClickListener(view -> onDynamicClick(view));
        findViewById(R.id.tv_note1).setOnClickListener(view -> onArticleClick(view));
        findViewById(R.id.tv_note2).setOnClickListener(view -> onPhotoClick(view));
    }

    /** 关闭时恢复 targetView 的显示 */
    @Override
    protected void onDismiss() {
        super.onDismiss();

        if (null != targetView)
        targetView.setVisibility(View.VISIBLE);
    }

    private void onRootClick(View view) {
        dismiss();
    }

    private void onDynamicClick(View view)
    {
        // Dismisses even when no destination is loaded, so an early tap just closes the menu.
        dismiss();
        if (null != dynamicData && null != dynamicData.getDynamic())
            BaseActivity.jump(activity, "MP", dynamicData.getDynamic().getJumpUrl(), dynamicData.getDynamic().getUuuid());
    }

    private void onArticleClick(View view)
    {
        dismiss();
        if (null != dynamicData && null != dynamicData.getArticle())
            BaseActivity.jump(activity, "MP", dynamicData.getArticle().getJumpUrl(), dynamicData.getArticle().getUuuid());
    }

    private void onPhotoClick(View view)
    {
        dismiss();
        if (null != dynamicData && null != dynamicData.getPhoto())
            BaseActivity.jump(activity, "MP", dynamicData.getPhoto().getJumpUrl(), dynamicData.getPhoto().getUuuid());
    }

    public void loadMenuData()
    {
        // Each successful response replaces dynamicData; the three handlers read whatever response
        // is current when tapped.
        PalmPlanetApi.getComnityButtons().subscribe(new BaseSubscriber<ComnityButtonMPBean>(activity) {
            @Override
            protected void onSuccess(ComnityButtonMPBean bean) {
                dynamicData = bean.getData();
            }
        });
    }

    // 弹窗铺满整个屏幕
    @Override
    protected int getPopupWidth(){return ScreenUtils.getScreenWidth(activity);}
    @Override
    protected int getPopupHeight(){return ScreenUtils.getScreenHeight(activity);}

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bounce_menu;
    }
}
