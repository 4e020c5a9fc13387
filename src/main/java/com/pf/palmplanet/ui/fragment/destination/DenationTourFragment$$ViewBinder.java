/*
 * Binds the three views of DenationTourFragment's layout to its fields by id, and clears them
 * again on unbind. Each lookup goes through findRequiredView, so a layout that lacks one of these
 * ids fails during bind instead of leaving a null field. The quoted field names are the text used
 * in that failure message.
 */
package com.pf.palmplanet.ui.fragment.destination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class DenationTourFragment$$ViewBinder<T extends DenationTourFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
        target.swipeRefreshL = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshL'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference so the fragment keeps none after its views are unbound.
        target.stateLayout = null;
        target.recyclerView = null;
        target.swipeRefreshL = null;
    }
}
