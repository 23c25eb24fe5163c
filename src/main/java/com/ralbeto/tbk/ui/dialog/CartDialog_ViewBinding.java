/*
 * Fills CartDialog's two view fields by looking up their ids under a root view, and clears them
 * again in unbind. Each lookup requires the view to exist with the expected type.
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

public class CartDialog_ViewBinding implements Unbinder {
  private CartDialog target;

  @UiThread
  public CartDialog_ViewBinding(CartDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartDialog_ViewBinding(CartDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.iv_amin = Utils.findRequiredViewAsType(source, R.id.iv_amin, "field 'iv_amin'", ImageView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDialog target = this.target;
    // unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_amin = null;
    target.tv_load = null;
  }
}
