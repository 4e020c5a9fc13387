package com.pf.palmplanet.ui.activity.hotel;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.SwipeBackActivity;
import cn.rallera.cplibrary.widget.webview.BaseWebView;

/**
 * Shows a page in a BaseWebView with a progress bar. The page address and title arrive as the
 * "url" and "title" extras.
 */
public class HotelWebviewActivity extends SwipeBackActivity {

    private String url;
    private String title;
    private BaseWebView webView;
    private ProgressBar progressBar;

    /**
     * The extra keys "title" and "url" must match the keys read in initData.
     */
    public static void jumpToMe(BaseActivity context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivityWithAnimation(intent, HotelWebviewActivity.class);
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yl_webview;
    }

    @Override
    protected void initViews() {
        // Relies on initData having set webView and url first; if this ran earlier, webView would
        // still be null.
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
        webView = (BaseWebView) findViewById(R.id.webview);
        View titleBar = findViewById(R.id.rl_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView.setProgressBar(progressBar);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // A null or empty title hides the whole title bar, which matches getTitleText returning
        // that same title.
        if (StringUtils.isEmptyOrNullString(title))
            titleBar.setVisibility(View.GONE);
    }

    @Override
    protected BaseActivity getSelf() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and consumes the press while a previous page exists.
        // Otherwise it closes the screen, runs the back animation and returns false so the press
        // is not consumed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            finishTopActivity();
            animateBackTransition();
            return false;
        }
    }

}
