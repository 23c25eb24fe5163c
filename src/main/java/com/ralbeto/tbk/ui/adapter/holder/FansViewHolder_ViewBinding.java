/*
 * Connects FansViewHolder's view fields to its layout. The constructor is reached through
 * ButterKnife.bind in the holder's constructor. It finds each id under source and stores the typed
 * view in the package-private field, and unbind drops every reference. If the layout lacks any of
 * the ten ids, or uses another view type for one, construction fails with an exception naming the
 * field.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class FansViewHolder_ViewBinding implements Unbinder {
  private FansViewHolder target;

  /**
   * Must run on the UI thread. Each lookup searches the inflated row view passed as source.
   */
  @UiThread
  public FansViewHolder_ViewBinding(FansViewHolder target, View source) {
    this.target = target;

    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvYqName = Utils.findRequiredViewAsType(source, R.id.tv_yq_name, "field 'tvYqName'", TextView.class);
    target.tvYqNum = Utils.findRequiredViewAsType(source, R.id.tv_yq_num, "field 'tvYqNum'", TextView.class);
    target.tvYQR = Utils.findRequiredViewAsType(source, R.id.tv_yqr, "field 'tvYQR'", TextView.class);
    target.ivSq = Utils.findRequiredViewAsType(source, R.id.iv_sq, "field 'ivSq'", ImageView.class);
  }

  /**
   * Any override must call this method. Target is cleared first, so a repeated call throws
   * IllegalStateException instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    FansViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.ivLevel = null;
    target.llContent = null;
    target.tvYqName = null;
    target.tvYqNum = null;
    target.tvYQR = null;
    target.ivSq = null;
  }
}
