/*
 * A DWebView (dsbridge) subclass that adds file upload, location prompts, a load progress bar and
 * an in-place error screen. The host Activity must forward onActivityResult and
 * onRequestPermissionsResult to handleFileResult and handlePermissionResult. When a page asks for
 * a file, onShowFileChooser saves the WebView callback in fileCallback and requests permissions
 * with request code 2. When permission is granted, a camera, video or album picker opens, and its
 * result comes back through handleFileResult into fileCallback. Every failed or refused path ends
 * in cancelFileChooser, which hands null back so the page's file request ends. A load error shows
 * emptyView inside the parent layout, and tapping it calls reload, which hides it again.
 */
package com.pf.palmplanet.util.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.rallera.cplibrary.util.DialogUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.util.state.DialogState;
import cn.rallera.cplibrary.util.system.KeyboardUtils;
import cn.rallera.cplibrary.util.video.VideoHelper;

import com.pf.palmplanet.R;
import com.pf.palmplanet.util.helper.BasePermissionHelper;
import com.pf.palmplanet.util.permission.PermissionGroups;

import java.util.Arrays;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * 媒体WebView
 */

public class MediaWebView extends DWebView {
    /**
     * Taken from the constructor's Context, so the view must be created with an Activity or the
     * cast throws.
     */
    private Activity activity;
    private MediaWebViewClient webViewClient = new MediaWebViewClient();
    private MediaChromeClient chromeClient = new MediaChromeClient();
    private ProgressBar progressBar;
    /**
     * Holds at most one pending chooser request. It is set in onShowFileChooser and set back to
     * null as soon as a result or a null is delivered, so a second delivery is ignored.
     */
    private ValueCallback<Uri[]> fileCallback;//文件回调对象
    /**
     * A new helper is made on every chooser request. handlePermissionResult uses it without a null
     * check, so a result with code 2 must follow a requestFileChooserPermissions call.
     */
    public BasePermissionHelper permissionHelper;
    VideoHelper videoHelper;
    private View emptyView;
    /**
     * Makes sure emptyView is added to the parent only once, however many errors occur.
     */
    boolean emptyViewAdded = false;


    public MediaWebView(Context context) {
        this(context, null);
    }

