/*
 * Connects five views of SelectLevelGoodsNewActivity to its fields and routes taps on the back and
 * upgrade buttons to onViewClicked through DebouncingOnClickListener; unbind clears the fields and
 * removes both listeners.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class SelectLevelGoodsNewActivity_ViewBinding implements Unbinder {
  private SelectLevelGoodsNewActivity target;

  /**
   * Holds the iv_back view so that unbind can remove its click listener.
   */
  private View view7f0900de;

  /**
   * Holds the tv_up view so that unbind can remove its click listener.
   */
  private View view7f0902f2;

  @UiThread
  public SelectLevelGoodsNewActivity_ViewBinding(SelectLevelGoodsNewActivity target) {
    // With only an activity given, lookups search its whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLevelGoodsNewActivity_ViewBinding(final SelectLevelGoodsNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up, "method 'onViewClicked'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLevelGoodsNewActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.llImages = null;
    target.llGoods = null;
    target.tvTime = null;
    target.rl_top = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
