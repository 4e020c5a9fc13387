/*
 * Wires the search result screen's views into HomeSearchResultActivity: bind looks up each
 * required view by id, casts it into the matching field, and attaches debounced click listeners
 * that send taps on the search box and the right-hand text to onViewClicked; unbind clears the
 * view fields again.
 */
package com.pf.palmplanet.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;

// Generated code from Butter Knife. Do not modify!
public class HomeSearchResultActivity$$ViewBinder<T extends HomeSearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        // The search box is both stored in etSearch and made clickable, so tapping it calls
        // onViewClicked with the box as the view.
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.state_layout_rv, "field 'stateLayoutRv'");
        target.stateLayoutRv = finder.castView(view, R.id.state_layout_rv, "field 'stateLayoutRv'");
        // tv_right has no field; it is looked up only to attach the click handler, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the six bound fields so the activity no longer holds the views after unbinding;
        // the click listeners set in bind are left as they are.
        target.rlTitle = null;
        target.etSearch = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.stateLayout = null;
        target.stateLayoutRv = null;
    }
}
