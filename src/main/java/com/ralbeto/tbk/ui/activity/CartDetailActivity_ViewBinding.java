/*
 * Stores CartDetailActivity's list view and sends clicks on the back view to the activity's
 * no-argument onViewClicked. On unbind it nulls the list field and removes that listener. Both
 * views must exist in the layout, or the constructor throws.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the list and the back button of CartDetailActivity and clears them on unbind.
 */
public class CartDetailActivity_ViewBinding implements Unbinder {
  private CartDetailActivity target;

  /**
   * The back view, kept only so unbind can remove its listener; the activity has no field for it.
   */
  private View view2131296478;

  @UiThread
  public CartDetailActivity_ViewBinding(CartDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartDetailActivity_ViewBinding(final CartDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since this onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartDetailActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
