/*
 * Connects the views of DntionEvaluateActivity to its fields and click handler. bind looks up each
 * view by id in source and casts it into the matching field on target. It attaches a debounced
 * listener to four views, and each listener forwards to the one shared onViewClicked. tv_right
 * gets both a field and a listener, while ll_protocol, tv_user_protocol and tv_img_protocol get
 * only listeners. unbind clears the fields again.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class DntionEvaluateActivity$$ViewBinder<T extends DntionEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if a listed id is missing from the layout, so every id here
   * must exist in the screen's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.cb_login_protocol, "field 'cbLoginProtocol'");
    target.cbLoginProtocol = finder.castView(view, R.id.cb_login_protocol, "field 'cbLoginProtocol'");
    view = finder.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_img_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ratingBar = null;
    target.etContent = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.tvRight = null;
    target.scrollView = null;
    target.cbLoginProtocol = null;
  }
}
