/*
 * Connects a HomeOldFragment to the views of its inflated layout. bind looks up each id in the
 * source, stores the view in the matching field and hooks three of them to the fragment's
 * onViewClicked. unbind releases every field again.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class HomeOldFragment$$ViewBinder<T extends HomeOldFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so binding stops at the first missing view. castView then converts the view to
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        // Each click listener passes on the clicked view itself, so onViewClicked can tell the
        // three sources apart by id. target is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_go_map, "field 'ivGoMap' and method 'onViewClicked'");
        target.ivGoMap = finder.castView(view, R.id.iv_go_map, "field 'ivGoMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
        target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
        view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
        // No cast is needed here because llTitleRight is declared as a plain View.
        target.llTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_world, "field 'rbWorld'");
        target.rbWorld = finder.castView(view, R.id.rb_world, "field 'rbWorld'");
        view = finder.findRequiredView(source, R.id.rb_destination, "field 'rbDestination'");
        target.rbDestination = finder.castView(view, R.id.rb_destination, "field 'rbDestination'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
    }

    /**
     * Clears the same nine fields that bind filled, so the fragment keeps no view references after
     * unbinding. The click listeners stay on the views and are not removed here.
     */
    @Override public void unbind(T target) {
        target.fragmentContainer = null;
        target.ivSearch = null;
        target.ivGoMap = null;
        target.ivTitleRight = null;
        target.llBar = null;
        target.llTitleRight = null;
        target.rbWorld = null;
        target.rbDestination = null;
        target.group = null;
    }
}
