/*
 * Binds the views of ShopMallSearchActivity: the title bar, the search box, the cancel button and
 * the list. It runs after the base search binder and clears the same four fields on unbind. A tap
 * on the cancel button goes through a debouncing listener to the activity's onViewClicked.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class ShopMallSearchActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.shopmall.ShopMallSearchActivity> extends com.pf.palmplanet.ui.activity.base.BaseSearchActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calls super first, so the views bound by BaseSearchActivity's binder are set before the
        // fields specific to this page.
        super.bind(finder, target, source);

        target.rlTitle = finder.castView(finder.<View>findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.etSearch = finder.castView(finder.<View>findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        View view;
        // One lookup serves both the tvCancel field and its click listener; findRequiredView fails
        // when the layout has no tv_right.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_right, "field 'tvCancel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = finder.castView(finder.<View>findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the parent's fields first and then nulls the four fields bound here, so the
        // activity no longer holds these views after unbind.
        super.unbind(target);

        target.rlTitle = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.recyclerView = null;
    }
}
