/*
 * Binds the city detail screen's views to the activity's fields, after the parent binder has bound
 * its own. It also routes taps on five views (tv_go, tv_allKind, iv_switch, iv_title_center,
 * iv_title_right) to the activity's single onViewClicked handler. Each lookup is required, so a
 * layout missing one of these ids fails during binding, and the quoted description names the field
 * or method involved. unbind nulls the same twelve fields after the parent has cleared its own.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class ShopCityDetailActivity$$ViewBinder<T extends ShopCityDetailActivity> extends BaseShopPlaceDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first so the base-class fields are in place before this subclass binds
        // its own.
        super.bind(finder, target, source);
        // Reused for each view that needs both a field and a click listener, so the listener goes
        // onto the same view that was cast into the field.
        View view;
        target.stateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        target.tvPinyin = finder.castView(finder.findRequiredView(source, R.id.tv_pinyin, "field 'tvPinyin'"), R.id.tv_pinyin, "field 'tvPinyin'");
        view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
        // The debouncing listener drops a tap that arrives while an earlier tap is still pending,
        // so fast double taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCityInfo = finder.castView(finder.findRequiredView(source, R.id.ll_city_info, "field 'llCityInfo'"), R.id.ll_city_info, "field 'llCityInfo'");
        view = finder.findRequiredView(source, R.id.tv_allKind, "field 'tvAllKind' and method 'onViewClicked'");
        target.tvAllKind = finder.castView(view, R.id.tv_allKind, "field 'tvAllKind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cb = finder.castView(finder.findRequiredView(source, R.id.cb, "field 'cb'"), R.id.cb, "field 'cb'");
        view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
        target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.llTitleBack = finder.castView(finder.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack'"), R.id.ll_title_back, "field 'llTitleBack'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.llHomeBottom = finder.castView(finder.findRequiredView(source, R.id.ll_home_bottom, "field 'llHomeBottom'"), R.id.ll_home_bottom, "field 'llHomeBottom'");
        // These two ids get a listener but no field in this binder, so the activity keeps no
        // reference to them here.
        view = finder.findRequiredView(source, R.id.iv_title_center, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on
        // their views.
        super.unbind(target);
        target.stateLayout = null;
        target.tvCity = null;
        target.tvPinyin = null;
        target.tvGo = null;
        target.llCityInfo = null;
        target.tvAllKind = null;
        target.cb = null;
        target.ivSwitch = null;
        target.recyclerView = null;
        target.llTitleBack = null;
        target.tvRight = null;
        target.llHomeBottom = null;
    }
}
