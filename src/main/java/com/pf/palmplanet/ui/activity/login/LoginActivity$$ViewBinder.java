/*
 * Connects a LoginActivity to its inflated layout. bind finds each view by resource id and casts
 * it into the matching field of the target. For clickable views, bind also installs a listener
 * that forwards to the target's single onViewClicked handler. unbind later clears the same fields,
 * so the activity may use them only between the two calls. Entries repeat one pattern: a new view
 * needs a lookup here, a field in the activity and, if it is clickable, a case in that handler's
 * switch.
 */
package com.pf.palmplanet.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pf.palmplanet.R;

/**
 * The target fields have no access modifier, so this class only compiles inside the activity's
 * package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws on the first id missing from the layout, and the quoted description
     * names the field or method that needed it. A layout change that drops any of these ids
     * therefore fails here instead of later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap on the back arrow or the login button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                // Every listener in this method calls the same handler with the real clicked view,
                // and onViewClicked tells the buttons apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        // The checkbox gets a field but no listener here; the activity reads its state, and the
        // row bound at the end of this method toggles it.
        target.cbLoginProtocol = finder.castView(finder.findRequiredView(source, R.id.cb_login_protocol, "field 'cbLoginProtocol'"), R.id.cb_login_protocol, "field 'cbLoginProtocol'");
        view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
        target.tvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tvPrivacyProtocol' and method 'onViewClicked'");
        target.tvPrivacyProtocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tvPrivacyProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_codeLogin, "field 'tvCodeLogin' and method 'onViewClicked'");
        target.tvCodeLogin = finder.castView(view, R.id.tv_codeLogin, "field 'tvCodeLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
        target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
        target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // These views, down to llCodeLogin, are bound as fields only; the activity shows, hides or
        // reads them but gets no clicks from them.
        target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        target.etPswPhone = finder.castView(finder.findRequiredView(source, R.id.et_pswPhone, "field 'etPswPhone'"), R.id.et_pswPhone, "field 'etPswPhone'");
        target.llPswLogin = finder.castView(finder.findRequiredView(source, R.id.ll_pswLogin, "field 'llPswLogin'"), R.id.ll_pswLogin, "field 'llPswLogin'");
        target.etCodePhone = finder.castView(finder.findRequiredView(source, R.id.et_codePhone, "field 'etCodePhone'"), R.id.et_codePhone, "field 'etCodePhone'");
        target.llCodeLogin = finder.castView(finder.findRequiredView(source, R.id.ll_codeLogin, "field 'llCodeLogin'"), R.id.ll_codeLogin, "field 'llCodeLogin'");
        view = finder.findRequiredView(source, R.id.tv_pswLogin, "field 'tvPswLogin' and method 'onViewClicked'");
        target.tvPswLogin = finder.castView(view, R.id.tv_pswLogin, "field 'tvPswLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        target.etPsw = finder.castView(finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'"), R.id.et_psw, "field 'etPsw'");
        // This row is bound for its click only, with no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls the 16 fields set in bind so the activity no longer refers to the views; the click
     * listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.cbLoginProtocol = null;
        target.tvUserProtocol = null;
        target.tvPrivacyProtocol = null;
        target.btn = null;
        target.tvForget = null;
        target.tvCodeLogin = null;
        target.ivWeibo = null;
        target.ivWeixin = null;
        target.tvHint = null;
        target.etPswPhone = null;
        target.llPswLogin = null;
        target.etCodePhone = null;
        target.llCodeLogin = null;
        target.tvPswLogin = null;
        target.etPsw = null;
    }
}
