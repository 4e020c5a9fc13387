/*
 * Connects the destination search screen's views to the activity's fields and clears them again on
 * unbind. After the base binder runs, each required view is looked up by id in the source, cast to
 * its field type and stored; the search button also gets a debounced click listener that forwards
 * to onViewClicked.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;
import com.pf.palmplanet.ui.activity.base.BaseSearchActivity$$ViewBinder;

public class DnationAllPlaceSearchActivity$$ViewBinder<T extends DnationAllPlaceSearchActivity> extends BaseSearchActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.root_search = finder.castView(finder.findRequiredView(source, R.id.root_search, "field 'root_search'"), R.id.root_search, "field 'root_search'");
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        // The looked-up view is kept in a local so the same instance fills the field and receives
        // the click listener.
        View view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvLeft = finder.castView(finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'"), R.id.rv_left, "field 'rvLeft'");
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, then this screen's four views are nulled so the
        // activity no longer holds them.
        super.unbind(target);
        target.root_search = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.rvLeft = null;
    }
}
