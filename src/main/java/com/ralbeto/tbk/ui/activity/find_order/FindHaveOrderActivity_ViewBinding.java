/*
 * Binds the order-list screen's views: the RecyclerView goes into the activity's rv field, and
 * both the back icon and the submit button are wired to the one onViewClicked(View) method. The
 * clicked view is passed on, so the method can tell them apart by id. unbind detaches both
 * listeners and clears rv, and it is allowed once.
 */
package com.ralbeto.tbk.ui.activity.find_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class FindHaveOrderActivity_ViewBinding implements Unbinder {
  private FindHaveOrderActivity target;

  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public FindHaveOrderActivity_ViewBinding(FindHaveOrderActivity target) {
    // Defaults the search root to the window's decor view, which assumes setContentView has
    // already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindHaveOrderActivity_ViewBinding(final FindHaveOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Both listeners pass p0, the clicked view, so onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    FindHaveOrderActivity target = this.target;
    // The field is copied to a local first, so rv can still be cleared after this.target is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the destroyed activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
