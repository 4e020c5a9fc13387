/*
 * Exposes native actions to page script running inside a WebView owned by a BaseActivity. Each
 * @JavascriptInterface method takes the script's argument as a JSON string and reads the keys it
 * needs with JsonUtils. It then hands off to image saving, the stored access token, activity
 * navigation or a mini-program launcher. All navigation runs from the single activity passed at
 * construction. The void-free methods answer synchronously, echoing the received argument with a
 * marker suffix.
 */
package com.pf.palmplanet.util.jsbridge;

import android.webkit.JavascriptInterface;

import cn.rallera.cplibrary.util.JsonUtils;
import cn.rallera.cplibrary.util.LogUtils;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.util.ImageSaver;
import com.pf.palmplanet.util.uni.module.MpCallNativeModule;
import com.pf.palmplanet.util.helper.UniMpStarter;

import org.greenrobot.eventbus.EventBus;

public class ActivityJsBridge {

        /**
         * Host activity, used as the Context for saving images and as the origin of every
         * navigation; it is set once in the constructor and never replaced.
         */
        private BaseActivity activity;

        public ActivityJsBridge(BaseActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public String donwloadImg(Object msg) {
            LogUtils.info("","getToken 接受到js数据="+msg);
            // The argument must already be a String, otherwise the cast throws ClassCastException
            // before anything is saved.
            String jsonStr=(String)msg;
           String urlStr = JsonUtils.getString("path", jsonStr);
            ImageSaver.saveImage(activity,urlStr);
            return msg + "［syn call］";
        }
    @JavascriptInterface
    public String getToken(Object msg) {
        LogUtils.info("","getToken 接受到js数据="+msg);

        // This is the only method that does not echo its argument: the script gets the token
        // string itself.
        String accessToken = BaseApplication.getAccessToken();
        return accessToken;
    }

    @JavascriptInterface
    public String jumpActivity(Object msg) {
        LogUtils.info("","接受到js数据="+msg);
        String jsonStr=(String)msg;
        String jumpUrl = JsonUtils.getString("jumpUrl", jsonStr);
        MpCallNativeModule.jumpActivity(activity,jumpUrl);
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String jumpMp(Object msg) {
        LogUtils.info("","接受到js数据="+msg);
        String jsonStr=(String)msg;
        // The mini-program id comes from the uuuid key and its start page from jumpUrl; both are
        // passed on without any check.
        String mpId = JsonUtils.getString("uuuid", jsonStr);
        String mpPath = JsonUtils.getString("jumpUrl", jsonStr);

        UniMpStarter.openWithStorageCheck(activity, mpId, mpPath);
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String jumpToShopIndex(Object msg) {
        LogUtils.info("","接受到js数据="+msg);

        // The event is posted before the jump, so subscribers that are already registered receive
        // it ahead of MainActivity being started.
        EventBus.getDefault().post(new IntPair(1));
        activity.jumpToActivity(MainActivity.class);

        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String h5JumpDestination(Object msg) {
        String jsonStr=(String)msg;
        LogUtils.info("","jumpDestination 接受到js数据="+msg);
        String cityId= JsonUtils.getString("cityId", jsonStr);
        String cityName = JsonUtils.getString("cityName", jsonStr);
        // The received city is wrapped as a CITY-type location and DntionActivity is opened
        // directly, unlike GlobeJsBridge.jumpDestination, which only posts an event.
        final AppLocationBean bean = new AppLocationBean(AppLocationBean.BeanType.CITY, cityId, cityName);

        DntionActivity.jumpToMeDntion(activity,bean);
        return msg + "［syn call］";
    }

}
