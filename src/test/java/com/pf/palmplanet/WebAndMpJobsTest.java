/*
 * Exercises the app's web pages and mini-program runtime. It covers the customer-service page and
 * the calls its script makes through the _dsbridge interface, and the hotel-orders page. It also
 * covers the feedback mini-program opened from the mall tab's menu, the share sheet, and the
 * MpCallNativeModule that mini-programs call into. Tests start from a signed-in MainActivity; the
 * bridge and module are invoked by reflection as the page or mini-program would call them, and
 * results are read back through Robolectric's shadows.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelListActivity;
import com.pf.palmplanet.ui.activity.hotel.HotelWebviewActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.fragment.CustomizationFragment;
import com.pf.palmplanet.ui.fragment.ShopMallFragment;
import com.lxj.xpopup.core.BasePopupView;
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
import java.util.Arrays;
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
    /**
     * The customer-service address is checked both as the URL the page loads and as the one
     * gotoService passes on.
     */
    static final String SERVICE = "https://im.service.example/mobile.html?type=user&id=37435&storeId=1";

    MainActivity signedIn() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        return main;
    }

    @Test
    public void customerServicePageAndItsBridge() throws Exception {
        MainActivity main = signedIn();
        // Storage and camera permissions are granted up front so the file chooser below can reach
        // the camera.
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tapTab(main.findViewById(R.id.tabLayout), 2);
        // On the third tab, CustomizationFragment's iv_service opens the customer-service page.
        tap(tab(main, CustomizationFragment.class).findViewById(R.id.iv_service));
        MediaWebViewActivity page = next(main, MediaWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(SERVICE, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(page).toString(), texts(page).contains("在线客服"));
        screenshot(page, "web-service");

        // the page's calls through the bridge
        assertEquals(BaseApplication.getAccessToken(), js(web, "getToken", "{}").getString("data"));
        // jumpUrl names an activity class followed by query parameters. The page starts that
        // activity and passes cityId on as a string extra.
        js(web, "jumpActivity", "{\"jumpUrl\":\"com.pf.palmplanet.ui.activity.hotel.HotelListActivity?cityId=341800\"}");
        Intent list = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("341800", list.getStringExtra("cityId"));
        // h5JumpDestination opens DntionActivity with the city carried in an AppLocationBean
        // extra.
        js(web, "h5JumpDestination", "{\"cityId\":\"341800\",\"cityName\":\"宣城\"}");
        Intent city = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DntionActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("宣城", ((AppLocationBean) city.getSerializableExtra("appLocBean")).getCityName());

        // the page's file input: the camera, its photo handed back to the page
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        // The parameters ask for one image with capture enabled, so the chooser takes the camera
        // path.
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
        // The photo is written to the file the camera intent names, inside the external cache dir,
        // before the OK result arrives. The page's callback then gets that file's Uri.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(photo), chosen[0][0]);
    }

    @Test
    public void hotelLinkOpensTheHotelPage() throws Exception {
        MainActivity main = signedIn();
        // Index 4 is the last tab, where 酒店订单 opens the hotel page.
        tapTab(main.findViewById(R.id.tabLayout), 4);
        tapText(main, "酒店订单");
        HotelWebviewActivity page = next(main, HotelWebviewActivity.class);
        assertEquals("https://m.elong.example/hotel/orders",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(page).toString(), texts(page).contains("酒店订单"));
        screenshot(page, "web-hotel");
    }

    @Test
    public void feedbackMiniProgramDownloadedAndOpenedThenAppShared() {
        // while the server has not marked the app's version online, mini-programs go through the version check
        for (com.google.gson.JsonElement v : backend.tables.get("appVersions")) v.getAsJsonObject().addProperty("online", false);
        MainActivity main = signedIn();
        returningUsersMiniProgramRuntime();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tapTab(main.findViewById(R.id.tabLayout), 1);
        View more = tab(main, ShopMallFragment.class).findViewById(R.id.iv_title_right);
        tap(more);
        tapText(main, "反馈");
        // The mini-program is downloaded first; then three seconds of main-looper time pass before
        // the opened app is read.
        waitFor(() -> DCUniMPSDK.getInstance().isExistsApp("YOUR_UNIMP_APP_ID"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        DCUniMPSDK.OpenedApp opened = DCUniMPSDK.getLastOpened();
        assertEquals("YOUR_UNIMP_APP_ID", opened.appId);
        // The feedback page opens with notBackAble and the current token in its path.
        assertEquals("/pages/helpAndFeedback/helpAndFeedback?notBackAble=true&token=" + BaseApplication.getAccessToken(), opened.path);

        tap(more);
        tapText(main, "分享");
        Dialog share = ShadowDialog.getLatestDialog();
        // the sheet reads its targets, then 取消, on its own opaque ground over the dimmed screen
        View sheet = ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("微信好友", "朋友圈", "取消"), texts(sheet));
        assertEquals(PixelFormat.OPAQUE, sheet.getBackground().getOpacity());
        tap(share.findViewById(R.id.tv_wxFriend));
        // With no WeChat app installed, tapping the friend target only shows the install toast.
        assertEquals("请先安装微信应用", toast());
    }

    @Test
    public void miniProgramCallsIntoTheApp() throws Exception {
        MainActivity main = signedIn();
        returningUsersMiniProgramRuntime();
        // The module is built from the class registered as MpCallNativeModule. Its private
        // mUniSDKInstance field is set to an AbsSDKInstance around main, so the pages it opens
        // start from main.
        UniModule module = (UniModule) WXSDKEngine.getModule("MpCallNativeModule").newInstance();
        Field instance = UniModule.class.getDeclaredField("mUniSDKInstance");
        instance.setAccessible(true);
        instance.set(module, new AbsSDKInstance(main));
        Class<?> c = module.getClass();

        assertEquals(BaseApplication.getAccessToken(), c.getMethod("getToken").invoke(module));
        // "1" is the user id that signIn's number maps to in backend.
        assertEquals("1", c.getMethod("getUserId").invoke(module));
        c.getMethod("gotoNativePage", String.class).invoke(module, "com.pf.palmplanet.ui.activity.hotel.HotelListActivity?cityId=1");
        assertEquals("1", next(main, HotelListActivity.class).getIntent().getStringExtra("cityId"));
        c.getMethod("gotoService", String.class, String.class).invoke(module, "在线客服", SERVICE);
        MediaWebViewActivity page = next(main, MediaWebViewActivity.class);
        assertEquals(SERVICE, Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // Both invoke and invokeAndKeepAlive record into answers, so the dialog's reply is caught
        // whichever path the module uses.
        List<Object> answers = new ArrayList<>();
        com.alibaba.fastjson.JSONObject options = new com.alibaba.fastjson.JSONObject();
        options.put("title", "提示");
        options.put("content", "确定删除吗？");
        c.getMethod("show2BtnDialog", com.alibaba.fastjson.JSONObject.class, UniJSCallback.class).invoke(module, options, new UniJSCallback() {
            public void invoke(Object data) { answers.add(data); }
            public void invokeAndKeepAlive(Object data) { answers.add(data); }
        });
        settle();
        // Walks up from tv_confirm to the enclosing BasePopupView so the text check covers only
        // the dialog.
        View dialog = main.findViewById(R.id.tv_confirm);
        while (!(dialog instanceof BasePopupView)) dialog = (View) dialog.getParent();
        assertTrue(texts(dialog).toString(), texts(dialog).containsAll(Arrays.asList("提示", "确定删除吗？")));
        tapText(dialog, "确认");
        // The button reads 确认, but the callback receives 确定.
        assertEquals("确定", answers.get(0));
    }

    /**
     * Returns the view of the first attached fragment of the given class, and fails with the class
     * name if there is none.
     */
    static View tab(MainActivity main, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    /** The mini-program runtime a returning user's app starts with (consent given before the app starts). */
    static void returningUsersMiniProgramRuntime() {
        // Passes an empty completion callback; the tests then wait on the runtime's state
        // themselves.
        UniMpLauncher.initUniMp(BaseApplication.getContext(), () -> {
        });
    }

    /** Calls the bridge as the page does: window._dsbridge.call(method, {data: arg}). */
    static JSONObject js(WebView web, String method, String arg) throws Exception {
        // Takes the object registered as _dsbridge from the WebView's shadow and calls its call
        // method by reflection, with setAccessible in case its class is not public.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The argument is wrapped as data, so getToken sends {"data":"{}"}.
        String answer = (String) call.invoke(bridge, method, new JSONObject().put("data", arg).toString());
        settle();
        JSONObject o = new JSONObject(answer);
        // Every bridge answer must carry code 0; the returned object lets the caller read data.
        assertEquals(0, o.getInt("code"));
        return o;
    }
}
