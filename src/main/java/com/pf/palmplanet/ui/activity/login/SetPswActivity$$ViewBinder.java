/*
 * Looks up each view of the password screen by id in the source and stores it in the matching
 * field of the SetPswActivity target, and unbind clears those same twelve fields. Every lookup is
 * required, so a layout that lacks one of these ids, or holds a view of the wrong type under it,
 * fails in bind with the quoted field description instead of leaving a null field. Six clickable
 * views (back, the three visibility icons, the submit button and the skip text) all route to the
 * single onViewClicked, which tells them apart by view id.
 */
package com.pf.palmplanet.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

public class SetPswActivity$$ViewBinder<T extends SetPswActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds each found view between lookup, cast and listener registration, so the listener
        // goes on the same instance that was stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        target.etPass = finder.castView(finder.findRequiredView(source, R.id.et_pass, "field 'etPass'"), R.id.et_pass, "field 'etPass'");
        view = finder.findRequiredView(source, R.id.iv_pass, "field 'ivPass' and method 'onViewClicked'");
        target.ivPass = finder.castView(view, R.id.iv_pass, "field 'ivPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassAgain = finder.castView(finder.findRequiredView(source, R.id.et_passAgain, "field 'etPassAgain'"), R.id.et_passAgain, "field 'etPassAgain'");
        view = finder.findRequiredView(source, R.id.iv_passAgain, "field 'ivPassAgain' and method 'onViewClicked'");
        target.ivPassAgain = finder.castView(view, R.id.iv_passAgain, "field 'ivPassAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = finder.castView(view, R.id.tv_jump, "field 'tvJump'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassOld = finder.castView(finder.findRequiredView(source, R.id.et_pass_old, "field 'etPassOld'"), R.id.et_pass_old, "field 'etPassOld'");
        view = finder.findRequiredView(source, R.id.iv_pass_old, "field 'ivPassOld' and method 'onViewClicked'");
        target.ivPassOld = finder.castView(view, R.id.iv_pass_old, "field 'ivPassOld'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lineOld is stored without castView because its field is declared as a plain View.
        target.lineOld = finder.findRequiredView(source, R.id.line_old, "field 'lineOld'");
        target.llPassOld = finder.castView(finder.findRequiredView(source, R.id.ll_pass_old, "field 'llPassOld'"), R.id.ll_pass_old, "field 'llPassOld'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views.
        target.ivBack = null;
        target.tvHint = null;
        target.etPass = null;
        target.ivPass = null;
        target.etPassAgain = null;
        target.ivPassAgain = null;
        target.btn = null;
        target.tvJump = null;
        target.etPassOld = null;
        target.ivPassOld = null;
        target.lineOld = null;
        target.llPassOld = null;
    }
}
