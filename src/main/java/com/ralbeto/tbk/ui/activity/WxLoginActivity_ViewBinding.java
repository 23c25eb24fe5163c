/*
 * Puts debouncing listeners on iv_back and ll_login_wx. Both call
 * WxLoginActivity.onViewClicked(View) with the clicked view, so the activity can branch on its id.
 * No activity fields are bound: the two views are kept only so unbind can clear their listeners,
 * and unbind throws if called twice.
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
 * Routes the back and WeChat-login clicks of WxLoginActivity to onViewClicked and removes the
 * listeners on unbind.
 */
public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  private View view2131296478;

  private View view2131296575;

  @UiThread
  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws IllegalStateException if ll_login_wx is missing from the layout,
    // before any listener is set on it.
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "method 'onViewClicked'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails at the check above.
    this.target = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
