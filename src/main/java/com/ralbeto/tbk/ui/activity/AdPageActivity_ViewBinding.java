/*
 * Looks up the ad page's image view and time text view in a root view, stores them in
 * AdPageActivity's fields, and clears those fields on unbind. The one-argument constructor uses
 * the window's decor view as the root, so the content view must already be set, or the lookup
 * throws.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for AdPageActivity: finds its bound views.
 */
public class AdPageActivity_ViewBinding implements Unbinder {
  private AdPageActivity target;

  @UiThread
  public AdPageActivity_ViewBinding(AdPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdPageActivity_ViewBinding(AdPageActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPageActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
  }
}
