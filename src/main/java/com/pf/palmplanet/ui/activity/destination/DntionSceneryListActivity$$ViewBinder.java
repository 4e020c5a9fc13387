/*
 * Attaches the scenery list screen's layout views to the activity's fields and sends clicks on
 * eight of them to the activity's single click handler. bind looks up each view by id, checks it
 * against the field type, stores it, and for each clickable view adds a listener that forwards to
 * onViewClicked. unbind clears all seventeen fields that bind set, so the activity stops holding
 * the views after unbinding.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class DntionSceneryListActivity$$ViewBinder<T extends DntionSceneryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each clickable view is looked up once into this local, so the instance stored in the field
    // is the same one that gets the listener.
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and castView fails
    // when the view is not of the field's type; in both cases the quoted description names the
    // field in the error.
    target.stateLayout = finder.castView(finder.<View>findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    view = finder.<View>findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // The eight listeners differ only in the view they sit on; all call onViewClicked, which tells
    // them apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so one quick
        // double tap does not, for example, open a popup twice.
        target.onViewClicked(v);
      }
    });
    target.etSearch = finder.castView(finder.<View>findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    view = finder.<View>findRequiredView(source, R.id.iv_title_r_left, "field 'ivTitleRLeft' and method 'onViewClicked'");
    target.ivTitleRLeft = finder.castView(view, R.id.iv_title_r_left, "field 'ivTitleRLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.iv_title_r_center, "field 'ivTitleRCenter' and method 'onViewClicked'");
    target.ivTitleRCenter = finder.castView(view, R.id.iv_title_r_center, "field 'ivTitleRCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only looked up and stored.
    target.rlTitle = finder.castView(finder.<View>findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.llAnchor = finder.castView(finder.<View>findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'"), R.id.ll_anchor, "field 'llAnchor'");
    target.tv1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
    view = finder.<View>findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
    view = finder.<View>findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv3 = finder.castView(finder.<View>findRequiredView(source, R.id.tv3, "field 'tv3'"), R.id.tv3, "field 'tv3'");
    view = finder.<View>findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv4 = finder.castView(finder.<View>findRequiredView(source, R.id.tv4, "field 'tv4'"), R.id.tv4, "field 'tv4'");
    view = finder.<View>findRequiredView(source, R.id.ll4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = finder.castView(view, R.id.ll4, "field 'll4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView is skipped here because the field is declared as plain View, so no narrower type
    // needs checking.
    target.vInfoDot = finder.<View>findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves.
    target.stateLayout = null;
    target.tvCity = null;
    target.etSearch = null;
    target.ivTitleRLeft = null;
    target.ivTitleRCenter = null;
    target.ivTitleRight = null;
    target.rlTitle = null;
    target.llAnchor = null;
    target.tv1 = null;
    target.ll1 = null;
    target.tv2 = null;
    target.ll2 = null;
    target.tv3 = null;
    target.ll3 = null;
    target.tv4 = null;
    target.ll4 = null;
    target.vInfoDot = null;
  }
}
