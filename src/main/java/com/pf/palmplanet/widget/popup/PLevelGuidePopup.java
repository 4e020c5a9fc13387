/*
 * Shows an HTML message in a bottom-sheet WebView and offers two entries that swap this sheet for
 * a task description popup. The constructor stores the HTML and the hosting activity, then sets
 * drag, keyboard and destroy-on-dismiss options on an XPopup builder bound to this view. Later,
 * onCreate() loads the stored HTML and wires the buttons. Either entry dismisses the sheet, shows
 * a progress dialog and fetches the same task data through PalmPlanetApi; only the title passed on
 * differs.
 */
package com.pf.palmplanet.widget.popup;

import android.util.Log;
import android.view.View;

import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.mine.PLevelTaskDayBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.util.PopupHelper;

/**
 * 等级引导弹窗
 */
public class PLevelGuidePopup extends BottomPopupView {

    /**
     * The network subscriber, the failure toast and the follow-up popup all run against this
     * activity, not against this view's context.
     */
    private BaseActivity activity;

    public PLevelGuidePopup(BaseActivity context, String message) {
        super(context);
        // Must be set here, because onCreate() reads it once to fill the WebView.
        this.htmlContent = message;
        this.activity = context;
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.moveUpToKeyboard(Boolean.FALSE);
        builder.enableDrag(true);
        builder.isDestroyOnDismiss(false);
        builder.asCustom(this);
    }

    private void onCancel(View view) {
        dismiss();
    }

    private String htmlContent;

    @Override
    protected void onCreate() {

        super.onCreate();
        BaseWebView webview = findViewById(R.id.webview);
        // The HTML is loaded as inline data with no base URL and UTF-8 encoding.
        webview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancel);

        //任务描述
        findViewById(R.id.v_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first makes the task popup replace this sheet rather than stack on
                // it.
                dismiss();
                loadTaskDay(activity, "每日任务说明");
            }
        });
        //行为说明
        findViewById(R.id.v_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                loadTaskDay(activity, "日常行为说明");
            }
        });
    }

    //行为&任务说明
    private void loadTaskDay(BaseActivity activity, String title) {
        // A progress dialog goes up before the request; BaseSubscriber gets the activity, and on
        // success an empty bean or empty data ends in a failure toast, otherwise PopupHelper opens
        // the task popup with the given title and data.
        ProgressDialog2.show(activity, "");
        PalmPlanetApi.getPLevelTaskDay().subscribe(new BaseSubscriber<PLevelTaskDayBean>(activity) {
            @Override
            protected void onSuccess(PLevelTaskDayBean bean) {

                if (StringUtils.isAnyObjectEmpty(bean, bean.getData())) {
                    activity.showToast("请求失败");
                    return;
                }
                PopupHelper.showDayTaskPopup(activity, title, bean.getData());
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    /**
     * Maximum and fixed height are both 85% of the screen; on a 2000 px tall screen that is 1700
     * px.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    protected int getPopupHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }


    @Override
    protected int getImplLayoutId() {

        return R.layout.pwindow_level_guide;
    }

}
