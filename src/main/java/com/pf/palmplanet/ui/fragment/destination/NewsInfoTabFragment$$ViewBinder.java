/*
 * Binds the tab strip and the ViewPager of NewsInfoTabFragment's layout to its fields by id, and
 * fails during bind if either view is missing. On unbind it sets both fields back to null, so the
 * fragment holds no view references afterwards.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pf.palmplanet.R;

public class NewsInfoTabFragment$$ViewBinder<T extends NewsInfoTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = (SlidingTabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.vp = null;
    }
}
