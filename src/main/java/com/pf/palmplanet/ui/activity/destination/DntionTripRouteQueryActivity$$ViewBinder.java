/*
 * Connects the route query screen's title icons, state layout and message badge dot to their views
 * in the inflated layout, then releases them again. bind looks up each id in source and stores the
 * result in the matching field of target; unbind clears those fields.
 */
package com.pf.palmplanet.ui.activity.destination;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class DntionTripRouteQueryActivity$$ViewBinder<T extends DntionTripRouteQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails rather than returning null when the id is absent, so every one of
        // these ids must be present in the layout.
        view = finder.findRequiredView(source, R.id.iv_title_order, "field 'ivTitleOrder'");
        target.ivTitleOrder = finder.castView(view, R.id.iv_title_order, "field 'ivTitleOrder'");
        view = finder.findRequiredView(source, R.id.iv_title_message, "field 'ivTitleMessage'");
        target.ivTitleMessage = finder.castView(view, R.id.iv_title_message, "field 'ivTitleMessage'");
        view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");

        view = finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
        // The dot is stored as a plain View, so no cast step is needed.
        target.vInfoDot = view;
    }

    @Override
    public void unbind(T target) {
        target.ivTitleOrder = null;
        target.ivTitleMessage = null;
        target.ivTitleRight = null;
        target.stateLayout = null;
        target.vInfoDot = null;
    }
}
