/*
 * Gives each test a fresh backend and the user-level actions the tests are written in: tapping,
 * typing, dragging and reading the screen as drawn. Activities built through next() keep their
 * controllers in built, so resume(), destroyFinished() and the teardown can move them through
 * their lifecycle; statics that outlive a test are reset after it. Network answers come on other
 * threads, so actions end with settle() and checks use waitFor(), and both run the main looper.
 * Taps are real touch events checked to land on their view, and texts() both reads the text and
 * fails on text too faint to read.
 */
package com.pf.palmplanet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    /**
     * Made anew for every test by startBackend. The tests read and change its tables, codes,
     * tokens and marks directly.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Both settings are set before any activity is built, so the app's first request already
        // reaches this test's backend; the merchant setting points at the same one.
        backend = Backend.start(0);
        System.setProperty("palmplanet.apiUrl", backend.url());
        System.setProperty("palmplanet.merchantUrl", backend.url());
    }

    /**
     * Also undoes the library statics that outlive a test: Glide refuses a second setTagId once a
     * request ran (each test's application sets it again), ButterKnife ignores clicks until the
     * re-enabling it posted after the last one has run, and FileProvider keeps the folders of the
     * first test's application; Robolectric keeps the permissions granted, LocationHelper its instance.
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
        // The backend stops only after the activities are down, and the looper then runs what
        // their teardown posted.
        backend.stop();
        ShadowLooper.idleMainLooper();
        // Glide's static flag is cleared by reflection so the next test's application may set its
        // tag id again.
        java.lang.reflect.Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        f.setAccessible(true);
        f.set(null, false);
        // FileProvider's static cache of path roots is emptied so the next application's folders
        // are read afresh.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // and what the mini-program host opened belongs to this test only
        java.lang.reflect.Field opened = io.dcloud.feature.sdk.DCUniMPSDK.class.getDeclaredField("lastOpened");
        opened.setAccessible(true);
        opened.set(null, null);
        // and the location helper, a singleton tied to this test's application
        java.lang.reflect.Field location = com.pf.palmplanet.util.location.LocationHelper.class.getDeclaredField("instance");
        location.setAccessible(true);
        location.set(null, null);
        // and the permissions it granted outlive its application
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(PermissionGroups.LOCATION);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second deadline polled every 20 ms. The looper runs before each check, so
        // callbacks posted from network threads count.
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
        // Ten rounds of running the looper and sleeping 30 ms, about 300 ms in all. The last run
        // does the work posted during the final sleep.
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
        // The consent flag and the first-enter flag are set so the splash goes straight on to
        // MainActivity, with neither the agreement nor the guide.
        PreferenceUtils.putDefault(app, "KEY_GREE_PROTOCOL", Boolean.TRUE);
        PreferenceUtils.put(app, "sp_first_enter", "is_first_enter", Boolean.FALSE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's one-second wait passes on the looper clock, and next() then builds the
        // MainActivity it started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(splash, MainActivity.class);
    }

    /** Signs in through the app's own screens: 我的 asks for login, then the SMS code. */
    public static void signIn(MainActivity main, String phone) {
        tapTab(main.findViewById(R.id.tabLayout), 4);
        LoginActivity login = next(main, LoginActivity.class);
        type(login.findViewById(R.id.et_codePhone), phone);
        // The consent checkbox is tapped directly rather than through its label.
        tap(login, R.id.cb_login_protocol);
        tap(login, R.id.btn);
        waitStarted(login);
        InputCodeActivity input = next(login, InputCodeActivity.class);
        VerificationCodeView vcv = input.findViewById(R.id.vcv);
        // The code the backend recorded for the number is typed into the first EditText found in
        // the code view.
        type(editText(vcv), AuthRoutes.codes.get(phone));
        waitFor(() -> BaseApplication.getContext().isLogin());
        settle();
        // Finished login screens are destroyed so they leave the event bus before the test goes
        // on.
        destroyFinished();
    }

    /** Waits until an activity was started, passing over the permission requests the app makes meanwhile. */
    public static void waitStarted(Activity a) {
        waitFor(() -> {
            Intent i = Shadows.shadowOf(a).peekNextStartedActivity();
            // A started intent with no component is a permission request. It is taken off the
            // queue so the next peek sees what follows, and the wait ends only at an intent naming
            // an activity.
            if (i != null && i.getComponent() == null) Shadows.shadowOf(a).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
    }

    private static EditText editText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            // Searches depth first; a subtree that holds a match is searched twice, once to test
            // it and once to return the match.
            if (v instanceof ViewGroup && editText((ViewGroup) v) != null) return editText((ViewGroup) v);
        }
        return null;
    }

    /**
     * Controllers of every activity built by next(), in build order. The splash and
     * WXEntryActivity are built elsewhere and are not held here.
     */
    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Destroys the activities started by next() that have finished, as Android does (they leave the event bus). */
    public static void destroyFinished() {
        for (ActivityController<?> c : built) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Only destroyed controllers are dropped; running activities stay for later resume() calls
        // and the teardown.
        built.removeIf(c -> c.get().isDestroyed());
    }

    /** Pauses and resumes an activity started by next(), as when the user comes back to it. */
    public static void resume(Activity a) {
        for (ActivityController<?> c : built) {
            // Only an activity built by next() is found. For any other activity, nothing but the
            // settle happens.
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
        // Fails when no activity intent is left or it names another class, so a screen started in
        // the wrong order is reported.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        // setup() runs create, start, post-create, resume and visible, so the activity is laid out
        // before the test acts on it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        settle();
        return c.get();
    }

    /** Lets the clock move on by a frame, so that posted layouts and drawing run. */
    public static void frame() {
        // 20 ms of looper time, a little over one 16 ms frame.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * Taps the view as a user does: it fails unless the view is shown, has a width and a height and
     * lies at least partly inside the window; the finger goes down on the middle of the part of it
     * that is drawn, into its window, and must land on it, on a view inside it or on the parent that
     * takes it for it.
     */
    public static void tap(View v) {
        hold(v, 0);
    }

    /** A user's long press: a finger held for a second, as for a tap. */
    public static void longPress(View v) {
        hold(v, 1000);
    }

    private static void hold(View v, long millis) {
        reachable(v);
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
        // The visible rect is cut to the display first, so the press lands in the middle of the
        // on-screen part; a view half past the right edge is pressed inside the screen.
        r.intersect(0, 0, m.widthPixels, m.heightPixels);
        press(v, r.exactCenterX(), r.exactCenterY(), millis);
    }

    /** Types the text into the field, which must be within reach as for a tap. */
    public static void type(EditText field, String text) {
        reachable(field);
        // setText replaces the whole content and runs the field's text watchers, so an empty
        // string clears the field.
        field.setText(text);
    }

    /** Fails unless a user can reach the view: shown, sized and at least partly inside the window. */
    public static void reachable(View v) {
        // A frame runs first so pending layout has given the view its size and position.
        frame();
        String what = describe(v);
        if (!v.isShown()) throw new AssertionError("not shown: " + what);
        if (v.getWidth() <= 0 || v.getHeight() <= 0) throw new AssertionError("no size: " + what);
        Rect r = new Rect();
        android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
        // getGlobalVisibleRect returns false when the parents show none of the view, and the
        // intersect then needs part of what they show to lie on the display.
        if (!v.getGlobalVisibleRect(r) || !r.intersect(0, 0, m.widthPixels, m.heightPixels)) {
            throw new AssertionError("outside the window: " + what);
        }
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        tap(v);
    }

    /** Taps the last shown view that shows the text (popups come last). */
    public static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text that contains the string, ignoring case, so only
        // shown views whose whole text equals it are kept.
        found.removeIf(v -> !v.isShown() || !text.equals(((TextView) v).getText().toString()));
        if (found.isEmpty()) throw new AssertionError("no " + text + " in " + texts(root));
        // The last match is the one latest in the tree, such as a popup over the page.
        tap(found.get(found.size() - 1));
    }

    public static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Scrolls what holds the view, as a user's swipe does, until the view is inside the window. */
    public static View reveal(View v) {
        frame();
        // Asks the parents to scroll the whole view into sight at once, not animated. The frames
        // before and after let layout run and the scroll take effect.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        frame();
        return v;
    }

    /** The popup on top of the activity's window (the XPopup stand-in adds it to the content frame), or null. */
    public static View popup(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Searched from the last child, so the popup added last, which is on top, is returned.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof com.lxj.xpopup.core.BasePopupView) return content.getChildAt(i);
        }
        return null;
    }

    /** The row of the list at the adapter position (headers count), scrolled into the window. */
    public static View row(RecyclerView rv, int position) {
        // Scrolled first because findViewHolderForAdapterPosition gives null for a row with no
        // bound holder, and only rows near the screen have one.
        rv.scrollToPosition(position);
        frame();
        settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position + " in " + texts(rv));
        return h.itemView;
    }

    /** Taps the list's row at the adapter position (headers count). */
    public static void tapRow(RecyclerView rv, int position) {
        tap(row(rv, position));
    }

    /** The adapter position of the first row of the list whose texts hold the text, once the list holds it. */
    public static int rowWith(RecyclerView rv, String text) {
        int[] found = {-1};
        waitFor(() -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // Each row is scrolled into view in turn, so a long list is walked and bound until
                // a row holds the text. The whole scan repeats until the data arrives or the wait
                // times out.
                if (texts(row(rv, i)).contains(text)) found[0] = i;
                if (found[0] >= 0) return true;
            }
            return false;
        });
        return found[0];
    }

    /** Taps the tab at the index of a tab bar (FlycoTabLayout's three kinds, or Material's). */
    public static void tapTab(View tabs, int i) {
        // Each kind of bar exposes its tab's title view differently. The title view, not the bar,
        // is tapped so that the touch lands on that tab.
        if (tabs instanceof com.flyco.tablayout.CommonTabLayout) tap(((com.flyco.tablayout.CommonTabLayout) tabs).getTitleView(i));
        else if (tabs instanceof com.flyco.tablayout.SlidingTabLayout) tap(((com.flyco.tablayout.SlidingTabLayout) tabs).getTitleView(i));
        else if (tabs instanceof com.flyco.tablayout.SegmentTabLayout) tap(((com.flyco.tablayout.SegmentTabLayout) tabs).getTitleView(i));
        else tap(((com.google.android.material.tabs.TabLayout) tabs).getTabAt(i).view);
    }

    /** Taps the link (a clickable span) with that text in the text view, where it is drawn. */
    public static void tapLink(TextView tv, String link) {
        frame();
        // The link is found by the first occurrence of its text.
        int start = tv.getText().toString().indexOf(link);
        if (start < 0) throw new AssertionError("no link " + link + " in " + tv.getText());
        android.text.Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(start);
        // The point is one pixel right of the left edge of the link's first character and in the
        // middle of its line, shifted past the view's padding and drawables into view coordinates.
        float x = layout.getPrimaryHorizontal(start) + tv.getTotalPaddingLeft() + 1;
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + tv.getTotalPaddingTop();
        // Fails when the point lies past the view's width or height, as with text that is cut off.
        if (!tv.isShown() || x >= tv.getWidth() || y >= tv.getHeight()) throw new AssertionError("link not shown: " + describe(tv));
        touch(tv, x, y);
    }

    /** A finger put down and lifted at (x, y) on the view: for views that read where they are touched. */
    public static void touch(View v, float x, float y) {
        reachable(v);
        Rect r = new Rect();
        android.graphics.Point at = new android.graphics.Point();
        // The second argument receives the view's top-left in window coordinates, so (x, y) on the
        // view becomes a point in its window.
        v.getGlobalVisibleRect(r, at);
        press(v, at.x + x, at.y + y, 0);
    }

    /**
     * A finger put down at (x, y) of the view's window, held for the given time and lifted. It fails,
     * naming the view that took the touch, unless that is the view, one inside it or one of its
     * parents (which takes the tap for it): a view drawn over it takes a finger's touch.
     */
    public static void press(View v, float x, float y, long holdMillis) {
        View root = v.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        // The down event goes through the root's normal dispatch at window coordinates, so a view
        // drawn over the point takes it first.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = root.dispatchTouchEvent(down);
        down.recycle();
        View taker = taken ? taker(root) : null;
        // Reached when the view that took the down is the view itself, lies inside it, or is one
        // of its parents.
        boolean reached = taker != null && (inside(taker, v) || inside(v, taker));
        // A long press is held by moving the looper clock on, which lets the view's long-press
        // callback run.
        if (reached && holdMillis > 0) ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        long later = android.os.SystemClock.uptimeMillis();
        // A missed touch ends with ACTION_CANCEL, so the wrong view performs no click.
        int last = reached ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL;
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, later, last, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        // The failures are thrown only after the gesture is closed, so the next tap starts a new
        // gesture.
        if (taker == null) throw new AssertionError("takes no tap: " + describe(v));
        if (!reached) throw new AssertionError("the touch on " + describe(v) + " went to " + describe(taker));
        settle();
    }

    /** The view that took the touch going on: each group hands it to the child it went to, down to the one that took it itself. */
    private static View taker(View root) {
        try {
            // ViewGroup keeps the children taking the current gesture in mFirstTouchTarget, a
            // linked list whose child field is the target view. Following the first target down
            // each group ends at the view that took the touch itself.
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View v = root;
            while (v instanceof ViewGroup && first.get(v) != null) {
                Object target = first.get(v);
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                v = (View) child.get(target);
            }
            return v;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view is the group or lies inside it. */
    private static boolean inside(View v, View group) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == group) return true;
        }
        return false;
    }

    /** Touches the clear icon that a field draws at its right end. */
    public static void tapClearIcon(EditText field) {
        // Aims at the middle of the band between the right padding and the drawable's left edge.
        // With right padding 10, a 24 px drawable and no drawable padding, the total right padding
        // is 34, so the touch lands (34 + 10) / 2 = 22 px in from the right edge.
        touch(field, field.getWidth() - (field.getTotalPaddingRight() + field.getPaddingRight()) / 2f, field.getHeight() / 2f);
    }

    /**
     * A finger put down at (x, y) on the view and moved slowly by (dx, dy) through its window, held
     * still before lifting so that nothing flings on; what it moves settles as the screen is drawn,
     * frame by frame.
     */
    public static void drag(View v, float x, float y, float dx, float dy) {
        reachable(v);
        View root = v.getRootView();
        int[] at = new int[2];
        // The start point is moved into window coordinates, where the root's dispatch expects it.
        v.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        long t = android.os.SystemClock.uptimeMillis();
        List<android.view.MotionEvent> events = new ArrayList<>();
        events.add(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 16 ms apart cover the distance in even steps, about one per frame.
        for (int i = 1; i <= 20; i++) {
            events.add(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, 0));
        }
        // A last move to the end point at 600 ms keeps the finger still for a long pause. Velocity
        // readings are then near zero, so no fling follows the lift.
        events.add(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        events.add(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        for (android.view.MotionEvent e : events) {
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // The window is drawn into an off-screen bitmap over 50 frames, a second of looper time,
        // so animations and scrolling driven by drawing can finish.
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            frame();
            root.draw(screen);
        }
        settle();
    }

    /** The view's id (or class) and text, then its ancestors' ids, to find it in the layouts. */
    private static String describe(View v) {
        StringBuilder s = new StringBuilder(name(v));
        if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
        // Only ancestors with an id are named, which gives a path to look for in the layouts.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getId() > 0) s.append(" in ").append(name((View) p));
        }
        return s.toString();
    }

    private static String name(View v) {
        try {
            // An id made at run time has no resource entry, so the class name is used when the
            // lookup fails.
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        } catch (android.content.res.Resources.NotFoundException e) {
            return v.getClass().getSimpleName();
        }
    }

    /**
     * The texts of the visible text views under the view that are drawn inside it. Each must be
     * readable: measured on the view drawn over what is behind it, the text's colour against the
     * commonest colour inside its box has a contrast ratio of at least {@link #READABLE}.
     */
    public static List<String> texts(View view) {
        // The view is rendered once and every text is judged on that picture. All unreadable texts
        // are reported together rather than stopping at the first.
        frame();
        Bitmap shot = render(view);
        List<String> out = new ArrayList<>();
        List<String> unreadable = new ArrayList<>();
        collect(view, view, shot, out, unreadable);
        if (!unreadable.isEmpty()) throw new AssertionError("unreadable:\n" + String.join("\n", unreadable));
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The lowest contrast ratio (WCAG's, 1 to 21) of a text against what is behind it. */
    public static final double READABLE = 2.0;

    /** The view drawn as on the screen: over the colour of the first ancestor (or window) that has one. */
    public static Bitmap render(View view) {
        // Width and height are at least 1 because Bitmap.createBitmap throws on a zero size, which
        // a view that hasn't been laid out has.
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The background is painted first because the view draws only its own pixels. Without it,
        // a transparent view's text would be judged against transparent black.
        c.drawColor(behind(view));
        view.draw(c);
        return b;
    }

    private static int behind(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            Drawable d = ((View) p).getBackground();
            // Only a fully opaque plain colour counts; gradients, images and translucent colours
            // are passed over, and white is used when none is found.
            if (d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) == 255) return ((ColorDrawable) d).getColor();
        }
        return Color.WHITE;
    }

    private static void collect(View root, View v, Bitmap shot, List<String> out, List<String> unreadable) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor its children are
        // read.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getWidth() > 0 && v.getHeight() > 0) {
            // the part of the box that its parents show, in the root's coordinates (the parents'
            // scrolling counts, the text's own does not)
            Rect box = new Rect(0, 0, v.getWidth(), v.getHeight());
            boolean shown = true;
            // Each step moves the box into the parent's coordinates and cuts it to the parent's
            // bounds. The walk stops early once a parent shows none of it.
            for (View c = v; c != root && shown; c = (View) c.getParent()) {
                View p = (View) c.getParent();
                box.offset(c.getLeft() - p.getScrollX(), c.getTop() - p.getScrollY());
                shown = box.intersect(0, 0, p.getWidth(), p.getHeight());
            }
            // A box wholly outside the rendered bitmap is also skipped, so text that isn't drawn
            // is neither read nor judged.
            if (shown && box.intersect(0, 0, shot.getWidth(), shot.getHeight())) {
                TextView t = (TextView) v;
                // The background is taken as the box's most frequent pixel, which for text is the
                // space around the glyphs. The text colour is blended over it first, so a
                // translucent colour is judged as it is drawn.
                int back = commonest(shot, box);
                double ratio = contrast(over(t.getCurrentTextColor(), back), back);
                if (ratio < READABLE) {
                    unreadable.add(String.format("%s, colour #%08x on #%08x (%.2f)", describe(v), t.getCurrentTextColor(), back, ratio));
                }
                out.add(t.getText().toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(root, g.getChildAt(i), shot, out, unreadable);
        }
    }

    private static int commonest(Bitmap shot, Rect box) {
        Map<Integer, Integer> counts = new java.util.HashMap<>();
        // Reads the box's pixels row by row and counts each colour. The best changes only on a
        // strictly higher count, so ties keep the colour seen first, starting from the top-left
        // pixel.
        int[] px = new int[box.width() * box.height()];
        shot.getPixels(px, 0, box.width(), box.left, box.top, box.width(), box.height());
        int best = px[0];
        for (int p : px) {
            int n = counts.merge(p, 1, Integer::sum);
            if (n > counts.get(best)) best = p;
        }
        return best;
    }

    /** The colour drawn over an opaque background. */
    private static int over(int color, int back) {
        // Alpha blending per channel: black at alpha 128 over white gives 255 × (1 − 128/255) =
        // 127 in each channel.
        float a = Color.alpha(color) / 255f;
        return Color.rgb(Math.round(Color.red(color) * a + Color.red(back) * (1 - a)),
                Math.round(Color.green(color) * a + Color.green(back) * (1 - a)),
                Math.round(Color.blue(color) * a + Color.blue(back) * (1 - a)));
    }

    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        // The lighter luminance over the darker, each plus 0.05. Black on white gives 1.05 / 0.05
        // = 21, and a colour on itself gives 1.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        // Weights green most, then red, then blue, applied to linear channel values.
        return 0.2126 * channel(Color.red(c)) + 0.7152 * channel(Color.green(c)) + 0.0722 * channel(Color.blue(c));
    }

    private static double channel(int v) {
        double s = v / 255.0;
        // Turns an 8-bit sRGB channel into linear light. Values at or below 0.03928 scale linearly
        // and higher ones follow the 2.4 power curve, so 255 gives 1.0 and 0 gives 0.
        return s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4);
    }

    /** The text of the latest toast, "" when none (the app's toasts carry their own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // With no toast yet, "" is returned. A toast with no view of its own has its text read
        // directly.
        if (t == null) return "";
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // a toast's view is laid out in its own window, as wide as it needs within the screen
        View v = t.getView();
        // The view is measured at most the screen's width and as tall as it needs, then laid out
        // at the origin, because no window ever laid it out. Its texts are joined without
        // separators.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return String.join("", texts(v));
    }

    /** Saves a picture of the activity's window under target/screens/NAME.png. */
    public static File screenshot(Activity a, String name) throws Exception {
        Bitmap bitmap = render(a.getWindow().getDecorView());
        // The path is relative to the test run's working directory; missing folders are made, and
        // a file of the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
