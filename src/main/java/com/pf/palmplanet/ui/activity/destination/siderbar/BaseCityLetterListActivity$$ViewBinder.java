/*
 * Attaches the city letter list screen's list, letter popup text, side bar, search field, search
 * button and search row to fields of the target activity. bind resolves each id against source and
 * casts the view to the field's type; unbind sets every one of those six fields back to null so
 * the activity no longer holds its views.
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

public class BaseCityLetterListActivity$$ViewBinder<T extends BaseCityLetterListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails on a missing id instead of returning null, so the layout has to
        // contain all six ids.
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

    @Override
    public void unbind(T target) {
        // After unbind, code that touches these fields before another bind will see null.
        target.recyclerView = null;
        target.tvDialog = null;
        target.sidebarView = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.rootSearch = null;
    }
}
