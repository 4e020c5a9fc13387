/*
 * Binds the search box and the right button of ShopMallSearchResultActivity after the tab base
 * binder has run. Each gets a debouncing listener that calls the activity's onViewClicked. Only
 * etSearch is kept as a field, and only etSearch is cleared on unbind.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class ShopMallSearchResultActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.shopmall.ShopMallSearchResultActivity> extends com.pf.palmplanet.base.BaseTabFragmentActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // tv_right gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.etSearch = null;
    }
}
