/*
 * Attaches the title text view and the state layout of ShopPublicStoreActivity to the views with
 * ids tv_title and state_layout, and drops both references on unbind.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class ShopPublicStoreActivity$$ViewBinder<T extends ShopPublicStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout; the quoted field name only
        // labels that error.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be released once the activity no longer uses them.
        target.tvTitle = null;
        target.stateLayout = null;
    }
}
