/*
 * Given a WXNewViewHolder and its row root, the constructor sets the name, money and time
 * TextViews; each lookup throws IllegalStateException if its id is missing or names a view of
 * another type.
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
 * ButterKnife binding for WXNewViewHolder: finds its bound views.
 */
public class WXNewViewHolder_ViewBinding implements Unbinder {
  private WXNewViewHolder target;

  @UiThread
  public WXNewViewHolder_ViewBinding(WXNewViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXNewViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of nulling the
    // holder's views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
  }
}
