/*
 * Attaches DetailWithdrawActivity's list, refresh layout and back-to-top image to their layout
 * views, wires the back button to onViewClicked, and undoes all of this in unbind. Each view is
 * found by id and cast to its field type, and a missing or mismatched view fails during
 * construction. The back-to-top image's own click handler is set by the activity, not here.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

public class DetailWithdrawActivity_ViewBinding implements Unbinder {
  private DetailWithdrawActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131296478;

  @UiThread
  public DetailWithdrawActivity_ViewBinding(DetailWithdrawActivity target) {
    // Uses the decor view so the whole window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWithdrawActivity_ViewBinding(final DetailWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.detailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'detailRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    // Debounced, so rapid repeated taps reach onViewClicked once.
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
    DetailWithdrawActivity target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRv = null;
    target.srl = null;
    target.ivTop = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
