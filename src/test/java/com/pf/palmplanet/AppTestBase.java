package com.pf.palmplanet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.AuthRoutes;
import backend.Backend;
import cn.rallera.cplibrary.util.PreferenceUtils;

import android.widget.CheckBox;
import android.widget.EditText;

import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.ui.activity.login.InputCodeActivity;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.login.SplashActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.util.permission.PermissionGroups;
import com.pf.palmplanet.widget.VerificationCodeView;

import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric against the backend stand-in on 127.0.0.1, started afresh for
 * each test and handed to the app through the palmplanet.apiUrl setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("palmplanet.apiUrl", backend.url());
        System.setProperty("palmplanet.merchantUrl", backend.url());
    }

    /**
     * Also undoes the library statics that outlive a test: Glide refuses a second setTagId once a
     * request ran (each test's application sets it again), ButterKnife ignores clicks until the
     * re-enabling it posted after the last one has run, and FileProvider keeps the folders of the
     * first test's application; Robolectric keeps the permissions granted.
     */
    @After
    public void stopBackend() throws Exception {
        // the test's activities leave the event bus, as Android destroys them
        for (ActivityController<?> c : built) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that can't be taken down any further
            }
        }
        built.clear();
        backend.stop();
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        f.setAccessible(true);
        f.set(null, false);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // and what the mini-program host opened belongs to this test only
        java.lang.reflect.Field opened = io.dcloud.feature.sdk.DCUniMPSDK.class.getDeclaredField("lastOpened");
        opened.setAccessible(true);
        opened.set(null, null);
        // and the permissions it granted outlive its application
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(PermissionGroups.LOCATION);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted work and pending answers settle. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** MainActivity as a returning user reaches it: consent given, guide seen, the splash for a second. */
    public static MainActivity startApp() {
        BaseApplication app = BaseApplication.getContext();
        PreferenceUtils.putDefault(app, "KEY_GREE_PROTOCOL", Boolean.TRUE);
        PreferenceUtils.put(app, "sp_first_enter", "is_first_enter", Boolean.FALSE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(splash, MainActivity.class);
    }

    /** Signs in through the app's own screens: 我的 asks for login, then the SMS code. */
    public static void signIn(MainActivity main, String phone) {
        main.onTabSelect(4);
        settle();
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_codePhone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_login_protocol)).setChecked(true);
        login.findViewById(R.id.btn).performClick();
        waitStarted(login);
        InputCodeActivity input = next(login, InputCodeActivity.class);
        VerificationCodeView vcv = input.findViewById(R.id.vcv);
        editText(vcv).setText(AuthRoutes.codes.get(phone));
        waitFor(() -> BaseApplication.getContext().isLogin());
        settle();
        destroyFinished();
    }

    /** Waits until an activity was started, passing over the permission requests the app makes meanwhile. */
    public static void waitStarted(Activity a) {
        waitFor(() -> {
            Intent i = Shadows.shadowOf(a).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) Shadows.shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
    }

    private static EditText editText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup && editText((ViewGroup) v) != null) return editText((ViewGroup) v);
        }
        return null;
    }

    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Destroys the activities started by next() that have finished, as Android does (they leave the event bus). */
    public static void destroyFinished() {
        for (ActivityController<?> c : built) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        built.removeIf(c -> c.get().isDestroyed());
    }

    /** Pauses and resumes an activity started by next(), as when the user comes back to it. */
    public static void resume(Activity a) {
        for (ActivityController<?> c : built) {
            if (c.get() == a) c.pause().resume();
        }
        settle();
    }

    /** Starts the activity the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // permission requests (no component) are passed over
        while (intent != null && intent.getComponent() == null) intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        settle();
        return c.get();
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The text of the latest toast, "" when none (the app's toasts carry their own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return "";
        return t.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    /** Saves a picture of the activity's window under target/screens/NAME.png. */
    public static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
