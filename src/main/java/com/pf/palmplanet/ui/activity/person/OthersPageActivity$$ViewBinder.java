/*
 * Binds the state layout, back bar and back icon from the view source onto an OthersPageActivity,
 * and nulls them again on unbind. Each lookup is required. A view that is missing or of the wrong
 * type fails bind with the quoted message, which names the field. bind must run before the
 * activity reads these fields.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class OthersPageActivity$$ViewBinder<T extends OthersPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores clicks that come in quick succession, so a fast double
        // tap on the back icon calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stateLayout = null;
        target.llBack = null;
        target.ivBack = null;
    }
}
