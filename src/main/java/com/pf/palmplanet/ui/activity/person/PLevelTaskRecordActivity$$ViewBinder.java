/*
 * Binds the state layout and four header text views (points gained and deducted, plus their
 * titles) onto a PLevelTaskRecordActivity, and nulls them on unbind. Every lookup is required, so
 * a missing or wrongly typed view fails bind with a message naming the field. No click listeners
 * are attached here.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class PLevelTaskRecordActivity$$ViewBinder<T extends PLevelTaskRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
        target.tvGet = (TextView) finder.castView(view, R.id.tv_get, "field 'tvGet'");
        view = finder.findRequiredView(source, R.id.tv_remove, "field 'tvRemove'");
        target.tvRemove = (TextView) finder.castView(view, R.id.tv_remove, "field 'tvRemove'");
        view = finder.findRequiredView(source, R.id.tv_title_remove, "field 'tvTitleRemove'");
        target.tvTitleRemove = (TextView) finder.castView(view, R.id.tv_title_remove, "field 'tvTitleRemove'");
        view = finder.findRequiredView(source, R.id.tv_title_get, "field 'tvTitleGet'");
        target.tvTitleGet = (TextView) finder.castView(view, R.id.tv_title_get, "field 'tvTitleGet'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears every field that bind set, so the activity stops holding these views after
        // unbinding.
        target.stateLayout = null;
        target.tvGet = null;
        target.tvRemove = null;
        target.tvTitleRemove = null;
        target.tvTitleGet = null;
    }
}
