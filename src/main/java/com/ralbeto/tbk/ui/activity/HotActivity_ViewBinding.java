/*
 * Connects HotActivity's views to their layout ids and routes the back button to onViewClicked. It
 * clears those links again in unbind.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

public class HotActivity_ViewBinding implements Unbinder {
  private HotActivity target;

  private View view2131296478;

  @UiThread
  public HotActivity_ViewBinding(HotActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivity_ViewBinding(final HotActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup stores the found view, cast to the given class, straight into the
    // activity's field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_other_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back button view is kept so unbind can detach its listener.
    view2131296478 = view;
    // The DebouncingOnClickListener forwards clicks to the activity's onViewClicked.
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
    HotActivity target = this.target;
    // A second unbind is rejected with an exception, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.ivTop = null;
    target.llTab = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
