/*
 * Connects a GoodsGridViewHolder to its item view. The constructor looks up each annotated view by
 * id and stores it in the matching holder field. unbind reverses this by dropping the holder
 * reference and nulling those fields. ButterKnife.bind in the holder constructor creates this
 * object, and unbind may succeed only once per instance.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class GoodsGridViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were set, kept so unbind can reach them. It is null once unbind has
   * run.
   */
  private GoodsGridViewHolder target;

  @UiThread
  public GoodsGridViewHolder_ViewBinding(GoodsGridViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the given field text when the id is
    // absent from the view tree or the view has another type. A layout missing any of these ids
    // therefore fails when the holder is built, not at first use.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvBuys = Utils.findRequiredViewAsType(source, R.id.tv_buys, "field 'tvBuys'", TextView.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ivSpType = Utils.findRequiredViewAsType(source, R.id.iv_sp_type, "field 'ivSpType'", ImageView.class);
    target.tvShengYu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengYu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGridViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder's view fields are null, so its bindView would fail if called
    // again.
    target.ivType = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvDiscount = null;
    target.tvOriginal = null;
    target.tvShare = null;
    target.tvCoupon = null;
    target.tvBuys = null;
    target.tvShoppingName = null;
    target.rl = null;
    target.ivSpType = null;
    target.tvShengYu = null;
  }
}
