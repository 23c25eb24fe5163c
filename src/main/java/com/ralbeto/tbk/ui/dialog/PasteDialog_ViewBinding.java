/*
 * Binds PasteDialog's text view and both buttons, and routes clicks on the cancel and OK views to
 * onViewClicked. It keeps its own references to the two clickable views so that unbind can detach
 * their listeners as well as clear the dialog's fields.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class PasteDialog_ViewBinding implements Unbinder {
  private PasteDialog target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View tvCancelView;
  private View tvOkView;

  @UiThread
  public PasteDialog_ViewBinding(PasteDialog target) {
    // Binds against the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasteDialog_ViewBinding(final PasteDialog target, View source) {
    this.target = target;

    target.tvPaste = Utils.findRequiredViewAsType(source, R.id.tv_paste, "field 'tvPaste'", TextView.class);
    View view;
    // The same view object serves as the field and the click source; the lookup throws if
    // tv_cancel is missing, and castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself.
    // onViewClicked then applies its own ClickUtils check, so a click must pass both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for OK: required lookup, typed cast into tvOk, stored for unbind, and a
    // debounced listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasteDialog target = this.target;
    // Only one unbind per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaste = null;
    target.tvCancel = null;
    target.tvOk = null;

    // Removes the listeners so clicks after unbind no longer reach the dialog, then drops the
    // stored views.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
