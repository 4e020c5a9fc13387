/*
 * Connects DntionOldActivity to its layout: bind looks up nine views in the source by id, stores
 * each in the matching target field, and routes clicks on the search icon, the map icon and the
 * right title area to target.onViewClicked. unbind clears those same nine fields, so bind must run
 * before the activity reads any of them, and unbind only once the views are no longer used.
 */
package com.pf.palmplanet.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class DntionOldActivity$$ViewBinder<T extends DntionOldActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, putting the quoted description in its message, when the id is
        // absent, so every id bound here must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession; all three
        // listeners pass the clicked view on, so onViewClicked can tell them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_go_map, "field 'ivGoMap' and method 'onViewClicked'");
        target.ivGoMap = finder.castView(view, R.id.iv_go_map, "field 'ivGoMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
        // No cast here because llTitleRight is declared as a plain View.
        target.llTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_world, "field 'rbWorld'");
        target.rbWorld = finder.castView(view, R.id.rb_world, "field 'rbWorld'");
        view = finder.findRequiredView(source, R.id.rb_destination, "field 'rbDestination'");
        target.rbDestination = finder.castView(view, R.id.rb_destination, "field 'rbDestination'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set; the click listeners are not removed and stay on the
        // views themselves.
        target.fragmentContainer = null;
        target.ivSearch = null;
        target.ivGoMap = null;
        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.llTitleRight = null;
        target.rbWorld = null;
        target.rbDestination = null;
        target.group = null;
    }
}
