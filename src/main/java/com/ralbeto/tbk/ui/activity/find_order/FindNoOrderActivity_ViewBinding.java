/*
 * Binds the not-found screen's two back controls to onViewClicked(View). It injects no fields, so
 * unbind only detaches the two listeners and drops the activity reference.
 */
package com.ralbeto.tbk.ui.activity.find_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class FindNoOrderActivity_ViewBinding implements Unbinder {
  private FindNoOrderActivity target;

  private View ivBackView;

  private View tvBackView;

  @UiThread
  public FindNoOrderActivity_ViewBinding(FindNoOrderActivity target) {
    // Uses the window's decor view as the root in which both ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindNoOrderActivity_ViewBinding(final FindNoOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if R.id.iv_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    // No field of the activity is cleared here, so the target needs no local copy before it is set
    // to null; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
