/*
 * Walks the app's first run from start to end and records it rather than asserting anything: the
 * splash's consent popup, every guide page, then each tab of MainActivity. Each stop goes through
 * show, so the printed lines come out in step order.
 */
package com.pf.palmplanet;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pf.palmplanet.ui.activity.login.SplashActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): runs the app as Android would, from BaseApplication and the
 * launcher activity, on the backend stand-in; taps through the first run to MainActivity and
 * each of its tabs, printing what each screen shows and saving a screenshot under target/screens.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        show(splash, "1-consent");
        tap(splash, R.id.tv_confirm);
        ViewPager pager = splash.findViewById(R.id.guide_vp);
        // The loop bound comes from the adapter, so it follows however many guide pages there are.
        // Turning pages with smooth scrolling off, then settling, lets each screenshot catch the
        // page fully in place.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            settle();
            show(splash, "2-guide-" + (i + 1));
        }
        tap(splash, R.id.rl_enter_main);
        MainActivity main = next(splash, MainActivity.class);
        MyCommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tapTab(tabs, i);
            show(main, "3-main-tab-" + (i + 1));
        }
    }

    /**
     * Prints the screenshot path first, then a line headed by the step name and activity class,
     * e.g. "== 1-consent (SplashActivity): " followed by the texts.
     */
    private static void show(Activity a, String name) throws Exception {
        System.out.println("   screenshot: " + screenshot(a, name));
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "): " + texts(a));
    }
}
