/*
 * Connects the journey map screen's view fields to views in its layout and sends clicks on five of
 * those views to the activity's single onViewClicked handler. bind looks up each id through the
 * Finder. findRequiredView fails with the given description when the id is missing, and castView
 * checks the view's type before it is stored. unbind clears the fourteen stored references and
 * leaves the click listeners in place.
 */
package com.pf.palmplanet.ui.activity.customization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;

import com.amap.api.maps.MapView;
import com.pf.palmplanet.R;

/**
 * The type bound T must be the journey map activity, because bind writes straight into its
 * package-visible fields and calls its onViewClicked.
 */
public class JourneyDetailMapActivity$$ViewBinder<T extends JourneyDetailMapActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a stored field and a click listener, so the same
        // instance gets both.
        View view;
        //region view findViewById
        target.fbl = (CLFlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fbl, "field 'fbl'"), R.id.fbl, "field 'fbl'");
        target.tvTheme = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'"), R.id.tv_theme, "field 'tvTheme'");
        target.tvPlaceEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_place_end, "field 'tvPlaceEnd'"), R.id.tv_place_end, "field 'tvPlaceEnd'");
        // The description names the field and the method, so a missing tv_scan reports both uses.
        view = (View) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
        target.tvScan = (TextView) finder.castView(view, R.id.tv_scan, "field 'tvScan'");
        // ButterKnife's debouncing listener shares one enabled flag across every instance. After a
        // click, a second click on any of these five views is ignored until the flag is reset on
        // the next main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler receives the clicked view, and onViewClicked tells the buttons apart
                // by its id.
                target.onViewClicked(v);
            }
        });
        target.tvNumDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_day, "field 'tvNumDay'"), R.id.tv_num_day, "field 'tvNumDay'");
        target.tvNumPlace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_place, "field 'tvNumPlace'"), R.id.tv_num_place, "field 'tvNumPlace'");
        target.tvNumDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_distance, "field 'tvNumDistance'"), R.id.tv_num_distance, "field 'tvNumDistance'");
        target.mapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'");
        target.rvDays = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_days, "field 'rvDays'"), R.id.rv_days, "field 'rvDays'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
        target.llEdit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'"), R.id.ll_edit, "field 'llEdit'");
        // btn_add and btn_optimize follow the same field-plus-listener pattern as tv_scan.
        view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = (TextView) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_optimize, "field 'btnOptimize' and method 'onViewClicked'");
        target.btnOptimize = (TextView) finder.castView(view, R.id.btn_optimize, "field 'btnOptimize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //endregion
        //region event
        view = (View) finder.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
        // ll_title_right has no field on the activity, so it is looked up only to attach the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_edit is also listener-only. Its description therefore names only the method.
        view = (View) finder.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //endregion
    }

    /**
     * Releases the view references so the activity no longer holds the view tree. The listeners
     * set in bind are not removed.
     */
    @Override
    public void unbind(T target) {
        //region view = null
        target.fbl = null;
        // Every field assigned in bind is cleared here. A new bound field needs a matching line.
        target.tvTheme = null;
        target.tvPlaceEnd = null;
        target.tvScan = null;
        target.tvNumDay = null;
        target.tvNumPlace = null;
        target.tvNumDistance = null;
        target.mapView = null;
        target.rvDays = null;
        target.recyclerView = null;
        target.llBottom = null;
        target.llEdit = null;
        target.btnAdd = null;
        target.btnOptimize = null;
        //endregion

    }

}
