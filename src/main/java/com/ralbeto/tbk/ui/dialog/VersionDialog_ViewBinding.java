/*
 * Connects three views of VersionDialog to the dialog's fields through ButterKnife: one text view
 * and two image views. unbind sets those fields back to null. A binding can be unbound once, and a
 * second call throws.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class VersionDialog_ViewBinding implements Unbinder {
    private VersionDialog target;

    @UiThread
    public VersionDialog_ViewBinding(VersionDialog target) {
        // Uses the dialog window's decor view as the root for every lookup, so the dialog's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionDialog_ViewBinding(VersionDialog target, View source) {
        this.target = target;

        target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
        target.ivVersionCancel = Utils.findRequiredViewAsType(source, R.id.iv_version_cancel, "field 'ivVersionCancel'", ImageView.class);
        target.ivVersionSubmit = Utils.findRequiredViewAsType(source, R.id.iv_version_submit, "field 'ivVersionSubmit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionInfo = null;
        target.ivVersionCancel = null;
        target.ivVersionSubmit = null;
    }
}
