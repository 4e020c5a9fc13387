/*
 * Looks up each view that PersonFragment's @Bind fields point at, assigns it to the matching field
 * in bind, and nulls all six fields again in unbind. bind needs the fragment's layout to exist
 * already, since every id is looked up as a required view; the quoted field name is what a failed
 * lookup or cast reports.
 */
package com.pf.palmplanet.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    // The root field is a plain View, so the found view is stored directly with no cast step.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    target.vInfoDot = finder.castView(view, R.id.v_info_dot, "field 'vInfoDot'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.ivMsg = null;
    target.root = null;
    target.vInfoDot = null;
  }
}
