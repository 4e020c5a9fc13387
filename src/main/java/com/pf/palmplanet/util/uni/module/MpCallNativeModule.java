/*
 * Exposes native features to uni-app mini programs. Each UniJSMethod is called from JS, and the
 * context of mUniSDKInstance serves as the Activity or Context for starting screens and showing
 * dialogs. Methods marked uiThread false hand back values such as the token and user id directly.
 * The UI methods open pages, post an EventBus event, or show dialogs and report choices through a
 * UniJSCallback. Each method that needs the context skips its work when mUniSDKInstance is null.
 */
package com.pf.palmplanet.util.uni.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.widget.dialog.picker.DatePickerDialog;

import com.alibaba.fastjson.JSONObject;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.event.EmptyMarkerB;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.util.PopupHelper;
import com.pf.palmplanet.util.UrlRouter;
import com.pf.palmplanet.util.chat.MediaWebViewActivity;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MpCallNativeModule extends UniModule {

    String TAG = MpCallNativeModule.class.getSimpleName();

    /**
     * Opens the native screen named by a routed URL: UrlRouter.parse supplies the target class
     * name and parameters, each parameter becomes a String extra, and the class is loaded by name.
     * If the class can't be found, the stack trace is printed and nothing starts; other exceptions
     * from parsing or starting propagate to the caller.
     */
    public static void jumpActivity(Context context, String url) {
        try {
            Intent intent = new Intent();
            UrlRouter.ParsedUrl parsedUrl = UrlRouter.parse(url);
            Map<String, String> params = parsedUrl.params;
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            intent.setClass(context, Class.forName(parsedUrl.className));
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * uiThread false runs the method off the UI thread, and its return value goes straight back to
     * the JS caller.
     */
    @UniJSMethod(uiThread = false)
    public String getToken() {
        String token = "";
        // Both branches read the token from the static BaseApplication.getAccessToken; the
        // Activity branch only adds logging of the activity and application, and its cast throws
        // if the application isn't a BaseApplication.
        if (mUniSDKInstance!=null && mUniSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            LogUtils.info("","activity="+activity);
            BaseApplication baseApplication = (BaseApplication) activity.getApplication();
            LogUtils.info("","baseApplication="+baseApplication);
            token = BaseApplication.getAccessToken();
            // the token value itself is not written to the log
            LogUtils.info("","MP在baseApplication中获取token="+(token == null ? null : "***"));
        } else {
            token = BaseApplication.getAccessToken();
            LogUtils.info("","sp中获取token="+(token == null ? null : "***"));
        }
        return token;
    }

    @UniJSMethod(uiThread = false)
    public String getUserId() {
        // Stays null, and null is returned, when there is no instance or its context isn't an
        // Activity, because the user id is read from the application instance.
        String userId = null;
        if (mUniSDKInstance!=null && mUniSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mUniSDKInstance.getContext();
            BaseApplication baseApplication = (BaseApplication) activity.getApplication();
            userId = baseApplication.getUserId_2();
            LogUtils.info("","MP在baseApplication中获取userId="+userId);
        }
        return userId;
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage(String data){
        if (mUniSDKInstance != null) {
            // The data string is treated as a routed URL and passed to jumpActivity.
            jumpActivity(mUniSDKInstance.getContext(),data);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePageHome(){
        if (mUniSDKInstance != null) {
            Intent intent = new Intent();
            // The activity is named by a string, so it is resolved only when startActivity runs.
            intent.setClassName(mUniSDKInstance.getContext(),"com.lee.demo.ui.activity.uni.UniDialogActivity");
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePageMain(){
        if (mUniSDKInstance != null) {
            Intent intent = new Intent(mUniSDKInstance.getContext(), MainActivity.class);
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoService(String serviceCode,String serviceContent){
        if (mUniSDKInstance != null) {
            MediaWebViewActivity.jumpToMe(mUniSDKInstance.getContext(), serviceCode, serviceContent);
        }
    }

    @UniJSMethod(uiThread = true)
    public void refreshCustomizePage(){
        if (mUniSDKInstance != null) {
            // Posts a new EmptyMarkerB on the default bus, so any subscriber for that type is
            // notified; nothing is returned to JS.
            EventBus.getDefault().post(new EmptyMarkerB());
        }
    }

    @UniJSMethod(uiThread = true)
    public void show2BtnDialog(JSONObject options, final UniJSCallback callback) {
        // fastjson's getString returns null for a missing key, so absent fields reach the popup as
        // null.
        String title = options.getString("title");
        String content = options.getString("content");
        String cancelTxt = options.getString("cancelTxt");
        String sureTxt = options.getString("sureTxt");
        Log.e(TAG, "title--"+title+",content="+content+",cancelTxt="+cancelTxt+",sureTxt="+sureTxt);
        if (mUniSDKInstance != null) {
            // No cancel listener is passed, so JS hears nothing when the user dismisses; a confirm
            // sends "确定", and invokeAndKeepAlive keeps the callback usable for later confirms.
            PopupHelper.showConfirmWithButtons(mUniSDKInstance.getContext(), title,content,cancelTxt,sureTxt,null,() -> {
                if (callback != null) {
                    callback.invokeAndKeepAlive("确定");
                }
            });
        }
    }

    @UniJSMethod(uiThread = true)
    public void showDialog(JSONObject options, final UniJSCallback callback) {
        Log.e(TAG, "testAsyncFunc--"+options);
        // This value is used only for logging; the title is read again for the builder.
        String selectedDate = options.getString("title");
        Log.e(TAG, "title--"+selectedDate);
        if (mUniSDKInstance != null) {
            DatePickerDialog.Builder builder = DatePickerDialog.builder(mUniSDKInstance.getContext());
            builder.setButtonColor(mUniSDKInstance.getContext().getResources().getColor(R.color.colorAccent));
            builder.setTitle(options.getString("title"));
            builder.setTitleColor(mUniSDKInstance.getContext().getResources().getColor(R.color.black));
            builder.setTextSize(16);
            builder.setCyclic(true);
            // The picker shows only the day column; year and month are hidden but are still
            // reported to JS on confirm.
            builder.setShowYear(false);
            builder.setShowMonth(false);
            builder.setShowDay(true);
            builder.setSpacing(3);
            DatePickerDialog dialog = builder.build();
            dialog.show(new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void sure(int year, int month, int day) {
                    if (callback != null) {
                        HashMap<String,Object> out = new HashMap<>();
                        out.put("year",year);
                        out.put("month",month);
                        out.put("day",day);
                        callback.invokeAndKeepAlive(out);
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @UniJSMethod(uiThread = true)
    public void showShareDialog() {
        if (mUniSDKInstance != null) {
            // Opens the share popup with the instance's context; nothing is returned to JS.
            PopupHelper.shareApp(mUniSDKInstance.getContext());
        }
    }

    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        Log.e(TAG, "testAsyncFunc--"+options);
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {
        JSONObject data = new JSONObject();
        data.put("code", "success");
        return data;
    }
}
