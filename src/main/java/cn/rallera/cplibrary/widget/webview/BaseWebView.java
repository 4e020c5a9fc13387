/*
 * WebView set up once in the constructor: JavaScript and DOM storage are on, the page is laid out
 * at its viewport width and zoomed out to fit, links are handled in place by a plain
 * WebViewClient, and load progress goes to an optional ProgressBar.
 */
package cn.rallera.cplibrary.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 通用WebView：开启JS和DOM存储，页面内链接在本控件中打开，可绑定进度条显示加载进度
 */
public class BaseWebView extends WebView {

    private ProgressBar progressBar;

    public BaseWebView(Context context) {
        this(context, null);
    }

    /**
     * Suppresses the lint warning that setJavaScriptEnabled(true) raises.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar shows while progress is below 100 and hides at 100, so it appears
                    // again on the next update below 100.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * 绑定加载进度条，加载完成后隐藏
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
