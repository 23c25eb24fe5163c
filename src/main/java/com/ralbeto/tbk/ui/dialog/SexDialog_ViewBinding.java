/*
 * Binds SexDialog's two radio buttons and wires the cancel and OK views to onViewClicked. Those
 * two views are stored only here, since the dialog has no fields for them. unbind clears the radio
 * fields and detaches both click listeners.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class SexDialog_ViewBinding implements Unbinder {
  private SexDialog target;

  /**
   * The cancel and OK views, held so unbind can remove their listeners.
   */
  private View tvCancelView;
  private View tvOkView;

  @UiThread
  public SexDialog_ViewBinding(SexDialog target) {
    // Looks up views under the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexDialog_ViewBinding(final SexDialog target, View source) {
    this.target = target;

    // Each radio lookup throws if the id is missing or the view is not a RadioButton.
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    View view;
    // Required view with no field of its own; the message names only the method it feeds.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Debounced: repeat clicks are dropped until the listener re-enables, and onViewClicked then
    // applies ClickUtils as a second gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same for OK: required lookup, stored for unbind, and a debounced click that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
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
    SexDialog target = this.target;
    // Throws if bindings were already cleared; target is nulled before the fields so a repeat call
    // is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMan = null;
    target.rbWoman = null;

    // Detaching the listeners stops later clicks from calling into the dialog after unbind.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
