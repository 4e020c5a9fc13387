/*
 * ButterKnife binder for BaseSearchActivity: bind looks up the search box and the root view by id,
 * casting the box to ClearEditText, and fails if either is missing; unbind clears both references.
 */
package com.pf.palmplanet.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.edittext.ClearEditText;

import com.pf.palmplanet.R;

public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.<ClearEditText>castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released.
    target.etSearch = null;
    target.root = null;
  }
}
