/*
 * ButterKnife binder for BaseCommunityDetailActivity: bind finds six views by id in source and
 * assigns them to the target's package-private fields, casting those declared with a concrete
 * type. Binding fails if any id is missing from the layout. Only the right title icon also gets a
 * click listener, and unbind nulls every field.
 */
package com.pf.palmplanet.ui.activity.comunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class BaseCommunityDetailActivity$$ViewBinder<T extends BaseCommunityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.<StateLayout>castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.iv_pub, "field 'ivPub'");
    // ivPub is declared as a plain View, so it needs no cast.
    target.ivPub = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.<ImageView>castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The description names both the field and onViewClicked, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.<ImageView>castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    // DebouncingOnClickListener drops rapid repeat taps and forwards the rest to
    // target.onViewClicked, which opens the share popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.<TextView>castView(view, R.id.tv_attention, "field 'tvAttention'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.ivPub = null;
    target.root = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.tvAttention = null;
  }
}
