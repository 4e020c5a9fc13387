/*
 * A swipe-back Activity that shows one URL in a MediaWebView under a title, both passed as Intent
 * extras "title" and "url". initData finds the web view, registers the ActivityJsBridge object,
 * attaches the progress bar and reads the extras; initViews then loads the URL. Activity results
 * and permission results are forwarded to the web view so its file uploads can finish.
 */
package com.pf.palmplanet.util.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import com.pf.palmplanet.util.jsbridge.ActivityJsBridge;
import cn.rallera.cplibrary.util.photo.PhotoHelper;

/**
 * 消息webview
 */

public class MediaWebViewActivity extends SwipeBackActivity {

    private String title;
    protected String url;
    private MediaWebView webView;
    private ProgressBar progressBar;

    /**
     * 跳转到本对象
     *
     * @param activity
     * @param title
     * @param url
     */
    public static void jumpToMe(BaseActivity activity, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivityWithAnimation(intent, MediaWebViewActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_webview;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public String getRightText() {
        return null;
    }


    /**
     * 加载页面
     */
    @Override
    protected void initViews() {
        webView.loadUrl(url);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    /**
     * 初始化控件与参数
     */
    @Override
    public void initData() {
        getSelf();
        webView = (MediaWebView) findViewById(R.id.webview);
        // The bridge object goes in under a null namespace and has to be added before any page
        // loads, so it exists for the page's scripts.
        webView.addJavascriptObject(new ActivityJsBridge(this), null);
        getSelf();
        View rl_title = findViewById(R.id.rl_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView.setProgressBar(progressBar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and handleFileResult ignores it when no file request is
        // pending.
        webView.handleFileResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives PhotoHelper the saved state before any camera capture, whose result
        // handleFileResult later reads.
        PhotoHelper.init(this, savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with page history steps back inside the web view and consumes the event.
        // Every other key event finishes the screen with the back animation and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        finishTopActivity();
        animateBackTransition();
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The web view acts only on request code 2, its own permission request.
        webView.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public static void jumpToMe(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setClass(context, MediaWebViewActivity.class);
        context.startActivity(intent);
        // The slide animation applies only when the Context is an Activity; other Contexts get the
        // default transition.
        if(context instanceof Activity){
            ((Activity)context).overridePendingTransition(R.anim.cp_push_right_in, R.anim.cp_push_left_out);
        }
    }
}
