/*
 * Looks up and clears the two image fields of AuthDialog. The one-argument constructor searches
 * the window's decor view. unbind nulls both fields and can run only once.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class AuthDialog_ViewBinding implements Unbinder {
    private AuthDialog target;

    @UiThread
    public AuthDialog_ViewBinding(AuthDialog target) {
        // The decor view has content only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthDialog_ViewBinding(AuthDialog target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind fails the check above.
        this.target = null;

        target.ivClose = null;
        target.ivAuth = null;
    }
}
