package com.ralbeto.tbk.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the invite-code fields and the back, scan and next clicks to InputYQMActivity.
 */
public class InputYQMActivity_ViewBinding implements Unbinder {
    private InputYQMActivity target;

    private View view2131296478;
    private View view2131296518;
    private View view2131296857;

    @UiThread
    public InputYQMActivity_ViewBinding(InputYQMActivity target) {
        // The activity form binds against the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputYQMActivity_ViewBinding(InputYQMActivity target, View source) {
        this.target = target;

        View view;
        target.etYqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'etYqm'", EditText.class);
        target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Each clickable view is stored so unbind can remove its listener.
        view2131296478 = view;
        // The debouncing listener ignores rapid repeat taps on top of the activity's own
        // ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClicked'");
        view2131296857 = view;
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
        InputYQMActivity target = this.target;
        // Unbinding twice throws rather than clearing views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are cleared so the activity keeps no references to the views after
        // unbinding.
        target.etYqm = null;
        target.ivUserImg = null;
        target.tvUserName = null;
        target.rlInvite = null;

        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
    }
}
