package com.pf.palmplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.pf.palmplanet.ui.activity.login.SplashActivity;
import com.pf.palmplanet.ui.activity.main.MainActivity;
import com.pf.palmplanet.widget.MyCommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1 and the start: first run, consent, the guide pages, then MainActivity with its five tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunReachesMainWithFiveTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        splash.findViewById(R.id.tv_confirm).performClick();
        assertTrue(SplashActivity.isAgreeProtocol(splash));
        ViewPager pager = splash.findViewById(R.id.guide_vp);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        settle();
        splash.findViewById(R.id.rl_enter_main).performClick();

        MainActivity main = next(splash, MainActivity.class);
        MyCommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"首页", "商城", "定制", "社区", "我的"};
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
    }
}
