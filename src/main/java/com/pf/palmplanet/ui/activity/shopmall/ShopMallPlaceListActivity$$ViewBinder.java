/*
 * Binds the place-list screen's container, title icons and message dot onto a
 * ShopMallPlaceListActivity. Each view is found with findRequiredView, which reports the quoted
 * field if the id is missing. The order, message and more icons each send clicks to
 * target.onViewClicked through a debouncing listener. unbind clears all five fields.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class ShopMallPlaceListActivity$$ViewBinder<T extends ShopMallPlaceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    // Each of the three title icons is stored as a field and also given a click handler from the
    // same lookup.
    view = finder.findRequiredView(source, R.id.iv_title_order, "field 'ivTitleOrder' and method 'onViewClicked'");
    target.ivTitleOrder = finder.castView(view, R.id.iv_title_order, "field 'ivTitleOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_message, "field 'ivTitleMessage' and method 'onViewClicked'");
    target.ivTitleMessage = finder.castView(view, R.id.iv_title_message, "field 'ivTitleMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    // vInfoDot is a plain View, so no cast is needed.
    target.vInfoDot = view;
  }

  /**
   * Listeners stay on the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.fl = null;
    target.ivTitleOrder = null;
    target.ivTitleMessage = null;
    target.ivTitleRight = null;
    target.vInfoDot = null;
  }
}
