/*
 * Connects a GoodsLinearViewHolder to its item view. The constructor looks up each annotated view
 * by id, casts it to the field's type and stores it in the holder. unbind drops the holder
 * reference and nulls the same fields. ButterKnife.bind in the holder constructor creates this
 * object, and only the first unbind call succeeds.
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

public class GoodsLinearViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, kept so unbind can clear its fields. It is null once unbind has run.
   */
  private GoodsLinearViewHolder target;

  @UiThread
  public GoodsLinearViewHolder_ViewBinding(GoodsLinearViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the given field text when the id is missing or the
    // view has another type. This holder also needs tv_up, which the grid holder does not.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvBuys = Utils.findRequiredViewAsType(source, R.id.tv_buys, "field 'tvBuys'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.tvShengYu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengYu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLinearViewHolder target = this.target;
    // Calling unbind again throws, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the holder's bindView would fail, so the holder must not be
    // bound after unbind.
    target.ivType = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvDiscount = null;
    target.tvOriginal = null;
    target.tvShare = null;
    target.tvCoupon = null;
    target.tvBuys = null;
    target.rl = null;
    target.tvUp = null;
    target.tvShoppingName = null;
    target.tvShengYu = null;
  }
}
