/*
 * Binds LevelupDialog's three view fields by id under a root view, and nulls them in unbind. Each
 * view is required and must match its declared type.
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

public class LevelupDialog_ViewBinding implements Unbinder {
  private LevelupDialog target;

  @UiThread
  public LevelupDialog_ViewBinding(LevelupDialog target) {
    // Searches the window's decor view, which holds the content once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelupDialog_ViewBinding(LevelupDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted name identifies the
    // field in the message.
    target.tvUplevel = Utils.findRequiredViewAsType(source, R.id.tv_uplevel, "field 'tvUplevel'", TextView.class);
    target.ivBtnOk = Utils.findRequiredViewAsType(source, R.id.iv_btn_ok, "field 'ivBtnOk'", ImageView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelupDialog target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's references so the views are not held through it after unbinding.
    target.tvUplevel = null;
    target.ivBtnOk = null;
    target.ivUserImg = null;
  }
}
