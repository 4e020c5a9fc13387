/*
 * Serves the globe page's script calls without holding any activity. Rather than acting itself,
 * each handler turns the JSON argument into a CityInfo or LocationItem event and posts it on the
 * default EventBus. The response is left to whatever screen subscribes. The test methods and
 * callProgress answer asynchronously through dsbridge's CompletionHandler. callProgress streams
 * interim values with setProgressData before its final complete, and the synchronous handlers
 * return their input with a marker suffix.
 */
package com.pf.palmplanet.util.jsbridge;

import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;

import cn.rallera.cplibrary.util.JsonUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.event.CityInfo;
import com.pf.palmplanet.event.LocationItem;
import com.pf.palmplanet.model.AppLocationBean;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.CompletionHandler;

public class GlobeJsBridge {


    @JavascriptInterface
    public String jumpMp(Object msg) {
        LogUtils.info("","接受到js数据="+msg);
        String jsonStr=(String)msg;
        String mpId = JsonUtils.getString("uuuid", jsonStr);
        String mpPath = JsonUtils.getString("jumpUrl", jsonStr);
        // Unlike ActivityJsBridge.jumpMp, this launches nothing: the id and page travel in a
        // CityInfo event for a subscriber to act on.
        EventBus.getDefault().post(new CityInfo(mpId,mpPath));
        return msg + "［syn call］";

    }

    @JavascriptInterface
    public void testNoArgAsyn(Object msg, CompletionHandler<String> handler) {
        handler.complete("testNoArgAsyn   called [ asyn call]");
    }

    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        handler.complete(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public String testSyn(Object msg) {
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String showData(Object msg) {
        LogUtils.info("","showData 接受到js数据="+msg);
        String jsonStr=(String)msg;
        String type = JsonUtils.getString("type", jsonStr);
        String cityId = JsonUtils.getString("id", jsonStr);

        if(!StringUtils.isEmptyOrNullString(cityId)) {
            // Only the exact string "0" selects CHINA; any other type, including a missing one,
            // falls to OVERSEAS. For example, type "1" with id "42" posts OVERSEAS with 42, while
            // an empty id posts nothing at all.
            CityInfo.Region region = "0".equals(type) ? CityInfo.Region.CHINA : CityInfo.Region.OVERSEAS;

            EventBus.getDefault().post(new CityInfo(region,cityId));
        }

        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String jumpDestination(Object msg) {
        String jsonStr=(String)msg;
        LogUtils.info("","jumpDestination 接受到js数据="+msg);

        String id = JsonUtils.getString("cityId", jsonStr);
        String name = JsonUtils.getString("cityName", jsonStr);
        final AppLocationBean bean = new AppLocationBean(AppLocationBean.BeanType.CITY, id, name);
        EventBus.getDefault().post(new LocationItem(bean,true));
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String setGlobeSize(Object msg) {
        String jsonStr=(String)msg;
        LogUtils.info("","setGlobeSize 接受到js数据="+msg);

        // The value is cast rather than parsed, so isBigger must be stored as a JSON boolean; a
        // string such as "true" makes the cast throw ClassCastException.
        Boolean isBigger = (Boolean) JsonUtils.getObject("isBigger", jsonStr);
        String cityId= JsonUtils.getString("cityId", jsonStr);
        EventBus.getDefault().post(new CityInfo(isBigger,cityId));
        // Returns the flag rather than the raw argument, so the script sees true or false followed
        // by the marker.
        return isBigger + "［syn call］";
    }

    @JavascriptInterface
    public String setGlobeWebSize(final Object msg) {
        // The argument must arrive as an Integer for the cast to unbox; a string or a fractional
        // number throws ClassCastException and no event is posted.
        EventBus.getDefault().post(new CityInfo((int)msg));
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public void callProgress(Object msg, final CompletionHandler<Integer> handler) {
        // counts down from 10 once per second, then completes with 0
        new CountDownTimer(11000,1000) {
            // Because of the post-decrement, the first tick sends 10, then 9, 8 and so on. The
            // 11000 ms span at 1000 ms intervals leaves room for the full countdown before
            // onFinish sends 0.
            int i=10;
            @Override
            public void onTick(long millisUntilFinished) {
                handler.setProgressData(i--);
            }

            @Override
            public void onFinish() {
                handler.complete(0);
            }
        }.start();

    }
}
