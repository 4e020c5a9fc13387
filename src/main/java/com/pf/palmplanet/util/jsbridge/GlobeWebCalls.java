/*
 * Sends native requests into the globe page. Each static method invokes a named JavaScript handler
 * on the given GestureWebView and passes the location's city code, or for setMark its coordinates
 * and name. The script's reply is discarded by an empty callback, and every call also logs what is
 * being loaded.
 */
package com.pf.palmplanet.util.jsbridge;

import cn.rallera.cplibrary.util.LogUtils;

import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.widget.GestureWebView;

/*  native->js */
public class GlobeWebCalls {

    public static void loadCity(GestureWebView webView, AppLocationBean bean) {
        LogUtils.info("","星球加载城市:"+bean.getCityCode()+"--"+bean.getCityName());
        // Country and province loads also use getCityCode as the id, so the caller must pick the
        // handler that matches the bean's kind.
        webView.callHandler("gotoCity", new Object[]{bean.getCityCode()}, s -> {});
    }
    public static void loadCountry(GestureWebView webView, AppLocationBean bean) {
        LogUtils.info("","星球加载国家:"+bean.getCityCode()+"--"+bean.getCityName());
        webView.callHandler("gotoCountry", new Object[]{bean.getCityCode()}, s -> {});
    }
    public static void loadProvince(GestureWebView webView, AppLocationBean bean) {
        LogUtils.info("","星球加载省份:"+bean.getCityCode()+"--"+bean.getCityName());
        webView.callHandler("gotoProvince", new Object[]{bean.getCityCode()}, s -> {});
    }
    public static void loadRightPanel(GestureWebView webView) {
        LogUtils.info("","星球加载右侧数据");
        webView.callHandler("loadRightData", new Object[0], s -> {});
    }

    public static void drawCityOutline(GestureWebView webView, AppLocationBean bean) {
        // A null bean is skipped, so nothing is drawn and nothing is logged.
        if(bean==null)
            return;

        LogUtils.info("","星球绘制城市轮廓:--"+bean.toString());
        webView.callHandler("setMark", new Object[]{bean.getLat(),bean.getLng(),bean.getCityName()}, s -> {});
    }
}
