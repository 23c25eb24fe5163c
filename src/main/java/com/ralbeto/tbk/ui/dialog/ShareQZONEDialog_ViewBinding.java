/*
 * Looks up two views by id and stores them in the dialog's ll and tvOpen fields. Unbind nulls both
 * fields and the target, so a second call throws.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for ShareQZONEDialog: finds its bound views.
 */
public class ShareQZONEDialog_ViewBinding implements Unbinder {
  private ShareQZONEDialog target;

  @UiThread
  public ShareQZONEDialog_ViewBinding(ShareQZONEDialog target) {
    // The window's decor view is the search root, so the layout holding these ids must already be
    // set on that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQZONEDialog_ViewBinding(ShareQZONEDialog target, View source) {
    this.target = target;

    // The quoted name appears in the error raised if the id is missing or the view is not a
    // LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQZONEDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tvOpen = null;
  }
}
