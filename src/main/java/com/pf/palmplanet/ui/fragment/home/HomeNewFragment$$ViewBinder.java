/*
 * Binds HomeNewFragment's title views on top of the base globe binder. bind runs the parent
 * binding first, then stores two extra fields and routes taps on four views to onViewClicked.
 * unbind likewise clears the parent's fields before its own two.
 */
package com.pf.palmplanet.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

/** Generated: <b>ButterKnife</b> code. */
@SuppressWarnings({"unchecked", "UnusedParameters"})
public class HomeNewFragment$$ViewBinder<T extends HomeNewFragment> extends BaseGlobeFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = view;
    // Taps on the title-right area and the destination label both go to onViewClicked, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'onViewClicked'");
    target.tvDestination = finder.castView(view, R.id.tv_destination, "field 'tvDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search icon and the world tab are bound only for their clicks; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_world, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.llTitleRight = null;
    target.tvDestination = null;
  }
}
