/*
 * Wires the shopping cart screen's views into a ShopCarActivity instance. bind fetches each
 * required view by id, casts eight of them and stores them on the target. It also sets debounced
 * click listeners on four views, all forwarding to target.onViewClicked. unbind clears the eight
 * stored references.
 */
package com.pf.palmplanet.ui.activity.shopmall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rlTitle = finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.stateLayout = finder.castView((View) finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'"), R.id.state_layout, "field 'stateLayout'");
        // Each lookup throws with its description text when the id is missing from the layout.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // A repeat click that arrives before the main thread re-enables clicks is ignored, so a
        // quick double tap on select-all toggles only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMoney = finder.castView((View) finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'"), R.id.ll_money, "field 'llMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_title_left gets a click handler but no field, because the activity declares no
        // binding for it; its lookup is still required.
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields bind assigned; the click listeners remain on the views.
        target.rlTitle = null;
        target.stateLayout = null;
        target.tvAll = null;
        target.tvMoney = null;
        target.tvCount = null;
        target.btnRight = null;
        target.llMoney = null;
        target.tvRight = null;
    }
}
