/*
 * Looks up srl and rv into OrderActivity's fields and wires iv_back to onViewClicked through a
 * debouncing listener; unbind nulls those fields and detaches the listener, and works only once.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

/**
 * Binds OrderActivity's refresh layout, list and back button and clears them on unbind.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Holds the iv_back view so unbind can clear its listener.
   */
  private View view2131296478;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    // ButterKnife's debouncing wrapper ignores further clicks on any debounced view until the main
    // thread has run once more, so a double tap calls onViewClicked once.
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
    OrderActivity target = this.target;
    // Throws on a second unbind; target is cleared before the fields, so this check trips on every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
