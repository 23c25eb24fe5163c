/*
 * Given a ShareViewHolder and its row view, the constructor fills the goods image and the check
 * image, throwing IllegalStateException when either id is absent or is not an ImageView. No
 * listeners are attached here. unbind clears target first, so a second call throws, and then nulls
 * both fields.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for ShareViewHolder: finds its bound views.
 */
public class ShareViewHolder_ViewBinding implements Unbinder {
  private ShareViewHolder target;

  @UiThread
  public ShareViewHolder_ViewBinding(ShareViewHolder target, View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.ivCheck = null;
  }
}
