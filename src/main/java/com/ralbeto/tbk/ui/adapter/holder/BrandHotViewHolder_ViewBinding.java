/*
 * Wires each @BindView field of BrandHotViewHolder to the view with the matching id in a row view,
 * and clears those fields again on unbind. The constructor must run before any field is used.
 * Unbind may run only once, and afterwards every bound view field of the holder is null.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class BrandHotViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound: set in the constructor and nulled by unbind, which also marks the
   * binding as cleared.
   */
  private BrandHotViewHolder target;

  @UiThread
  public BrandHotViewHolder_ViewBinding(BrandHotViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvYuanMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money1, "field 'tvYuanMoney1'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvYuanMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money2, "field 'tvYuanMoney2'", TextView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
    target.tvYuanMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money3, "field 'tvYuanMoney3'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHotViewHolder target = this.target;
    // A second call to unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its own reference to the holder.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivBrand = null;
    target.tvName = null;
    target.tvMore = null;
    target.flBg = null;
    target.ivImg1 = null;
    target.tvTitle1 = null;
    target.tvMoney1 = null;
    target.tvYuanMoney1 = null;
    target.ivImg2 = null;
    target.tvTitle2 = null;
    target.tvMoney2 = null;
    target.tvYuanMoney2 = null;
    target.ivImg3 = null;
    target.tvTitle3 = null;
    target.tvMoney3 = null;
    target.tvYuanMoney3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
  }
}
