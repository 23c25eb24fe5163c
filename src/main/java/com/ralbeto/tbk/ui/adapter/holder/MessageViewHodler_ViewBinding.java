/*
 * ButterKnife.bind(this, view) in MessageViewHodler's constructor creates this object, so the
 * name, time and money TextViews are set before bindView reads them.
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
 * Binding for MessageViewHodler; each listed id must exist in item_message or construction throws.
 */
public class MessageViewHodler_ViewBinding implements Unbinder {
  private MessageViewHodler target;

  @UiThread
  public MessageViewHodler_ViewBinding(MessageViewHodler target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reachable only through the Unbinder that ButterKnife.bind returns, which MessageViewHodler
    // drops; target is cleared first, so a repeat call throws before the three fields are nulled.
    MessageViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
