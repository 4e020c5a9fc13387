/*
 * Wires the shop place detail screen's views into a BaseShopPlaceDetailActivity subclass instance.
 * bind looks up each required view by id in the source, casts it to the field's type and stores it
 * on the target. For the five header controls it also installs a debounced click listener that
 * forwards to target.onViewClicked. unbind clears every reference that bind assigned, so bind must
 * run after the layout is set and before any bound field is read.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.pf.palmplanet.R;

public class BaseShopPlaceDetailActivity$$ViewBinder<T extends BaseShopPlaceDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception quoting the description string when the id is
        // absent, so every id here must exist in each layout a subclass uses.
        target.appbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'"), R.id.appbar_layout, "field 'appbarLayout'");
        target.llTitleRight = (View) finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
        View view;
        // The view is kept in a local so one lookup serves both the field cast and the listener;
        // the same variable is reused for each clickable view below.
        view = (View) finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
        // DebouncingOnClickListener drops a second click that arrives before the main thread
        // re-enables clicks, so rapid taps cannot open a screen or menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_title_center, "field 'ivTitleCenter' and method 'onViewClicked'");
        target.ivTitleCenter = finder.castView(view, R.id.iv_title_center, "field 'ivTitleCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop' and method 'onViewClicked'");
        target.ivToTop = finder.castView(view, R.id.iv_toTop, "field 'ivToTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlShopCar = finder.castView((View) finder.findRequiredView(source, R.id.rl_shopCar, "field 'rlShopCar'"), R.id.rl_shopCar, "field 'rlShopCar'");
        // No cast is needed here because vInfoDot is declared as a plain View.
        target.vInfoDot = (View) finder.findRequiredView(source, R.id.v_info_dot, "field 'vInfoDot'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eleven fields that bind set; the click listeners stay attached to the
        // views themselves.
        target.appbarLayout = null;
        target.llTitleRight = null;
        target.ivTitleRight = null;
        target.ivTitleLeft = null;
        target.ivTitleCenter = null;
        target.ivLeft = null;
        target.tvSearch = null;
        target.rlTitle = null;
        target.ivToTop = null;
        target.rlShopCar = null;
        target.vInfoDot = null;
    }
}
