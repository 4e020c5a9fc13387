/*
 * Connects HomeFragment to its layout. bind looks up ten views by id in the given source and
 * stores each in the matching field of the target. Four of them (search icon, map icon,
 * title-right area, destination label) also get a click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind clears the same ten fields, so
 * it pairs with an earlier bind on the same target.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

/** Generated: <b>ButterKnife</b> code. */
@SuppressWarnings({"unchecked", "UnusedParameters"})
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The debouncing listener ignores a click that follows too quickly on an earlier one, so a
    // fast double tap reaches onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
    target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    // The field is declared as a plain View, so the found view is stored without a cast.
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
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'onViewClicked'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind stay on the views.
    target.fragmentContainer = null;
    target.ivSearch = null;
    target.ivGoMap = null;
    target.ivTitleRight = null;
    target.llBar = null;
    target.llTitleRight = null;
    target.rbWorld = null;
    target.rbDestination = null;
    target.group = null;
    target.tvDestination = null;
  }
}
