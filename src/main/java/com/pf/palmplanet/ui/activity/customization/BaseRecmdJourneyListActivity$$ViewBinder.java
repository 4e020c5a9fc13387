/*
 * Links the activity's four ButterKnife-bound fields to the views with matching ids in the source,
 * and clears them in unbind. findRequiredView fails with an exception naming the field when an id
 * is missing. The other fields are set elsewhere.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class BaseRecmdJourneyListActivity$$ViewBinder<T extends BaseRecmdJourneyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only names the field in the error raised when this id is missing.
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.stateLayout = null;
    target.root = null;
    target.ivTitleLeft = null;
    target.tvTitle = null;
  }
}
