/*
 * Connects YaoQingActivity to its layout: it looks up the pager into target.vp and attaches
 * debounced click listeners to the back, copy and share views, all forwarding to onViewClicked.
 * unbind undoes this exactly once by clearing the pager field and the listeners.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class YaoQingActivity_ViewBinding implements Unbinder {
  private YaoQingActivity target;

  private View viewIvBack;

  private View viewLlCopy;

  private View viewLlShare;

  @UiThread
  public YaoQingActivity_ViewBinding(YaoQingActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingActivity_ViewBinding(final YaoQingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when the id is missing from the layout; the quoted text names the
    // field or method in that failure.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    viewLlCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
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
    YaoQingActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCopy.setOnClickListener(null);
    viewLlCopy = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
