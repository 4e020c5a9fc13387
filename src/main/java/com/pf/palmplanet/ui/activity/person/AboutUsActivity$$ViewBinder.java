/*
 * Connects AboutUsActivity to its inflated layout through ButterKnife. bind looks up three
 * TextViews by id and stores them in the activity's fields. It then sends clicks on four other
 * views to the one onViewClicked handler, which tells them apart by view id. unbind clears only
 * the three fields and leaves the click listeners on the views.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class AboutUsActivity$$ViewBinder<T extends com.pf.palmplanet.ui.activity.person.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent, so each
        // listed id must exist in the inflated layout.
        target.tvNew = finder.castView((View) finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'"), R.id.tv_new, "field 'tvNew'");
        target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        View view = (View) finder.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on a row calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After these fields are nulled the activity must not touch them, since they no longer
        // point at views.
        target.tvNew = null;
        target.tvVersion = null;
        target.tvPhone = null;
    }
}
