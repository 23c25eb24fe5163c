/*
 * Only wires iv_back: its clicks go through a debouncing listener to ScanActivity.onViewClicked,
 * which finishes without setting a result, and unbind removes that listener.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Routes the back click of ScanActivity to onViewClicked and removes it on unbind.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * The iv_back view, stored so unbind can still reach it after the constructor's local variable
   * is gone.
   */
  private View view2131296478;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onViewClicked if the layout lacks iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
