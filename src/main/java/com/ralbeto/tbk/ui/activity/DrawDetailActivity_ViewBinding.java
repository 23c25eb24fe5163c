/*
 * Connects DrawDetailActivity to its layout. The constructor stores the RecyclerView found under
 * R.id.rv in target.rv and gives the back icon a debounced click listener that calls
 * target.onViewClicked. unbind undoes both steps and may run only once per binding.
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

public class DrawDetailActivity_ViewBinding implements Unbinder {
  private DrawDetailActivity target;

  private View view2131296478;

  @UiThread
  public DrawDetailActivity_ViewBinding(DrawDetailActivity target) {
    // With no root view given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawDetailActivity_ViewBinding(final DrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener from the same view later.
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
    DrawDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
