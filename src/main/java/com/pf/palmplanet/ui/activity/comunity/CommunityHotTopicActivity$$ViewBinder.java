package com.pf.palmplanet.ui.activity.comunity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.flyco.tablayout.CommonTabLayout;
import com.pf.palmplanet.R;

/**
 * Copies five views found by id in source into the fields of a CommunityHotTopicActivity and casts
 * each to its field's type: line stays a plain View, etSearch becomes a ClearEditText, rlTitle a
 * LinearLayout, tabLayout a CommonTabLayout and fragmentContainer a FrameLayout. Every view is
 * fetched with findRequiredView, so a layout that lacks any of these ids fails the bind with the
 * quoted field name. unbind sets the same five fields back to null.
 */
public class CommunityHotTopicActivity$$ViewBinder<T extends CommunityHotTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.etSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.rlTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.tabLayout = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.fragmentContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
    }

    @Override
    public void unbind(T target) {
        target.line = null;
        target.etSearch = null;
        target.rlTitle = null;
        target.tabLayout = null;
        target.fragmentContainer = null;
    }
}
