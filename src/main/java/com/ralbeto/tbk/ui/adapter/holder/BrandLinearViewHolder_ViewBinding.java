/*
 * Connects BrandLinearViewHolder's view fields to the row layout. The constructor is reached
 * through ButterKnife.bind in the holder's constructor. It looks up each id under source and
 * stores the typed view in the matching package-private field, and unbind clears those fields
 * again. All twelve fields are resolved here. A layout that lacks one of these ids, or uses
 * another view type for it, fails at construction with an exception naming the field from the
 * description string.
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

public class BrandLinearViewHolder_ViewBinding implements Unbinder {
  private BrandLinearViewHolder target;

  /**
   * Must run on the UI thread. Source is the inflated row view that every id is searched under.
   */
  @UiThread
  public BrandLinearViewHolder_ViewBinding(BrandLinearViewHolder target, View source) {
    this.target = target;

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

  /**
   * Any override must call this method. Because target is cleared before the fields, a second call
   * throws IllegalStateException instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrandLinearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
