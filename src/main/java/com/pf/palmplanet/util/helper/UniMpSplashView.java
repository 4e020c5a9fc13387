/*
 * Splash provider for the uni mini program SDK that supplies no custom splash view. When given an
 * Activity context it plays a slide transition and returns null; closing the splash is only
 * logged.
 */
package com.pf.palmplanet.util.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.rallera.cplibrary.util.LogUtils;

import com.pf.palmplanet.R;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class UniMpSplashView implements IDCUniMPAppSplashView {

    public void playSplashTransition(Activity activity) {
        // overridePendingTransition replaces the animation of the activity's pending transition
        // with these two animations.
        activity.overridePendingTransition(R.anim.cp_push_right_in, R.anim.cp_push_left_out);
    }

    // 只播放转场动画，不提供自定义启动页
    @Override
    public View getSplashView(Context activity, String appID, String appVersion, String appName) {
        if (activity instanceof Activity) {
            playSplashTransition((Activity) activity);
            String name = "";
            LogUtils.info(name, "getSplashView");
        }
        return null;
    }

    @Override
    public void onCloseSplash(ViewGroup parent) {
        String name = "";
        LogUtils.info(name, "onCloseSplash");
    }
}
