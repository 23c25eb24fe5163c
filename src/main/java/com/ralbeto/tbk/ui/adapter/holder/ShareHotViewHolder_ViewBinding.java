/*
 * Assigns ShareHotViewHolder's eleven view fields from the card layout and clears them on unbind.
 * The constructor takes the holder and the root view to search. Each lookup checks both the id and
 * the expected class. unbind sets its own target to null before clearing the fields, so a second
 * call throws instead of running again.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ShareHotViewHolder_ViewBinding implements Unbinder {
  private ShareHotViewHolder target;

  @UiThread
  public ShareHotViewHolder_ViewBinding(ShareHotViewHolder target, View source) {
    this.target = target;

    // rlCopy is looked up as a RelativeLayout and flImgContent as a FrameLayout. The class passed
    // to each lookup must match the view in the layout, or binding fails here.
    target.rlCopy = Utils.findRequiredViewAsType(source, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvShenqian = Utils.findRequiredViewAsType(source, R.id.tv_shenqian, "field 'tvShenqian'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.flImgContent = Utils.findRequiredViewAsType(source, R.id.fl_img_content, "field 'flImgContent'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoeny = Utils.findRequiredViewAsType(source, R.id.tv_moeny, "field 'tvMoeny'", TextView.class);
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", TextView.class);
    // tvCopy is bound here like the others even though the holder declares it after its getters.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before touching the fields is what makes any later unbind throw.
    this.target = null;

    // Clearing each field releases the card's views while the holder object may still be
    // referenced.
    target.rlCopy = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvShareNum = null;
    target.tvShenqian = null;
    target.tvContent = null;
    target.flImgContent = null;
    target.tvTime = null;
    target.tvMoeny = null;
    target.tvToken = null;
    target.tvCopy = null;
  }
}
