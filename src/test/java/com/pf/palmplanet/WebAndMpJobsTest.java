package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelListActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelWebviewActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.pf.palmplanet.util.chat.MediaWebViewActivity;
import com.pf.palmplanet.util.helper.UniMpLauncher;
import com.taobao.weex.WXSDKEngine;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 38-39: web pages with their JS bridge, mini-programs, the mini-program's calls into the app, sharing. */
public class WebAndMpJobsTest extends AppTestBase {
    static final String SERVICE = "https://im.service.example/mobile.html?type=user&id=37435&storeId=1";

    MainActivity signedIn() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        return main;
    }

    @Test
    public void customerServicePageAndItsBridge() throws Exception {
        MainActivity main = signedIn();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main.onTabSelect(2);
        settle();
        main.findViewById(R.id.iv_service).performClick();
        MediaWebViewActivity page = next(main, MediaWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(SERVICE, Shadows.shadowOf(web).getLastLoadedUrl());

        // the page's calls through the bridge
        assertEquals(BaseApplication.getAccessToken(), js(web, "getToken", "{}").getString("data"));
        js(web, "jumpActivity", "{\"jumpUrl\":\"com.pf.palmplanet.ui.activity.hotel.HotelListActivity?cityId=341800\"}");
        Intent list = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("341800", list.getStringExtra("cityId"));
        js(web, "h5JumpDestination", "{\"cityId\":\"341800\",\"cityName\":\"宣城\"}");
        Intent city = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DntionActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("宣城", ((AppLocationBean) city.getSerializableExtra("appLocBean")).getCityName());

        // the page's file input: the camera, its photo handed back to the page
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        settle();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(page.getExternalCacheDir(), out.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(photo), chosen[0][0]);
    }

    @Test
    public void hotelLinkOpensTheHotelPage() {
        MainActivity main = signedIn();
        BaseActivity.jump(main, "H5", "酒店", "https://m.elong.com/hotel/list?city=0101", "");
        HotelWebviewActivity page = next(main, HotelWebviewActivity.class);
        assertEquals("https://m.elong.com/hotel/list?city=0101",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void feedbackMiniProgramDownloadedAndOpenedThenAppShared() {
        // while the server has not marked the app's version online, mini-programs go through the version check
        for (com.google.gson.JsonElement v : backend.tables.get("appVersions")) v.getAsJsonObject().addProperty("online", false);
        MainActivity main = signedIn();
        returningUsersMiniProgramRuntime();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onTabSelect(1);
        settle();
        View more = shopTab(main).findViewById(R.id.iv_title_right);
        more.performClick();
        settle();
        tap(main, "反馈");
        waitFor(() -> DCUniMPSDK.getInstance().isExistsApp("YOUR_UNIMP_APP_ID"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        DCUniMPSDK.OpenedApp opened = DCUniMPSDK.getLastOpened();
        assertEquals("YOUR_UNIMP_APP_ID", opened.appId);
        assertEquals("/pages/helpAndFeedback/helpAndFeedback?notBackAble=true&token=" + BaseApplication.getAccessToken(), opened.path);

        more.performClick();
        settle();
        tap(main, "分享");
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_wxFriend).performClick();
        assertEquals("请先安装微信应用", toast());
    }

    @Test
    public void miniProgramCallsIntoTheApp() throws Exception {
        MainActivity main = signedIn();
        returningUsersMiniProgramRuntime();
        UniModule module = (UniModule) WXSDKEngine.getModule("MpCallNativeModule").newInstance();
        Field instance = UniModule.class.getDeclaredField("mUniSDKInstance");
        instance.setAccessible(true);
        instance.set(module, new AbsSDKInstance(main));
        Class<?> c = module.getClass();

        assertEquals(BaseApplication.getAccessToken(), c.getMethod("getToken").invoke(module));
        assertEquals("1", c.getMethod("getUserId").invoke(module));
        c.getMethod("gotoNativePage", String.class).invoke(module, "com.pf.palmplanet.ui.activity.hotel.HotelListActivity?cityId=1");
        assertEquals("1", next(main, HotelListActivity.class).getIntent().getStringExtra("cityId"));
        c.getMethod("gotoService", String.class, String.class).invoke(module, "在线客服", SERVICE);
        MediaWebViewActivity page = next(main, MediaWebViewActivity.class);
        assertEquals(SERVICE, Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        List<Object> answers = new ArrayList<>();
        com.alibaba.fastjson.JSONObject options = new com.alibaba.fastjson.JSONObject();
        options.put("title", "提示");
        options.put("content", "确定删除吗？");
        c.getMethod("show2BtnDialog", com.alibaba.fastjson.JSONObject.class, UniJSCallback.class).invoke(module, options, new UniJSCallback() {
            public void invoke(Object data) { answers.add(data); }
            public void invokeAndKeepAlive(Object data) { answers.add(data); }
        });
        settle();
        assertTrue(texts(main).contains("确定删除吗？"));
        main.findViewById(R.id.tv_confirm).performClick();
        assertEquals("确定", answers.get(0));
    }

    static View shopTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopMallFragment) return f.getView();
        }
        throw new AssertionError("no shop tab");
    }

    /** The mini-program runtime a returning user's app starts with (consent given before the app starts). */
    static void returningUsersMiniProgramRuntime() {
        UniMpLauncher.initUniMp(BaseApplication.getContext(), () -> {
        });
    }

    /** Calls the bridge as the page does: window._dsbridge.call(method, {data: arg}). */
    static JSONObject js(WebView web, String method, String arg) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, method, new JSONObject().put("data", arg).toString());
        settle();
        JSONObject o = new JSONObject(answer);
        assertEquals(0, o.getInt("code"));
        return o;
    }

    /** Taps the row of the shown menu that has the label. */
    static void tap(Activity a, String label) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        View row = row(a.getWindow().getDecorView(), label);
        assertNotNull(label + " in " + texts(a), row);
        row.performClick();
        settle();
    }

    private static View row(View v, String label) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (g instanceof androidx.recyclerview.widget.RecyclerView && texts(child).contains(label)) return child;
                View found = row(child, label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
