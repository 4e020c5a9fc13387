/*
 * Binds the tour screen's title text, root layout, tab strip, pager, right title icon and message
 * dot to the target's fields, casting each view to its field's type. All six views are required,
 * so a missing id fails during bind.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class DenationTourActivity$$ViewBinder<T extends DenationTourActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        // The right title icon is stored in a field and also wired, through a debouncing listener,
        // to onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vInfoDot = (View) finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the target holds no view references after unbinding.
        target.tvTitle = null;
        target.llRoot = null;
        target.tablayout = null;
        target.vp = null;
        target.ivTitleRight = null;
        target.vInfoDot = null;
    }

}
