/*
 * Binds seventeen view fields of ConfirmOrderActivity and attaches listeners to six views: the
 * address row, the no-address row, iv_zfb_check, iv_wx_check, tv_up and the back view. All six end
 * in onViewClicked(View), which receives the clicked view to tell them apart. Five of the six are
 * also fields, so each is looked up once and then cast; back has no field. The one-argument
 * constructor uses the window's decor view, so the content view must already be set.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for ConfirmOrderActivity: finds its bound views and routes the listed clicks
 * to onViewClicked, keeping those views so unbind can detach them.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * The six views kept here are exactly the ones given listeners, so unbind can detach them
   * without going through target fields.
   */
  private View rlAddressView;

  private View ivZfbCheckView;

  private View ivWxCheckView;

  private View tvUpView;

  private View rlNoAddressView;

  private View ivBackView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or its view is not of the given
    // class, with the quoted field named in the message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // rl_address is both a field and a click target. It is found once with findRequiredView, then
    // cast, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // Each listener here is a DebouncingOnClickListener, which ignores a further click until the
    // current one has been handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zfb_check, "field 'ivZfbCheck' and method 'onViewClicked'");
    target.ivZfbCheck = Utils.castView(view, R.id.iv_zfb_check, "field 'ivZfbCheck'", ImageView.class);
    ivZfbCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_check, "field 'ivWxCheck' and method 'onViewClicked'");
    target.ivWxCheck = Utils.castView(view, R.id.iv_wx_check, "field 'ivWxCheck'", ImageView.class);
    ivWxCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvZfMoney = Utils.findRequiredViewAsType(source, R.id.tv_zf_money, "field 'tvZfMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_address, "field 'rlNoAddress' and method 'onViewClicked'");
    target.rlNoAddress = Utils.castView(view, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    rlNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // iv_back is only a click target, so no target field is set and only ivBackView refers to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // The local copy keeps the fields reachable after this.target is cleared. Clearing it first
    // makes a second unbind throw at the check.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are nulled, so activity code that touches them after unbind gets null.
    target.tvPhone = null;
    target.tvName = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.ivImg = null;
    target.tvGoodsTitle = null;
    target.tvGoodsNum = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.ivLine = null;
    target.ivZfbCheck = null;
    target.ivWxCheck = null;
    target.tvUp = null;
    target.tvTotalMoney = null;
    target.tvZfMoney = null;
    target.rlNoAddress = null;
    target.arrow = null;

    // Listeners are removed in the order they were attached, each through its kept view rather
    // than a target field.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivZfbCheckView.setOnClickListener(null);
    ivZfbCheckView = null;
    ivWxCheckView.setOnClickListener(null);
    ivWxCheckView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    rlNoAddressView.setOnClickListener(null);
    rlNoAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
