/*
 * Binds the llRoot view of the collection screen, and clears it on unbind. The superclass runs
 * first in both methods, so the views it handles are bound before llRoot and released before it is
 * cleared.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseTabFragmentActivity$$ViewBinder;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> extends BaseTabFragmentActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required lookup, so a layout without ll_root fails here at bind time.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.llRoot = null;
    }
}
