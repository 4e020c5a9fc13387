/*
 * On bind, finds the view with id group in the source and casts it into the target's group field.
 * findRequiredView fails with the "field 'group'" description if the view is absent. Unbind sets
 * the field back to null.
 */
package com.pf.palmplanet.base;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;

public class BaseRadioFragment$$ViewBinder<T extends com.pf.palmplanet.base.BaseRadioFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
    }

    @Override
    public void unbind(T target) {
        target.group = null;
    }
}
