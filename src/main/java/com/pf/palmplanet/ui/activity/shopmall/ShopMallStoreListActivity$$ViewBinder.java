/*
 * Binds the store list page directly, without a superclass binder: the tab bar, the fragment
 * container, three title icons and the message dot. The order and message icons each get a
 * debouncing listener that calls onViewClicked. Unbind clears all six fields.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

/**
 * Implements ViewBinder itself instead of extending a parent binder, so bind and unbind do not
 * call super.
 */
public class ShopMallStoreListActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.shopmall.ShopMallStoreListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tabLayout = finder.castView(finder.<View>findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.fl = finder.castView(finder.<View>findRequiredView(source, R.id.fl, "field 'fl'"), R.id.fl, "field 'fl'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_order, "field 'ivTitleOrder' and method 'onViewClicked'");
        target.ivTitleOrder = finder.castView(view, R.id.iv_title_order, "field 'ivTitleOrder'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_message, "field 'ivTitleMessage' and method 'onViewClicked'");
        target.ivTitleMessage = finder.castView(view, R.id.iv_title_message, "field 'ivTitleMessage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        target.ivTitleRight = finder.castView(finder.<View>findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'"), R.id.iv_title_right, "field 'ivTitleRight'");
        // The dot stays a plain View, so it is not passed through castView.
        target.vInfoDot = finder.<View>findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    }

    @Override
    public void unbind(T target) {

        // Nulls every field set in bind, so the activity no longer holds its views after unbind.
        target.tabLayout = null;
        target.fl = null;
        target.ivTitleOrder = null;
        target.ivTitleMessage = null;
        target.ivTitleRight = null;
        target.vInfoDot = null;
    }
}
