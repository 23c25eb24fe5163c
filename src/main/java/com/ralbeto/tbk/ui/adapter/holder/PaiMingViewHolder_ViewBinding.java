/*
 * Looks up PaiMingViewHolder's six views by id and type, assigns them to the holder, and on unbind
 * clears the holder reference and each field. unbind may run only once.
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

public class PaiMingViewHolder_ViewBinding implements Unbinder {
  private PaiMingViewHolder target;

  @UiThread
  public PaiMingViewHolder_ViewBinding(PaiMingViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another class, and the quoted
    // field name appears in that error.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChild'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiMingViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivNum = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvChild = null;
  }
}
