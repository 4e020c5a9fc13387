/*
 * Wires the settings screen's views to SettingActivity's fields and to its single click handler.
 * bind finds each required view by id, casts it to the field's type and stores it. Ten views get a
 * DebouncingOnClickListener that forwards the clicked view to target.onViewClicked, which then
 * branches on the view's id. Seven of these ten are also stored in fields; the other three are
 * only made clickable. Any view that is missing from the layout, or is of the wrong type, makes
 * bind fail with a message naming the field or method. unbind clears the fourteen stored fields.
 */
package com.pf.palmplanet.ui.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

/**
 * ButterKnife 代码自动生成。用于绑定组件
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvQm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_qm, "field 'tvQm'"), R.id.tv_qm, "field 'tvQm'");
        target.iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
        // This local is reused for every view that needs both a field and a listener, so the same
        // found view is both cast and given the listener.
        View view;
        // The description names both the field and the method, so the failure message for a
        // missing view says which bindings depended on it.
        view = (View) finder.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
        target.llInfo = (LinearLayout) finder.castView(view, R.id.ll_info, "field 'llInfo'");
        // The debouncing listener drops a click that arrives before it has re-enabled itself after
        // the previous one, so a fast double tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = (TextView) finder.castView(view, R.id.tv_modify, "field 'tvModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCache = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'"), R.id.tv_cache, "field 'tvCache'");
        target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        // line is stored as a plain View, so it needs no cast.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        view = (View) finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = (TextView) finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = (TextView) finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wx_bind, "field 'tvWxBind' and method 'onViewClicked'");
        target.tvWxBind = (TextView) finder.castView(view, R.id.tv_wx_bind, "field 'tvWxBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The push switch and the notice switch, below, are ImageViews, but they go through the
        // same handler as the text rows.
        view = (View) finder.findRequiredView(source, R.id.iv_push_switch, "field 'ivPushSwitch' and method 'onViewClicked'");
        target.ivPushSwitch = (ImageView) finder.castView(view, R.id.iv_push_switch, "field 'ivPushSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
        target.ivNotice = (ImageView) finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These three rows have no field; they only get a listener, and their description names
        // just the method.
        view = (View) finder.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ll_logoff, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears each of the fourteen fields that bind set; the three listener-only rows have no field
     * to clear.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvQm = null;
        target.iv = null;
        target.llInfo = null;
        target.tvPhone = null;
        target.tvModify = null;
        target.tvCache = null;
        target.tvVersion = null;
        target.line = null;
        target.tvPrivacy = null;
        target.tvLogout = null;
        target.tvWxBind = null;
        target.ivPushSwitch = null;
        target.ivNotice = null;
    }
}
