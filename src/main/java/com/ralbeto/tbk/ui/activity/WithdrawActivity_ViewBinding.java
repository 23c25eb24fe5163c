/*
 * Assigns eleven WithdrawActivity view fields and sets a debouncing listener on six clickable
 * views. Every listener calls onViewClicked(View), which dispatches on the clicked view's id, so
 * adding a button takes a listener here and a case in that switch. The six clickable views are
 * stored so unbind, after nulling the eleven fields, can remove each listener. Unbind may run only
 * once.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds WithdrawActivity's bind and withdraw forms, routes their clicks to onViewClicked, and
 * clears everything on unbind.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;
  /**
   * Holds tv_send_code, which is both a bound field and a click source.
   */
  private View viewTvSendCode;
  private View view2131296478;
  private View viewTvBtnBind;
  private View viewTvBtnDraw;
  private View viewTvChange;
  private View viewTvDetail;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves two bindings: the view is found once, cast to TextView for tvSendCode, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    // castView throws IllegalStateException if tv_send_code is not a TextView.
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // re-enabled clicks, so a quick double tap on send code does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The withdraw form's fields are bound after the send-code view. Every lookup runs whichever
    // form is visible, so both forms must exist in the layout.
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_bind, "method 'onViewClicked'");
    viewTvBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_draw, "method 'onViewClicked'");
    viewTvBtnDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    viewTvDetail = view;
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
    // Reading target into a local and nulling the field first means a second unbind throws instead
    // of clearing twice.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBind = null;
    target.etName = null;
    target.etAccount = null;
    target.etPhone = null;
    target.etCode = null;
    // tvSendCode is nulled like any other field, while its view reference is handled below with
    // the listeners.
    target.tvSendCode = null;
    target.llDraw = null;
    target.tvMoney = null;
    target.tvAlipay = null;
    target.etMoney = null;

    // Removing a listener drops the anonymous listener and, with it, its reference to the
    // activity.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    viewTvBtnBind.setOnClickListener(null);
    viewTvBtnBind = null;
    viewTvBtnDraw.setOnClickListener(null);
    viewTvBtnDraw = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
