/*
 * Looks up and clears the two view fields of BindWXDialog. The one-argument constructor searches
 * the dialog window's decor view. unbind nulls the fields and refuses a second call.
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

public class BindWXDialog_ViewBinding implements Unbinder {
    private BindWXDialog target;

    @UiThread
    public BindWXDialog_ViewBinding(BindWXDialog target) {
        // The window's decor view is used as the search root, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWXDialog_ViewBinding(BindWXDialog target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if iv_close or tv_bind is missing or has another
        // type.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWXDialog target = this.target;
        // A second unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvBind = null;
    }
}
