/*
 * Finds BindPhoneActivity's phone, code and invite inputs, code and invite rows, and user info
 * views in a root view and stores them in the activity. It also wires three clickable views, send
 * code, back and submit, to onViewClicked(View). unbind nulls every stored field, then removes the
 * three click listeners through the views held here. Back and submit are not stored on the
 * activity at all. unbind may run only once; a second call throws.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for BindPhoneActivity: finds its bound views and routes the listed clicks to
 * onViewClicked, keeping those views so unbind can detach them.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Refers to the same view as target.tvSendCode; this copy lets unbind reach it after that field
   * is nulled.
   */
  private View tvSendCodeView;

  /**
   * The back and submit views are kept only here; the activity has no field for them.
   */
  private View ivBackView;

  private View tvBtnSubmitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etYqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'etYqm'", EditText.class);
    // The description string only names the field and method in the exception thrown when the id
    // is missing. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The listener passes the clicked view on, so onViewClicked tells send code, back and submit
    // apart by that view. DebouncingOnClickListener ignores further clicks until it re-enables
    // itself on the main thread, so a double tap arrives once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.rl_invite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    // view_code is kept as a plain View, so no type check is made on it.
    target.view_code = Utils.findRequiredView(source, R.id.view_code, "field 'view_code'");
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImage'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Found only for its click, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
    tvBtnSubmitView = view;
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etYqm = null;
    target.tvSendCode = null;
    target.llCode = null;
    target.rl_invite = null;
    target.view_code = null;
    target.ivUserImage = null;
    target.tvUserName = null;
    target.tvPhone = null;

    // Listeners come off after the fields are nulled. Nulling the held views afterwards lets this
    // binding stop referencing them.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
