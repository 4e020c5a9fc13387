/*
 * Fills the activity's widget fields by looking up each view by id in the source, casting it when
 * the field has a widget type, and sends clicks on five views to the activity's single
 * onViewClicked handler. bind must run before the activity touches any of these fields. unbind
 * nulls the nine fields that bind set, but leaves the click listeners on their views.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.pf.palmplanet.R;

public class JourneyDetailEditActivity$$ViewBinder<T extends JourneyDetailEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string names the field or method in the error reported when a required
        // view is absent from the layout.
        view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
        target.mapView = finder.<MapView>castView(view, R.id.map, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.rv_days, "field 'rvDays'");
        target.rvDays = finder.<RecyclerView>castView(view, R.id.rv_days, "field 'rvDays'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.<LinearLayout>castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.tv_tip_delete, "field 'tvTipDelete' and method 'onViewClicked'");
        // tvTipDelete and llRootItem are declared as plain View, so they are assigned without a
        // cast.
        target.tvTipDelete = view;
        // Every click listener here is debounced, so rapid repeated taps reach onViewClicked once;
        // the handler tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_root_item, "field 'llRootItem'");
        target.llRootItem = view;
        view = finder.findRequiredView(source, R.id.iv_icon_item, "field 'ivIconItem'");
        target.ivIconItem = finder.<ImageView>castView(view, R.id.iv_icon_item, "field 'ivIconItem'");
        view = finder.findRequiredView(source, R.id.iv_right_item, "field 'ivRightItem' and method 'onViewClicked'");
        target.ivRightItem = finder.<ImageView>castView(view, R.id.iv_right_item, "field 'ivRightItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
        // tv_cancel, btn_add and btn_finish have no field and only get a click listener.
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the activity must not use these views after unbind.
        target.mapView = null;
        target.rvDays = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.tvTipDelete = null;
        target.llRootItem = null;
        target.ivIconItem = null;
        target.ivRightItem = null;
        target.tvName = null;
    }
}
