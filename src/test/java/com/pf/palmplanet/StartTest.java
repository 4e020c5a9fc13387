/*
 * Checks the app's start paths on Robolectric. A first run goes through the consent popup and five
 * guide pages to MainActivity's five tabs. A later run skips both and leaves the splash after one
 * second. The third test covers the consent popup's links and its cancel button. Each test builds
 * SplashActivity itself; the second stores its preferences before building it, so the splash
 * starts as it would for a returning user.
 */
package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.rallera.cplibrary.util.PreferenceUtils;

import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.base.BaseWebviewActivity;

import com.pf.palmplanet.ui.activity.login.SplashActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Job 1 and the start: first run, consent, the guide pages, then MainActivity with its five tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunReachesMainWithFiveTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        tap(splash, R.id.tv_confirm);
        // Consent is read back through the static isAgreeProtocol with the activity as context, so
        // the tap is checked by its lasting effect rather than only by the popup closing.
        assertTrue(SplashActivity.isAgreeProtocol(splash));
        ViewPager pager = splash.findViewById(R.id.guide_vp);
        assertEquals(5, pager.getAdapter().getCount());
        // a finger swipes from right to left across most of the page
        for (int i = 0; i < 4; i++) drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, -pager.getWidth() * 0.8f, 0);
        // Four drags from page 0 land on index 4, the last of the five pages. Each drag starts at
        // 90% of the width and moves left by 80% of it, far enough to turn one page every time.
        assertEquals(4, pager.getCurrentItem());
        tap(splash, R.id.rl_enter_main);

        MainActivity main = next(splash, MainActivity.class);
        MyCommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        // Only presence is checked: the tabs' order and any extra texts in the layout are not.
        assertTrue(texts(tabs).containsAll(Arrays.asList("首页", "商城", "定制", "社区", "我的")));
    }

    /** A later start: the splash for a second, then MainActivity. */
    @Test
    public void laterStartShowsSplashThenMain() {
        // Consent given and the first-enter flag false together mark a returning user. Both are
        // stored before the activity is built, so the splash shows its picture instead of the
        // guide.
        PreferenceUtils.putDefault(BaseApplication.getContext(), "KEY_GREE_PROTOCOL", Boolean.TRUE);
        PreferenceUtils.put(BaseApplication.getContext(), "sp_first_enter", "is_first_enter", Boolean.FALSE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the splash picture fills the window
        reachable(((ViewGroup) splash.findViewById(R.id.rl_splash)).getChildAt(0));
        assertEquals(View.GONE, splash.findViewById(R.id.guide_vp).getVisibility());
        // Idling 900 ms and then 100 ms pins the splash delay to one second: it is still open just
        // before that and is finishing exactly at it.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);
    }

    /** The consent popup's three links open the agreement pages; "cancel" closes the app without consent. */
    @Test
    public void consentLinksAndCancel() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        TextView content = splash.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // read in order: title, the agreement, then the buttons
        assertEquals(Arrays.asList("用户协议与隐私政策", text.toString(), "取消", "确定"), texts(popup(splash)));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        // The links are expected in this order within the text, each opening the agreement page
        // with its own key at the end of the url.
        String[] keys = {"USER_AGREEMENT", "PRIVACY_AGREEMENT", "USING_SDK"};
        for (int i = 0; i < 3; i++) {
            // Each link is tapped by its own span text, so the check follows where the span sits
            // rather than fixed words.
            tapLink(content, text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            BaseWebviewActivity page = next(splash, BaseWebviewActivity.class);
            assertTrue(page.getIntent().getStringExtra("url").endsWith("agree.html?key=" + keys[i]));
        }
        // Cancel is tried last, because it finishes the splash; the agreement must still be unset
        // afterwards.
        tap(splash, R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        assertFalse(SplashActivity.isAgreeProtocol(splash));
    }
}
