/*
 * Binds the four view fields of StoreAccountActivity from the layout by id, and clears them again
 * on unbind. Each view is fetched with findRequiredView, so a missing id stops binding with an
 * error instead of leaving a null field. castView then assigns the view as the field's declared
 * type.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class StoreAccountActivity$$ViewBinder<T extends StoreAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Nulls the same four fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.root = null;
  }
}
