/*
 * Binds the six views of NewBaseCityLetterListActivity from its layout into the activity's fields,
 * and clears them again on unbind. The parent binder handles its own search-screen fields first in
 * both directions, so subclass fields are set after the base ones and cleared after them.
 */
package com.pf.palmplanet.ui.activity.destination.siderbar;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.sidebar.SideBar;

import com.pf.palmplanet.R;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity$$ViewBinder;

public class NewBaseCityLetterListActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.destination.siderbar.NewBaseCityLetterListActivity> extends BaseSearchActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent fields must be bound before these. This binder only adds to what
    // BaseSearchActivity$$ViewBinder sets.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the inflated
    // layout. After bind returns, every field below is non-null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.sidebar_view, "field 'sidebarView'");
    target.sidebarView = finder.castView(view, R.id.sidebar_view, "field 'sidebarView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.root_search, "field 'rootSearch'");
    target.rootSearch = finder.castView(view, R.id.root_search, "field 'rootSearch'");
  }

  @Override public void unbind(T target) {
    // Nulls each field bound above so the activity stops referring to the views once it is
    // unbound. Any field added to bind needs a matching line here.
    super.unbind(target);

    target.recyclerView = null;
    target.tvDialog = null;
    target.sidebarView = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rootSearch = null;
  }
}
