/*
 * Looks up ShareMaterialViewHolder's six views by id and type and stores them in the holder. A
 * single unbind clears the holder reference and every field.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ShareMaterialViewHolder_ViewBinding implements Unbinder {
  private ShareMaterialViewHolder target;

  @UiThread
  public ShareMaterialViewHolder_ViewBinding(ShareMaterialViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has another class. The
    // quoted text names the field for that error.
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.flImgContent = Utils.findRequiredViewAsType(source, R.id.fl_img_content, "field 'flImgContent'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMaterialViewHolder target = this.target;
    // target is null after the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the card's views be released while the holder itself may live on.
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvShareNum = null;
    target.tvContent = null;
    target.flImgContent = null;
    target.tvTime = null;
  }
}
