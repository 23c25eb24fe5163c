/*
 * Binds LoginHomeActivity's four tappable views (back, WeChat login, phone login and register) to
 * onViewClicked through debouncing listeners. It looks them up either in the window's decor view
 * or in a supplied root view. No view fields are set on the activity, so unbind only checks and
 * nulls target and then removes the four listeners.
 */
package com.ralbeto.tbk.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class LoginHomeActivity_ViewBinding implements Unbinder {
    private LoginHomeActivity target;

    private View view2131296478;
    private View view2131296575;
    private View view2131296574;
    private View view2131296859;

    @UiThread
    public LoginHomeActivity_ViewBinding(LoginHomeActivity target) {
        // The decor view must already hold the content layout, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginHomeActivity_ViewBinding(LoginHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, so all four views must exist
        // in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_wx, "method 'onViewClicked'");
        view2131296575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_phone, "method 'onViewClicked'");
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled right after this check, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296575.setOnClickListener(null);
        view2131296575 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
    }
}