    public MediaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        videoHelper = new VideoHelper(activity);
        // The duration limit is in milliseconds, so 15 * 1000 caps recordings at 15 seconds. The
        // size limit is 100 * 1024 * 1024 = 104,857,600 bytes.
        videoHelper.setDurationLimit(15 * 1000);//设置录制视频时长
        videoHelper.setQuality(1);
        videoHelper.setSizeLimit(100 * 1024 * 1024);
        initSettings(context);
        // Inflated up front but not attached; it joins the view tree only on the first load error.
        ensureEmptyView();
    }

    private void ensureEmptyView() {
        if (emptyView == null) {
            emptyView = View.inflate(activity, R.layout.cp_layout_empty, null);
        }
    }

    /**
     * Needs this view to already sit in a ViewGroup, since the placeholder is added to
     * getParent(). In a LinearLayout it goes in at index 0, above the web view; in any other
     * parent it is appended, so in a stacking parent it draws over the page.
     */
    private void showErrorView(int errorCode) {
        if (!emptyViewAdded) {
            ViewGroup parent = (ViewGroup) getParent();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent instanceof LinearLayout) {
                parent.addView(emptyView, 0, layoutParams);
            } else {
                parent.addView(emptyView, layoutParams);
            }
            emptyViewAdded = true;
            emptyView.setClickable(true);
            emptyView.setVisibility(GONE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the overridden reload below, which also hides this placeholder.
                    reload();
                }
            });
        }

        ImageView iv_img = emptyView.findViewById(R.id.iv_img);
        TextView tv_message = emptyView.findViewById(R.id.tv_message);
        tv_message.setGravity(Gravity.CENTER_HORIZONTAL);
        // The connectivity check comes first, so being offline wins over any error code. While
        // connected, errorCode 404 gets the time-out picture and every other code gets the generic
        // error picture.
        if (!cn.rallera.cplibrary.util.network.NetworkUtils.isConnected(activity)) {
            iv_img.setImageResource(R.drawable.ic_state_no_network);
            tv_message.setText("内容获取失败\n请检查网络后再重试......");
        } else if (errorCode == 404) {
            iv_img.setImageResource(R.drawable.ic_state_time_out);
            tv_message.setText("哎呀,页面被外星人带走啦");
        } else {
            iv_img.setImageResource(R.drawable.ic_state_error);
            tv_message.setText("内容获取失败\n请稍后重试......");
        }
        emptyView.setVisibility(VISIBLE);
    }


    /**
     * 初始化WebView设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        WebSettings settings = this.getSettings();
        // JavaScript must stay on for the dsbridge objects that callers register, such as the one
        // MediaWebViewActivity adds.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js打开新窗口
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        getSettings().setBuiltInZoomControls(false);//设置是否使用内置缩放控件
        getSettings().setLoadWithOverviewMode(true);  //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);  // 缩放至屏幕的大小
        // Both clients are set once here. A later setWebViewClient or setWebChromeClient call from
        // outside would drop the error screen, link handling, progress and file chooser logic.
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);    //是否可访问Content Provider的资源
        settings.setAllowFileAccess(true);    //是否可访问本地文件
        //是否允许通过file url加载的Javascript读取本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        settings.setAllowUniversalAccessFromFileURLs(false);
    }


    public void handleFileResult(int requestCode, int resultCode, Intent data) {
        if (fileCallback == null) {
            return;
        }
        // The early return above means results arriving while no page is waiting are ignored
        // entirely.
        LogUtils.info("", "requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        if (resultCode != Activity.RESULT_OK) {
            cancelFileChooser();
            return;
        }
        Uri uri = null;
        // Code 200 is read as a camera capture, so the file comes from PhotoHelper under the
        // "camera" key. Any other code expects a picked content Uri in data, and a null data
        // cancels the request.
        if (requestCode == 200) {
            uri = Uri.fromFile(PhotoHelper.getPhotoFile(activity, requestCode, resultCode, data, "camera"));
        } else {
            if (data == null) {
                cancelFileChooser();
                return;
            }
            uri = data.getData();
        }
        // The Uri is sent as a one-element array, which is the form onShowFileChooser's callback
        // expects. A null Uri cancels instead, so the page is never left waiting.
        if (uri != null) {
            fileCallback.onReceiveValue(new Uri[]{uri});
            fileCallback = null;
        } else {
            cancelFileChooser();
        }
    }

    /**
     *  权限申请结果
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 结果
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.info("", "onRequestPermissionsResult=" + requestCode);
        // Code 2 matches the request code used in requestFileChooserPermissions. Other codes
        // belong to the Activity and are not forwarded.
        if (requestCode == 2) {//权限判断返回
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     *  选择文件上传权限申请
     * @param activity  上下文
     * @param type 类型
     */
    public void requestFileChooserPermissions(final Activity activity, final int type) {
        // Type 1 (photo capture) asks for storage and camera, type 2 (video) asks for every
        // permission group, and any other type asks for storage only to open the album.
        String[] pers = null;
        if (type == 1) {
            pers = PermissionGroups.storageCameraPermissions;
        } else if (type == 2) {
            pers = PermissionGroups.allPermissions;
        } else {
            pers = PermissionGroups.storagePermissions;
        }
        permissionHelper = new BasePermissionHelper(activity);
        permissionHelper.setCallback(new BasePermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(Object o, int type1) {
                // The picker's outcome returns through the Activity's onActivityResult into
                // handleFileResult, not here.
                if (type == 1) {
                    PhotoHelper.takePhoto(MediaWebView.this.activity, null);
                } else if (type == 2) {
                    videoHelper.requestVideo(MediaWebView.this.activity, VideoHelper.VideoSource.camera);
                } else {
                    PhotoHelper.openAlbum(MediaWebView.this.activity, null);
                }
            }

            @Override
            public void onShowRationale(List<String> needCheck) {
                LogUtils.info("", "MediaWebView needCheck=" + needCheck);
            }

            @Override
            public void onCancelled(List<String> denied) {
                LogUtils.info("", "MediaWebView denied=" + denied);
                // Refusal hands null to the page so its file input does not stay blocked.
                cancelFileChooser();
            }

            @Override
            public void onDeniedNoShow(List<String> deniedNoShow) {
                //用户选择不再提示，同时权限被拒绝，在此可以提示用户，然后在事件回调里面，跳转到App的设置界面
                LogUtils.info("", "MediaWebView deniedNoShow=" + deniedNoShow);
                if (deniedNoShow != null) {
                    showPermissionDeniedDialog(activity, deniedNoShow);
                }
            }
        });
        permissionHelper.requestPermissions(pers, 2);
    }

    /**
     * Both buttons end the pending file request; "开启" also hides the keyboard first. Neither
     * button opens the system settings.
     */
    public void showPermissionDeniedDialog(final Activity activity, List deniedNoShow) {
        DialogState.showing = false;
        final DialogUtils.DialogBuilder builder = DialogUtils.DialogBuilder.create(activity);
        builder.setTitle("提示");
        builder.setContent("缺少权限会导致APP部分功能不可用。请点击\"设置\"-\"权限\"-打开所需权限");
        builder.setCancelText("拒绝");
        builder.setConfirmText("开启");
        builder.setButtonSize(20);
        builder.setContentSize(16);
        builder.setTitleSize(20);
        builder.setContentColor(Color.parseColor("#8d8d8d"));
        builder.setMaxLines(3);
        builder.setCancelable(false);
        builder.build().show(new DialogUtils.DialogListener() {
            @Override
            public void onConfirm() {
                KeyboardUtils.hideKeyboard(activity);
                cancelFileChooser();
            }

            @Override
            public void cancel() {
                cancelFileChooser();
            }
        });
        DialogState.showing = true;

    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        Log.i("debuginfo", "webviewbase-url:" + url);
    }

    @Override
    public void reload() {
        // hideErrorView runs after the reload has started, so a failing reload shows the error
        // view again through onReceivedError.
        super.reload();
        hideErrorView();
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * 取消文件选择，回传空结果
     */
    public void cancelFileChooser() {
        if (fileCallback != null) {
            // Passing null is how a WebView file chooser is told nothing was picked; the field is
            // cleared afterwards so it cannot be resolved twice.
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * 隐藏错误布局
     */
    public void hideErrorView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Web视图
     */
    private class MediaWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url != null && !"".equals(url)) {
                if (url.contains("http://") || url.contains("https://")) {
                    webView.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i("debuginfo", "errorCode:" + errorCode);
            ToastUtils.show(activity, "加载失败");
            showErrorView(errorCode);
        }
    }

    /**
     * 网页Chrome客户端
     */
    private class MediaChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            Log.i("debuginfo", "title:" + s);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        /**
         * A dialog answers the page's location request. The third argument false means the choice
         * is not kept, so the page will ask again next time.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            final String geoOrigin = origin;
            final GeolocationPermissions.Callback geoCallback = callback;
            DialogUtils.DialogBuilder geoBuilder = DialogUtils.DialogBuilder.create(activity);
            geoBuilder.setTitle("提示");
            geoBuilder.setContent("网页请求获取您的位置信息，是否允许？");
            geoBuilder.setCancelText("拒绝");
            geoBuilder.setConfirmText("允许");
            geoBuilder.setCancelable(false);
            geoBuilder.build().show(new DialogUtils.DialogListener() {
                @Override
                public void onConfirm() {
                    geoCallback.invoke(geoOrigin, true, false);
                }

                @Override
                public void cancel() {
                    geoCallback.invoke(geoOrigin, false, false);
                }
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
            super.onReceivedTouchIconUrl(webView, s, b);
        }

        /**
         * With a bar set through setProgressBar, it is hidden at 100 and updated below that.
         * Without one, the value is multiplied by 1000 and passed to the Activity's own
         * setProgress.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (progressBar != null) {
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            } else {
                activity.setProgress(i * 1000);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath,
                                         WebChromeClient.FileChooserParams params) {
            super.onShowFileChooser(view, filePath, params);
            fileCallback = filePath;
            List<String> acceptTypes = Arrays.asList(params.getAcceptTypes());
            boolean captureEnabled = params.isCaptureEnabled();
            LogUtils.debug("", "acceptTypes=" + acceptTypes);
            if (acceptTypes.contains("image/*") && captureEnabled) {
                requestFileChooserPermissions(activity, 1);
            } else if (acceptTypes.contains("video/*")) {
                requestFileChooserPermissions(activity, 2);
            } else {
                requestFileChooserPermissions(activity, 3);
            }
            return true;
        }

    }

}
