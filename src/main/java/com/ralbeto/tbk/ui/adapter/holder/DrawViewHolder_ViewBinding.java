/*
 * Given a DrawViewHolder and the root of its row, the constructor assigns the time, amount and
 * status TextViews, failing with IllegalStateException on the first id that is missing or is not a
 * TextView.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for DrawViewHolder: finds its bound views.
 */
public class DrawViewHolder_ViewBinding implements Unbinder {
  private DrawViewHolder target;

  @UiThread
  public DrawViewHolder_ViewBinding(DrawViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawViewHolder target = this.target;
    // target is nulled before the fields, so a repeat call stops here with an exception instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMoney = null;
    target.tvStatus = null;
  }
}
