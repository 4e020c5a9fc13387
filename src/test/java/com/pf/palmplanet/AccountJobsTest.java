/*
 * Drives the app's account screens end to end through AppTestBase, taking the real activities from
 * a returning user's start through taps and typing. Each test checks what the screens draw against
 * the records the per-test backend keeps. Screens are opened with next(), which takes the intent
 * the previous screen started, so calls must follow the order in which the app starts screens.
 * Answers arrive on other threads, so assertions follow waitFor or settle, and toast() reads the
 * latest toast's text.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.event.IntPair;
import com.pf.palmplanet.ui.activity.login.BindPhoneActivity;
import com.pf.palmplanet.ui.activity.login.InputCodeActivity;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.login.PerfectInfoActivity;
import com.pf.palmplanet.ui.activity.login.SetPswActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.ui.activity.person.AboutUsActivity;
import com.pf.palmplanet.ui.activity.person.LogoffActivity;
import com.pf.palmplanet.ui.activity.person.SettingActivity;
import com.pf.palmplanet.ui.fragment.PersonFragment;
import com.pf.palmplanet.widget.MyCommonTabLayout;
import com.pf.palmplanet.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.AuthRoutes;

/** Jobs 2–8: the main shell, sign-in by SMS code, password and WeChat, the profile, settings, deleting the account. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The application object that the login state, user name, avatar url and unread count are read
     * from.
     */
    private static BaseApplication app() {
        return BaseApplication.getContext();
    }

    /**
     * Looks the field up by id and types through AppTestBase's type, which first checks the field
     * is within reach.
     */
    private static void type(Activity a, int id, String text) {
        type((EditText) a.findViewById(id), text);
    }

    /** A password login from 我的 that the app refuses; the login screen stays. */
    private static LoginActivity passwordLoginRefused(MainActivity main, String phone, String password) {
        tab(main, 4);
        LoginActivity login = next(main, LoginActivity.class);
        // Switches the login screen to password mode, where et_pswPhone and et_psw are the fields
        // used.
        tap(login, R.id.tv_pswLogin);
        type(login, R.id.et_pswPhone, phone);
        type(login, R.id.et_psw, password);
        // The consent box is ticked through its label text. smsSignInRefusals shows that the login
        // button is refused until consent is given.
        tapText(login, "我已阅读并同意");
        tap(login, R.id.btn);
        // The refusal comes back from the backend on another thread, so the toast is polled rather
        // than read once.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(app().isLogin());
        return login;
    }

    /** Taps a bottom tab of the main activity. */
    private static void tab(MainActivity main, int i) {
        tapTab(main.findViewById(R.id.tabLayout), i);
    }

    /**
     * Returns the first attached fragment of the type, or null when none was ever added; the tests
     * use null to show that a tab's fragment was never created.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static void typeCode(InputCodeActivity input, String code) {
        // The code view holds its own edit fields, and the whole code is typed into each EditText
        // child. settle then lets the app's completion handling and its request run.
        ViewGroup vcv = input.findViewById(R.id.vcv);
        for (int i = 0; i < vcv.getChildCount(); i++) {
            if (vcv.getChildAt(i) instanceof EditText) type((EditText) vcv.getChildAt(i), code);
        }
        settle();
    }

    /** Job 2: tabs made once, 我的 gated by login, IntPair events switch tabs, two back presses exit. */
    @Test
    public void mainShell() {
        MainActivity main = startApp();
        MyCommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        // The titles are read from the drawn bar, and texts also fails if any title is too faint
        // to read.
        assertEquals(Arrays.asList("首页", "商城", "定制", "社区", "我的"), texts(tabs));
        tab(main, 1);
        Fragment shop = fragment(main, com.pf.palmplanet.ui.fragment.ShopMallFragment.class);
        assertNotNull(shop);
        tab(main, 3);
        tab(main, 1);
        // Returning to 商城 must give the same fragment object, so tabs are made once and switched
        // by hiding; 社区, left for 商城, is hidden rather than removed.
        assertSame(shop, fragment(main, com.pf.palmplanet.ui.fragment.ShopMallFragment.class));
        assertTrue(fragment(main, com.pf.palmplanet.ui.fragment.comunity.CommunityFragment.class).isHidden());

        tab(main, 4);
        // Signed out, tapping 我的 leaves the current tab at 1 (商城, the last one chosen), adds no
        // PersonFragment and starts LoginActivity instead.
        assertEquals(1, tabs.getCurrentTab());
        assertNull(fragment(main, PersonFragment.class));
        next(main, LoginActivity.class);

        // An IntPair posted on the default EventBus switches to the tab at its index: 2 here, 定制,
        // which must then be visible.
        EventBus.getDefault().post(new IntPair(2));
        settle();
        assertEquals(2, tabs.getCurrentTab());
        assertFalse(fragment(main, com.pf.palmplanet.ui.fragment.CustomizationFragment.class).isHidden());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and keeps the activity; the second, right after it,
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** Job 2: the update check on resume: an optional update asks, a forced one opens the download and closes the app. */
    @Test
    public void updateCheckOnResume() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        // The second appVersions row is put online, so the next resume finds an optional update;
        // its content is read back to check that the popup shows it.
        JsonObject v2 = backend.tables.get("appVersions").get(1).getAsJsonObject();
        v2.addProperty("online", true);
        resume(main);
        List<String> shown = texts(popup(main));
        assertTrue(shown.toString(), shown.contains("版本更新") && shown.contains(v2.get("content").getAsString()));
        assertTrue(shown.contains("取消"));
        // tv_cancel takes the popup off the content frame entirely.
        tap(popup(main).findViewById(R.id.tv_cancel));
        assertNull(popup(main));

        // Once the same version is forced, the popup has no 取消. Its tv_confirm opens the version's
        // url in an ACTION_VIEW intent and finishes MainActivity.
        v2.addProperty("force", true);
        resume(main);
        assertFalse(texts(popup(main)).contains("取消"));
        tap(popup(main).findViewById(R.id.tv_confirm));
        Intent download = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(v2.get("url").getAsString(), download.getDataString());
        assertTrue(main.isFinishing());
    }

    /**
     * Job 2: the start asks for the location; once it is allowed and the location service is off,
     * the user is prompted to turn it on. With an update offered, a signed-out user is not offered
     * it and a signed-in one is offered it once, whatever the answer to the prompt.
     */
    @Test
    public void startAsksLocationAndOffersUpdateOnce() {
        // The update is put online before the app starts, so the signed-out check at the end
        // proves it is withheld and not merely absent.
        backend.tables.get("appVersions").get(1).getAsJsonObject().addProperty("online", true);
        // The permission is granted and the location service turned off before start; that pairing
        // is what makes MainActivity raise its Dialog asking to turn the service on.
        Shadows.shadowOf(app()).grantPermissions(com.pf.palmplanet.util.permission.PermissionGroups.LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setLocationEnabled(false);
        MainActivity main = startApp();
        // The prompt is an android.app.Dialog, not a popup on the content frame, so it is found
        // through ShadowDialog.
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        tapText(prompt.getWindow().getDecorView(), "取消");
        assertFalse(prompt.isShowing());
        // the home tab's globe asks the same in its own popup (取消 there closes the app)
        tapText(popup(main), "去开启");
        // Signed out, no update popup stands on the window even though an update is online.
        assertEquals(0, updateOffers(main));

        // After sign-in and a resume the offer appears. settle then gives a second check time to
        // add another, and the count must still be 1.
        signIn(main, "13800000001");
        resume(main);
        waitFor(() -> updateOffers(main) > 0);
        settle();
        assertEquals(1, updateOffers(main));
    }

    /** Job 2: at a first start Android ends the globe's location request, made while MainActivity's is open, with no permissions: that grants nothing, so no location prompt shows before the user answers; once allowed with the location service off, MainActivity's prompt shows. */
    @Test
    public void locationPromptWaitsForTheAnswer() {
        android.location.LocationManager lm = (android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setLocationEnabled(false);
        MainActivity main = startApp();
        // the globe asked last; Android ends its request with no permissions
        org.robolectric.shadows.ShadowActivity.PermissionsRequest globe = Shadows.shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(globe.requestCode, new String[0], new int[0]);
        settle();
        // Neither a popup nor any Dialog may exist yet; getLatestDialog is null because none has
        // been made in this test.
        assertNull(popup(main));
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // the user allows MainActivity's request
        String[] asked = globe.requestedPermissions;
        // The permissions are granted, then answered on the fragment tagged "permissions" with
        // request code 1 and all-zero results, which equal PackageManager.PERMISSION_GRANTED. Only
        // then does the location-service prompt show.
        Shadows.shadowOf(app()).grantPermissions(asked);
        main.getSupportFragmentManager().findFragmentByTag("permissions").onRequestPermissionsResult(1, asked, new int[asked.length]);
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
    }

    /** How many update popups stand on the activity's window. */
    private static int updateOffers(Activity a) {
        // Counts rather than finding the first popup, so that one offer can be told from two
        // stacked ones; a popup counts only if its drawn texts hold 版本更新.
        ViewGroup content = a.findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof com.lxj.xpopup.core.BasePopupView && texts(v).contains("版本更新")) n++;
        }
        return n;
    }

    /** Job 2: signed in, each badge fetches the unread count as its screen shows: the home tab's dot on its 消息 menu entry, 社区's and 我的's badges with the count. */
    @Test
    public void messageBadge() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        View home = fragment(main, com.pf.palmplanet.ui.fragment.home.HomeRefactorFragment.class).getView();
        View dot = home.findViewById(R.id.v_info_dot);
        // Resuming makes the home screen fetch the unread count, and the dot shows once the answer
        // arrives.
        resume(main);
        waitFor(dot::isShown);
        assertTrue(Integer.parseInt(app().getInfoCount()) > 0);
        // a red dot on the menu entry that holds 消息
        android.graphics.Rect entry = new android.graphics.Rect(), at = new android.graphics.Rect();
        home.findViewById(R.id.ll_title_right).getGlobalVisibleRect(entry);
        assertTrue(dot.getGlobalVisibleRect(at) && entry.contains(at));
        int red = render(dot).getPixel(dot.getWidth() / 2, dot.getHeight() / 2);
        assertTrue(android.graphics.Color.red(red) > 180 && android.graphics.Color.green(red) < 100 && android.graphics.Color.alpha(red) == 255);
        // 社区: the count reads on its badge as soon as the tab shows
        tab(main, 3);
        View community = fragment(main, com.pf.palmplanet.ui.fragment.comunity.CommunityFragment.class).getView().findViewById(R.id.v_info_dot);
        waitFor(community::isShown);
        // The badge's only text must be the application's stored count as BaseActivity.formatCount
        // formats it.
        assertEquals(Arrays.asList(BaseActivity.formatCount(app().getInfoCount())), texts(community));
        // 我的: the count reads on a red badge over the top right of the message icon
        tab(main, 4);
        View person = fragment(main, PersonFragment.class).getView(), badge = person.findViewById(R.id.v_info_dot);
        person.findViewById(R.id.iv_msg).getGlobalVisibleRect(entry);
        // Top right of the icon means the badge's centre lies inside the icon's rectangle, right
        // of the icon's centre and above it.
        assertTrue(badge.getGlobalVisibleRect(at) && entry.contains(at.centerX(), at.centerY()) && at.centerX() > entry.centerX() && at.centerY() < entry.centerY());
        assertEquals(Arrays.asList(BaseActivity.formatCount(app().getInfoCount())), texts(badge));
        // The middle pixel two rows below the badge's top must equal R.color.red, so the badge's
        // own fill is red, not just its text.
        assertEquals(ContextCompat.getColor(main, R.color.red), render(badge).getPixel(badge.getWidth() / 2, 2));
        // a message read elsewhere: back on main, every tab's badge reads the server's new count
        String before = app().getInfoCount();
        // A read mark for m13 is added on the backend outside the app. The resume must fetch the
        // changed count, and both 我的's badge and 社区's badge must then show it.
        backend.marks("messageRead", "1").add("m13");
        resume(main);
        waitFor(() -> !before.equals(app().getInfoCount()));
        settle();
        assertEquals(Arrays.asList(BaseActivity.formatCount(app().getInfoCount())), texts(badge));
        tab(main, 3);
        assertEquals(Arrays.asList(BaseActivity.formatCount(app().getInfoCount())), texts(community));
    }

    /** Job 3: a new user signs up with an SMS code (a wrong one refused), sets a password, skips the profile step. */
    @Test
    public void smsSignUp() {
        MainActivity main = startApp();
        tab(main, 4);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_codePhone, "13900000009");
        tapText(login, "我已阅读并同意");
        tap(login, R.id.btn);
        waitStarted(login);
        InputCodeActivity input = next(login, InputCodeActivity.class);
        // The backend records the code it sent for each number, and a code surely different from
        // it is typed first: 1111 when the sent code is 0000, otherwise 0000.
        String code = AuthRoutes.codes.get("13900000009");
        typeCode(input, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(app().isLogin());
        typeCode(input, code);
        waitFor(() -> app().isLogin());
        settle();
        // A right code closes the login screen. The new user's name must be 用户 followed by the
        // number's last four digits, 0009 here.
        assertTrue(login.isFinishing());
        assertEquals("用户0009", app().getUserName());

        SetPswActivity set = next(input, SetPswActivity.class);
        type(set, R.id.et_pass, "pass123");
        // Mismatched passwords are refused at once with a toast, read without waiting because no
        // request is made.
        type(set, R.id.et_passAgain, "pass124");
        tap(set, R.id.btn);
        assertEquals("密码不一致，请确认", toast());
        type(set, R.id.et_passAgain, "pass123");
        tap(set, R.id.btn);
        waitStarted(set);
        // The password is checked in the backend's users table, not only in the app.
        assertEquals("pass123", backend.one("users", "phoneNumber", "13900000009").get("password").getAsString());
        PerfectInfoActivity info = next(set, PerfectInfoActivity.class);
        // tv_jump skips the profile step and closes PerfectInfoActivity, and 我的 then shows the new
        // name.
        tap(info, R.id.tv_jump);
        assertTrue(info.isFinishing());

        tab(main, 4);
        PersonFragment person = fragment(main, PersonFragment.class);
        assertTrue(texts(person.getView()).contains("用户0009"));
    }

    /** Job 3's rules: an empty or malformed number and the consent checkbox. */
    @Test
    public void smsSignInRefusals() {
        MainActivity main = startApp();
        tab(main, 4);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_codePhone, "");
        // An empty number leaves the button disabled, and a ten-digit number is refused as
        // malformed.
        assertFalse(login.findViewById(R.id.btn).isEnabled());
        type(login, R.id.et_codePhone, "1380000000");
        tap(login, R.id.btn);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_codePhone, "13800000004");
        tap(login, R.id.btn);
        // Without consent the app only toasts and must not ask the backend for a code. settle
        // gives a stray request time to arrive before codes is checked.
        assertEquals("请先阅读并勾选相应协议", toast());
        settle();
        assertFalse(AuthRoutes.codes.containsKey("13800000004"));
        tapText(login, "我已阅读并同意");
        tap(login, R.id.btn);
        waitStarted(login);
        next(login, InputCodeActivity.class);
    }

    /** Job 4: a wrong password is refused; forgot password resets it by SMS code; the new one logs in. */
    @Test
    public void passwordLoginAndForgotPassword() {
        MainActivity main = startApp();
        LoginActivity login = passwordLoginRefused(main, "13800000001", "wrong1");
        // the link back to the code login shows in password mode, and leads back to it
        tap(login, R.id.tv_codeLogin);
        assertEquals("发送验证码", ((TextView) login.findViewById(R.id.btn)).getText().toString());
        // Back to password mode for the login at the end of the test.
        tap(login, R.id.tv_pswLogin);

        // Forgot password runs through BindPhoneActivity, titled 忘记密码, then InputCodeActivity and
        // SetPswActivity.
        tap(login, R.id.tv_forget);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertTrue(texts(bind).contains("忘记密码"));
        type(bind, R.id.et_codePhone, "13800000001");
        tap(bind, R.id.btn);
        waitStarted(bind);
        InputCodeActivity input = next(bind, InputCodeActivity.class);
        typeCode(input, AuthRoutes.codes.get("13800000001"));
        SetPswActivity set = next(input, SetPswActivity.class);
        type(set, R.id.et_pass, "new456");
        type(set, R.id.et_passAgain, "new456");
        tap(set, R.id.btn);
        waitFor(set::isFinishing);
        // Saving the new password closes the whole reset chain without signing in, and the user
        // then logs in on the login screen left open.
        assertTrue(input.isFinishing() && bind.isFinishing());
        assertFalse(app().isLogin());

        type(login, R.id.et_pswPhone, "13800000001");
        type(login, R.id.et_psw, "new456");
        tap(login, R.id.btn);
        waitFor(() -> app().isLogin());
        assertEquals("旅行者小王", app().getUserName());
    }

    /** Job 5: without WeChat the app says so; a WeChat code the server doesn't know (410) leads to binding a phone. */
    @Test
    public void weChatLoginBindsPhone() {
        MainActivity main = startApp();
        tab(main, 4);
        LoginActivity login = next(main, LoginActivity.class);
        tapText(login, "我已阅读并同意");
        // Weibo is refused outright. With no WeChat app present the WeChat button only toasts, so
        // the sign-in is completed by handing WXEntryActivity a response directly.
        tap(login, R.id.iv_weibo);
        assertEquals("暂不支持微博登录", toast());
        tap(login, R.id.iv_weixin);
        assertEquals("请先安装微信应用", toast());

        // WeChat answers the sign-in request through WXEntryActivity with an authorization code
        wxCode("c1");
        // A code the backend doesn't know ends on the bind screen, titled 绑定手机号. After the SMS
        // code, the account must be bound to WeChat and its stored union id must read wx_c1.
        waitStarted(login);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertTrue(texts(bind).contains("绑定手机号"));
        type(bind, R.id.et_codePhone, "13800000003");
        tap(bind, R.id.btn);
        waitStarted(bind);
        InputCodeActivity input = next(bind, InputCodeActivity.class);
        typeCode(input, AuthRoutes.codes.get("13800000003"));
        waitFor(() -> app().isLogin());
        assertEquals("徽州游记", app().getUserName());
        assertTrue(app().isBindWX());
        assertEquals("wx_c1", backend.one("users", "phoneNumber", "13800000003").get("unionId").getAsString());
    }

    private static void wxCode(String code) {
        // errCode 0 marks a successful authorization. WXEntryActivity must finish after handling
        // it, and settle lets the request and the screen it starts run.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
        settle();
    }

    /**
     * Opens settings from the gear on 我的. The caller must be signed in, because 我的 otherwise
     * starts LoginActivity and next() fails.
     */
    private static SettingActivity settings(MainActivity main) {
        tab(main, 4);
        tap(fragment(main, PersonFragment.class).getView().findViewById(R.id.iv_setting));
        return next(main, SettingActivity.class);
    }

    /** Job 6: avatar, nickname and resume are saved and shown on 我的. */
    @Test
    public void editProfile() throws Exception {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        tab(main, 4);
        PersonFragment person = fragment(main, PersonFragment.class);
        tap(person.getView().findViewById(R.id.tv_name));
        PerfectInfoActivity info = next(main, PerfectInfoActivity.class);

        tap(info, R.id.ll_avatar);
        // Tapping the avatar may start other activities first, so started results are taken until
        // the ACTION_PICK intent, which is then answered.
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_PICK.equals(pick.getAction())) pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        // An 8 by 8 PNG is written to a temp file and returned as the picked picture's file Uri.
        // The avatar url the app then holds must match the backend's record.
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> app().getAvatarUrl() != null && !app().getAvatarUrl().isEmpty());
        assertEquals(app().getAvatarUrl(), backend.one("users", "id", "1").get("avatarUrl").getAsString());

        type(info, R.id.et_name, "小王");
        type(info, R.id.et_resume, "去远方");
        // Saving updates the name in the app and closes the screen; 我的 shows the new name and
        // resume once it refreshes.
        tap(info, R.id.btn_save);
        waitFor(() -> "小王".equals(app().getUserName()));
        assertTrue(info.isFinishing());
        waitFor(() -> texts(person.getView()).contains("小王"));
        assertTrue(texts(person.getView()).contains("去远方"));
    }

    /** Job 7: change password, bind WeChat, the notification switch, the cache, about, logout. */
    @Test
    public void settings() {
        MainActivity main = startApp();
        signIn(main, "13800000001");
        SettingActivity setting = settings(main);
        // texts checks that the labels are all drawn and readable, not merely present in the
        // layout.
        assertTrue(texts(setting).containsAll(Arrays.asList("完善信息", "手机号", "修改密码", "微信绑定", "清除缓存", "注销账号", "退出登录")));

        tap(setting, R.id.tv_modify);
        SetPswActivity set = next(setting, SetPswActivity.class);
        // The old password must match the backend's, and the change is checked in the users table.
        type(set, R.id.et_pass_old, "abc123");
        type(set, R.id.et_pass, "xyz789");
        type(set, R.id.et_passAgain, "xyz789");
        tap(set, R.id.btn);
        waitFor(() -> "密码修改成功".equals(toast()));
        assertEquals("xyz789", backend.one("users", "id", "1").get("password").getAsString());

        TextView wxBind = setting.findViewById(R.id.tv_wx_bind);
        assertEquals("未绑定", wxBind.getText().toString());
        // Binding goes through the same WXEntryActivity response as sign-in. Tapping a bound entry
        // asks for confirmation in a popup and then unbinds.
        tap(wxBind);
        assertEquals("请先安装微信应用", toast());
        wxCode("c2");
        waitFor(() -> "已绑定".equals(wxBind.getText().toString()));
        assertEquals("wx_c2", backend.one("users", "id", "1").get("unionId").getAsString());
        tap(wxBind);
        tapText(popup(setting), "确定");
        waitFor(() -> "未绑定".equals(wxBind.getText().toString()));

        tap(setting, R.id.iv_push_switch);
        // The push switch is kept in default preferences under can_push, read with true as its
        // default, so turning it off must have written false.
        assertFalse(cn.rallera.cplibrary.util.PreferenceUtils.getBooleanDefault(app(), "can_push", true));
        tap(setting, R.id.ll_cache);
        // Clearing the cache must reset the size shown to 0k.
        assertEquals("0k", ((TextView) setting.findViewById(R.id.tv_cache)).getText().toString());

        tap(setting, R.id.ll_version);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertTrue(texts(about).contains("1.0.0"));
        // With no newer version marked online in this test, the about screen hides tv_new.
        assertEquals(View.GONE, about.findViewById(R.id.tv_new).getVisibility());

        // The token is kept so the test can check that logout removes it on the backend; logout
        // must also return MainActivity to the first tab.
        String token = BaseApplication.getAccessToken();
        tap(setting, R.id.tv_logout);
        tapText(popup(setting), "确定");
        waitFor(() -> !app().isLogin());
        assertFalse(backend.tokens.containsKey(token));
        assertEquals(0, ((MyCommonTabLayout) main.findViewById(R.id.tabLayout)).getCurrentTab());
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // screens asked for before the logout are not looked at
        }
        // signed in again, WeChat shows unbound
        signIn(main, "13800000001");
        // The unbind above must have been saved, since a fresh sign-in still shows 未绑定.
        assertEquals("未绑定", ((TextView) settings(main).findViewById(R.id.tv_wx_bind)).getText().toString());
    }

    /** Job 8: deleting the account signs out, and the old login fails afterwards. */
    @Test
    public void deleteAccount() {
        MainActivity main = startApp();
        signIn(main, "13800000002");
        SettingActivity setting = settings(main);
        tap(setting, R.id.ll_logoff);
        LogoffActivity logoff = next(setting, LogoffActivity.class);
        tap(logoff, R.id.btn_logoff);
        tapText(popup(logoff), "注销");
        waitFor(() -> !app().isLogin());
        // Deleting the account closes settings and the logoff screen and removes the user from the
        // backend. The old password then no longer logs in.
        assertTrue(setting.isFinishing() && logoff.isFinishing());
        assertNull(backend.one("users", "phoneNumber", "13800000002"));

        passwordLoginRefused(main, "13800000002", "abc123");
    }
}
