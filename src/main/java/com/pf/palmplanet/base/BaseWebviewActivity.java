/*
 * Full-screen web page activity. Callers pass a title and a url as intent extras through either
 * jumpToMe. initData finds the BaseWebView, hooks the progress bar to it and reads both extras.
 * initViews then loads the url, so it depends on initData having run first. getTitleText returns
 * the title from the intent. The back key steps back through the web page history before leaving
 * the activity.
 */
package com.pf.palmplanet.base;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.webview.BaseWebView;

import com.pf.palmplanet.R;

public class BaseWebviewActivity extends SwipeBackActivity {
    private BaseWebView webView;
    private ProgressBar progressBar;
    private String title;
    private String url;

    /**
     * Launches through BaseActivity.startActivityWithAnimation, which sets the target class from
     * the second argument.
     */
    public static void jumpToMe(BaseActivity activity, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivityWithAnimation(intent, BaseWebviewActivity.class);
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
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initViews() {
        webView.loadUrl(url);
    }


    @Override
    public void initData() {
        getSelf();
        webView = (BaseWebView) findViewById(R.id.webview);
        getSelf();
        findViewById(R.id.rl_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The web view is given the progress bar so that it can report loading progress through
        // it.
        webView.setProgressBar(progressBar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Both extras are null if the caller did not set them.
        url = intent.getStringExtra("url");

        StringUtils.isEmptyOrNullString(title);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            // 返回键退回
            webView.goBack();
            return true;
        }
        // When there is no page history to go back to, the activity closes with the back
        // transition.
        finishTopActivity();
        animateBackTransition();
        return false;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    /**
     * Works from any Context. It sets the class and starts the activity directly, without the
     * animated launch used by the BaseActivity overload.
     */
    public static void jumpToMe(Context activity, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setClass(activity, BaseWebviewActivity.class);
        activity.startActivity(intent);
    }
}
