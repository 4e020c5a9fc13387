/*
 * Binds the splash screen's three views by id into SplashActivity's fields, failing in bind if any
 * id is missing or holds a view of the wrong type, and unbind sets the same three fields back to
 * null.
 */
package com.pf.palmplanet.ui.activity.login;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rlSplash = finder.findRequiredView(source, R.id.rl_splash, "field 'rlSplash'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.guide_vp, "field 'viewPager'"), R.id.guide_vp, "field 'viewPager'");
        target.rlEnterMain = finder.castView(finder.findRequiredView(source, R.id.rl_enter_main, "field 'rlEnterMain'"), R.id.rl_enter_main, "field 'rlEnterMain'");
    }

    @Override
    public void unbind(T target) {
        target.rlSplash = null;
        target.viewPager = null;
        target.rlEnterMain = null;
    }
}
