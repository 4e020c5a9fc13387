/*
 * A DWebView that shows a placeholder layout over the page until a load finishes, and shows it
 * again when the main page fails to load. The private client drives this state: onPageStarted
 * marks the load as successful, and the error callbacks clear that mark and re-add the
 * placeholder. onPageFinished removes the placeholder at once when history was updated, and again
 * after a countdown. Two helpers build query strings from a location bean before loading, and
 * touch handling keeps ancestors from intercepting gestures.
 */
package com.pf.palmplanet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.MotionEventCompat;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.timer.CountDownListener;
import cn.rallera.cplibrary.util.timer.CountDownTimer;

import com.pf.palmplanet.R;
import com.pf.palmplanet.model.AppLocationBean;

import wendu.dsbridge.DWebView;

public class GestureWebView extends DWebView {
    public static String HOME_URL = "https://app.globeview.example//index.html";

    private View emptyView;
    /**
     * One client instance is kept and installed in the constructor, so all page callbacks below
     * update this view's fields.
     */
    private PageWebViewClient webViewClient = new PageWebViewClient();
    //是否加载成功
    private boolean loadSuccess = true;
    //windowSizeBig
    private boolean bigger = false;
    //历史记录是否已更新
    private boolean visitedHistoryUpdated = false;
    private String tag = "GestureWebView";

    public GestureWebView(Context context) {
        this(context,null);
    }

    public GestureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWebViewClient();

        // Asks ancestors not to intercept touches from the start; onOverScrolled and onTouchEvent
        // repeat the request later.
        requestDisallowInterceptTouchEvent(true);
        showEmptyView();

    }

    /**
     * 初始化WebViewClient
     * */
    private void initWebViewClient() {
        setWebViewClient(webViewClient);
    }


    /**
     * 添加空白页面
     */

    private void showEmptyView() {
        if (emptyView == null) {
            // Inflated only once and reused, so the same placeholder is added and removed across
            // loads.
            emptyView = View.inflate(getContext(), R.layout.empty_globe, null);
        }
        addView(emptyView);
    }

    /**
     * 加载页面失败时显示
     */
    private void showLoadError() {
        LogUtils.info(tag,"showError:");
        loadSuccess = false;
        // The placeholder is added only if it is not already a child, because adding a view that
        // already has a parent throws an IllegalStateException.
        if(indexOfChild(emptyView)<0){
            addView(emptyView);
        }
    }


    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public void loadCityUrl(String url, AppLocationBean bean) {
        // Nothing is loaded without a bean. Example: url "u", bigger false, city "A", lng 1.0 and
        // lat 2.0 give "u?windowSizeBig=false&cityName=A&lon=1.0&lat=2.0". Values are appended as
        // they are.
        if(bean==null)
            return;
        StringBuilder builder =new StringBuilder(String.valueOf(url));
        builder.append("?windowSizeBig=");
        builder.append(bigger);
        builder.append("&cityName=");
        builder.append(bean.getCityName());
        builder.append("&lon=");
        builder.append(bean.getLng());
        builder.append("&lat=");
        builder.append(bean.getLat());
        loadUrl(builder.toString());
    }

    public void loadGotoUrl(String url,AppLocationBean bean) {
        if(bean==null)
            return;
        StringBuilder builder =new StringBuilder(String.valueOf(url));
        builder.append("?windowSizeBig=");
        builder.append(bigger);
        builder.append("&gotoType=");
        // PROVINCE, COUNTRY, and CITY or LOC each add a gotoType and the city code as id. LOC maps
        // to CITY, and any other type leaves gotoType empty with no id.
        if(bean.getType() == AppLocationBean.BeanType.PROVINCE){
            builder.append("PROVINCE");
            builder.append("&id=");
            builder.append(bean.getCityCode());
        }else if(bean.getType() == AppLocationBean.BeanType.COUNTRY){
            builder.append("COUNTRY");
            builder.append("&id=");
            builder.append(bean.getCityCode());
        }else if(bean.getType() == AppLocationBean.BeanType.CITY || bean.getType() == AppLocationBean.BeanType.LOC){
            builder.append("CITY");
            builder.append("&id=");
            builder.append(bean.getCityCode());
        }
        loadUrl(builder.toString());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        LogUtils.info(tag,"loadUrl="+url);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        requestDisallowInterceptTouchEvent(true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When pointer id 0 is not in the event, it goes to the WebView without touching the
        // intercept request.
        if (MotionEventCompat.findPointerIndex(event, 0)== -1) {
            return super.onTouchEvent(event);
        }
        requestDisallowInterceptTouchEvent(event.getPointerCount()>=1);
        return super.onTouchEvent(event);
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, final String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            visitedHistoryUpdated = true;
            LogUtils.info(tag,"doUpdateVisitedHistory:");
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            LogUtils.info(tag,"onPageFinished:");
            // After a failed load, the placeholder stays until a new page starts and resets the
            // flag.
            if (loadSuccess) {
                if(visitedHistoryUpdated) {
                    LogUtils.info(tag,"isDoUpdate:");
                    removeView(emptyView);
                }
                // 延时移除空白页面
                new CountDownTimer(new CountDownListener() {
                    @Override
                    public void onFinish() {
                        LogUtils.info(tag,"end:");
                        if (indexOfChild(emptyView) >= 0) {
                            removeView(emptyView);
                        }
                    }

                    @Override
                    public void onTick(int millisecond) {
                    }
                },0,1000,5).start();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.info(tag,"onPageStarted:");
            //页面开始加载时重新标记为成功
            loadSuccess = true;
        }

        /**
         * API 23 以下的错误回调
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload below handles errors, so this one returns to
            // avoid showing the error twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            showLoadError();
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures show the placeholder; failed subresources such as images or
            // scripts do not.
            if (request.isForMainFrame()) {
                showLoadError();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (s != null && !"".equals(s)) {
                if (s.contains("http://") || s.contains("https://")) {
                    webView.loadUrl(s);
                }
            }
            return true;
        }
    }

    public void setBigger(boolean bigger) {
        // Only affects URLs built afterwards by loadCityUrl and loadGotoUrl.
        this.bigger = bigger;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        // Lets callers set the flag that onPageFinished reads; onPageStarted resets it to true on
        // the next load.
        this.loadSuccess = loadSuccess;
    }
}
