/*
 * Connects the views of a CustomizationFragment layout to the fragment's fields and its click
 * handler for ButterKnife. bind looks up each view by id in source, casts it to the field's type
 * and stores it on the target. Three of the views also get debounced click listeners, and all of
 * them forward to onViewClicked. unbind clears the same fields so that the fragment stops holding
 * views.
 */
package com.pf.palmplanet.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.lihang.ShadowLayout;
import com.pf.palmplanet.R;

public class CustomizationFragment$$ViewBinder<T extends CustomizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every id looked up here must
    // exist in the fragment's layout.
    target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");

    target.shadowLayout = finder.castView(finder.findRequiredView(source, R.id.shadowLayout, "field 'shadowLayout'"), R.id.shadowLayout, "field 'shadowLayout'");

    target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    // The same lookup supplies both the field and the listener, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");

    target.ivService = finder.castView(view, R.id.iv_service, "field 'ivService'");

    // Each listener debounces rapid repeat taps and passes the clicked view on, so onViewClicked
    // can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");

    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    target.llRootTitle = finder.castView(finder.findRequiredView(source, R.id.ll_root_title, "field 'llRootTitle'"), R.id.ll_root_title, "field 'llRootTitle'");

    // This view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_customization, "method 'onViewClicked'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;

    target.shadowLayout = null;

    target.rlTitle = null;

    target.tvTitle = null;

    target.ivService = null;

    target.ivMore = null;

    target.llRootTitle = null;
  }
}
