/*
 * Connects a MoreViewHolder's image, title and money text views to its fields, and clears those
 * fields again when unbind is called.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class SelectLevelGoodsNewActivity$MoreViewHolder_ViewBinding implements Unbinder {
  private SelectLevelGoodsNewActivity.MoreViewHolder target;

  @UiThread
  public SelectLevelGoodsNewActivity$MoreViewHolder_ViewBinding(SelectLevelGoodsNewActivity.MoreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the row layout lacks a view
    // with that id or it has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLevelGoodsNewActivity.MoreViewHolder target = this.target;
    // Unbinding twice is rejected: nulling target below is what makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvMoney = null;
  }
}
