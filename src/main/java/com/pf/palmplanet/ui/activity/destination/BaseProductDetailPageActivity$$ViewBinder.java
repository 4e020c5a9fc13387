/*
 * Connects clicks on three views of the tabbed product detail screen (two title-bar icons and the
 * note button) to the target's onViewClicked handler. Each view is looked up as required, so a
 * layout lacking one of these ids fails during bind. Every listener is a debouncing one that
 * forwards the clicked view, so the handler can tell the source apart by id.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class BaseProductDetailPageActivity$$ViewBinder<T extends BaseProductDetailPageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_r_left, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_r_center, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_note, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nothing to clear, since bind stores no view references on the target.
     */
    @Override
    public void unbind(T target) {

    }

}
