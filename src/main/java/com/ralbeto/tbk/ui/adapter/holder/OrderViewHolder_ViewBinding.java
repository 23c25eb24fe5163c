/*
 * Connects an OrderViewHolder's seven view fields to the views in its row layout and later clears
 * them. The constructor looks up each view by id and type and stores it in the holder. unbind
 * drops the holder reference and then every field, and it may run only once.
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

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  @UiThread
  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another class. The quoted
    // text names the field in that error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tvIncomeMoney'", TextView.class);
    target.tvConsumeMoeny = Utils.findRequiredViewAsType(source, R.id.tv_consume_moeny, "field 'tvConsumeMoeny'", TextView.class);
    target.ivWuXiao = Utils.findRequiredViewAsType(source, R.id.iv_wuxiao, "field 'ivWuXiao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderViewHolder target = this.target;
    // target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the row's views be released even while the holder object is still
    // referenced.
    target.tvOrderId = null;
    target.tvTime = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvIncomeMoney = null;
    target.tvConsumeMoeny = null;
    target.ivWuXiao = null;
  }
}
