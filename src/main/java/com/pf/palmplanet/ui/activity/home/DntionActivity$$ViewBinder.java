/*
 * Binds the ll_bar view of a DntionActivity into its llBar field: bind looks it up as a required
 * view and casts it, and unbind sets the field back to null so the activity stops holding the
 * view.
 */
package com.pf.palmplanet.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class DntionActivity$$ViewBinder<T extends DntionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
        target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
    }

    @Override
    public void unbind(T target) {
        target.llBar = null;
    }
}
