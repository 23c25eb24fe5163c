/*
 * Connects LevelBuyDialog's annotated fields to views found by id, and later disconnects them.
 * Construction fills every field and fails if a view is missing or has the wrong type; unbind
 * clears the fields and can succeed only once.
 */
package com.ralbeto.tbk.ui.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class LevelBuyDialog_ViewBinding implements Unbinder {
  private LevelBuyDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public LevelBuyDialog_ViewBinding(LevelBuyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelBuyDialog_ViewBinding(LevelBuyDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind call hits the null check and throws
    // instead of repeating the work.
    LevelBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the dialog drop its references to the inflated views.
    target.tvSub = null;
    target.tvAdd = null;
    target.tvNum = null;
    target.ivImg = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvBuy = null;
    target.tvValue = null;
    target.root = null;
    target.ll = null;
  }
}
