/*
 * Binds ivImg and ivClose of AdDialog. When only the dialog is given, it searches the dialog
 * window's decor view, so the dialog's content must already be set. No click listener is attached
 * here, so taps on either image are not routed by this class.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for AdDialog: finds its bound views.
 */
public class AdDialog_ViewBinding implements Unbinder {
  private AdDialog target;

  @UiThread
  public AdDialog_ViewBinding(AdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDialog_ViewBinding(AdDialog target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivClose = null;
  }
}
