package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseTabFragmentActivity$$ViewBinder;

public class InfoCenterActivity$$ViewBinder<T extends InfoCenterActivity> extends BaseTabFragmentActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings must run first so the inherited tab views are set; unbind likewise only
    // defers to the base, so the click listener stays on the view.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
