/*
 * Finds MessageDialog's title, cancel and OK text views by id under a root view and stores them in
 * the dialog's fields. unbind nulls them.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target) {
    // Uses the window's decor view as the lookup root, so the content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is absent or not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialog target = this.target;
    // A binding clears at most once; the second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields, so touching them after unbind fails.
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
