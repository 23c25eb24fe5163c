/*
 * Connects FindOrderViewHolder's view fields to its layout. The constructor is reached through
 * ButterKnife.bind in the holder's constructor. It finds each of the seven ids under source and
 * stores the typed view in the package-private field, and unbind clears them. A missing id, or a
 * view of another type, makes construction fail with an exception naming the field.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class FindOrderViewHolder_ViewBinding implements Unbinder {
  private FindOrderViewHolder target;

  /**
   * Must run on the UI thread. Every lookup searches the inflated row view passed as source.
   */
  @UiThread
  public FindOrderViewHolder_ViewBinding(FindOrderViewHolder target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tvIncomeMoney'", TextView.class);
    target.tvConsumeMoeny = Utils.findRequiredViewAsType(source, R.id.tv_consume_moeny, "field 'tvConsumeMoeny'", TextView.class);
    target.ivWuXiao = Utils.findRequiredViewAsType(source, R.id.iv_wuxiao, "field 'ivWuXiao'", ImageView.class);
  }

  /**
   * Any override must call this method. Target is cleared before the fields, so a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvTime = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvIncomeMoney = null;
    target.tvConsumeMoeny = null;
    target.ivWuXiao = null;
  }
}
