/*
 * Looks up the four views of a HotBeanViewHolder by id in the constructor and stores them in its
 * fields. unbind nulls those fields and the held holder, and throws if called a second time.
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

public class HotBeanViewHolder_ViewBinding implements Unbinder {
  private HotBeanViewHolder target;

  @UiThread
  public HotBeanViewHolder_ViewBinding(HotBeanViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, so a layout error
    // shows up as soon as the holder is built.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuanhouMoney = Utils.findRequiredViewAsType(source, R.id.tv_quanhou_money, "field 'tvQuanhouMoney'", TextView.class);
    target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tvYuanMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotBeanViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvQuanhouMoney = null;
    target.tvYuanMoney = null;
  }
}
