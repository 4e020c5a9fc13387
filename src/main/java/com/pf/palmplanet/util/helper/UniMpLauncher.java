/*
 * Static helpers around DCUniMPSDK. initUniMp registers the native module and initializes the SDK,
 * downloadWgt fetches a package and releases it to the run path, and openMiniProgram checks SDK
 * state, the local file and version info before launching. getWgtPath is the single path rule
 * linking downloads to the later existence checks. The two business methods send specific ids
 * through UniMpStarter, which checks storage permission and updates before it calls
 * openMiniProgram.
 */
package com.pf.palmplanet.util.helper;

import android.content.Context;
import android.widget.TextView;

import cn.rallera.cplibrary.util.FileUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.lwc.download.DownloadListener;
import com.lwc.download.DownloadManager;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.util.UrlUtils;
import com.pf.palmplanet.util.uni.module.MpCallNativeModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.common.util.RuningAcitvityUtil;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class UniMpLauncher {
    public interface InitCallback {
        void init();
    }

    public static void downloadWgt(BaseActivity activity, String url, String appId) {
        String savePath = activity.getApp().localUniPath;
        // This is the same directory and name that getWgtPath builds, so openMiniProgram and
        // UpdateCheckCallback look for the file this download writes.
        String fileName = appId + ".wgt";
        LogUtils.info("", "下载存储路径：savePath=  " + savePath + ",fileName=  " + fileName);
        DownloadManager.getInstance()
                .download(activity, url, savePath, fileName, null, new DownloadListener() {

                    @Override
                    public void onStart(TextView tv) {
                        LogUtils.info("", "onStartDownload");
                    }

                    @Override
                    public void onProgress(long current, long total, TextView tv) {

                    }

                    @Override
                    public void onFinish(String absolutePath, TextView tv) {
                        LogUtils.info("", "onFinishDownload：完整路径=" + absolutePath);
                        //启动下载后释放wgt到运行路径，参数二传wgt路径
                        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, absolutePath, (code, pArgs) -> {
                            LogUtils.info("", appId + "->code=" + code + (code == 1 ? "，下载后释放成功" : "，下载后释放失败"));
                            return null;
                        });
                    }

                    @Override
                    public void onError(String errorInfo, TextView tv) {
                        // Failures are only logged, with no retry and no message to the user.
                        LogUtils.info("", "onFail= [" + errorInfo + "]");
                    }
                });

    }

    public static String getWgtPath(BaseActivity activity, String appId) {
        return activity.getApp().localUniPath + File.separator + appId + ".wgt";
    }

    /**
     * 初始化uniapp
     */
    public static void initUniMp(Context context, InitCallback callback) {
        // The process name is matched by substring, so any process whose name lacks it runs
        // callback.init, which must then be non-null. Module registration and SDK initialization
        // below run in every process.
        String processName = RuningAcitvityUtil.getAppName(context);
        //不在小程序进程时才执行初始化回调
        if (!processName.contains("io.dcloud.unimp")) {
            callback.init();
        }

        try {
            // A registration failure is printed and ignored, and SDK initialization still goes
            // ahead.
            WXSDKEngine.registerModule("MpCallNativeModule", MpCallNativeModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(false)
                .setEnableBackground(false)
                .build();
        // The initialization result is only logged; openMiniProgram checks isInitialize before it
        // launches anything.
        DCUniMPSDK.getInstance().initialize(context, config, (code) -> {
            LogUtils.info("", "unimp:initialize=" + code);
        });
    }

    ///打开小程序
    protected static void openMiniProgram(BaseActivity activity, String appId, String mpUrl, Map<String, String> params) {
        // A null or empty appId or mpUrl returns silently, with no toast.
        if (StringUtils.isAnyEmpty(appId, mpUrl)) {
            return;
        }
        // A single trailing "?" is dropped before the query is appended, e.g. "pages/a?" becomes
        // "pages/a".
        if (mpUrl.endsWith("?")) {
            mpUrl = mpUrl.substring(0, mpUrl.length() - 1);
        }
        //2 校验是否初始化成功
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            activity.showToast("加载失败，请退出重试～");
            LogUtils.info("", appId + "->初始化失败=");
            return;
        }

        //3 校验wgt是否存在
        String sourcePath = getWgtPath(activity, appId);
        // The wgt file must already be on disk at getWgtPath, even when the app is already
        // installed.
        if (!FileUtils.fileExists(sourcePath)) {
            activity.showToast("加载失败，请退出重试～");
            return;
        }

        //4 校验小程序版本信息是否存在
        JSONObject uniInfo = DCUniMPSDK.getInstance().getAppVersionInfo(appId);
        if (uniInfo == null) {
            activity.showToast("加载失败，请退出重试～");
            return;
        }

        // The query from params is built against mpUrl, which may already hold its own parameters,
        // as the urls in the business methods below do.
        String openUrl = mpUrl + UrlUtils.buildQuery(mpUrl, params); //注意路径带参的处理
        boolean existsApp = DCUniMPSDK.getInstance().isExistsApp(appId);
        LogUtils.info("", appId + "->existsApp=" + existsApp);
        // An installed app opens directly. Otherwise the local wgt is released first, and the app
        // opens only if the release reports code 1. Launch exceptions are printed and swallowed.
        if (existsApp) {
            try {
                DCUniMPSDK.getInstance().openUniMP(activity, appId, UniMpSplashView.class, openUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, sourcePath, (code, pArgs) -> {
                LogUtils.info("", appId + "->code=" + code + (code == 1 ? "，打开前：资源释放成功" : "，打开前：资源释放失败"));
                if (code == 1) {
                    try {
                        DCUniMPSDK.getInstance().openUniMP(activity, appId, UniMpSplashView.class, openUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            });
        }
    }


    /// 业务逻辑

    public static boolean openSpecialAppIfAllowed(String appId, BaseActivity activity) {
        // Returns false when the login check fails or when this method has launched the mini
        // program itself. It returns true, so the caller goes on with its own handling, for any
        // other appId.
        if (!activity.checkLogin()) {
            return false;
        }
        if ("旌德".equals(appId)) {
            String sppid = "__UNI__D8C80EA";
            // The token is put into the url here, and every launch path adds it again as a "token"
            // entry in params.
            String mpUrl = "pages/vipArea/home/home?notBackAble=true&token=" + BaseApplication.getAccessToken()
                    + "&id=" + "341801";
            UniMpStarter.openWithStorageCheck(activity, sppid, mpUrl);
            return false;
        }
        return true;
    }

    public static boolean openVipAreaIfAllowed(String appId, BaseActivity activity) {
        if (!activity.checkLogin()) {
            return false;
        }
        // The launch is the same as in openSpecialAppIfAllowed, but the id is matched directly and
        // then passed on in the url.
        if ("341801".equals(appId)) {
            String sppid = "__UNI__D8C80EA";
            String mpUrl = "pages/vipArea/home/home?notBackAble=true&token=" + BaseApplication.getAccessToken()
                    + "&id=" + appId;
            UniMpStarter.openWithStorageCheck(activity, sppid, mpUrl);
            return false;
        }
        return true;
    }
}
