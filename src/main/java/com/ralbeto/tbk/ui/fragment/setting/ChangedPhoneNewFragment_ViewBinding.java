/*
 * Connects ChangedPhoneNewFragment to its layout. The constructor stores the phone and code inputs
 * plus the send-code and submit views on the fragment. It routes clicks on the last two to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. The clicked views are also kept
 * in this object's fields, because unbind must remove their listeners after the fragment's fields
 * have been cleared.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ChangedPhoneNewFragment_ViewBinding implements Unbinder {
  private ChangedPhoneNewFragment target;

  private View view7f080190;

  private View view7f0801e1;

  @UiThread
  public ChangedPhoneNewFragment_ViewBinding(final ChangedPhoneNewFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The view is looked up once and then cast, so the same reference serves both as the fragment
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f080190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Code input has no listener; it is only read on submit.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Submit is handled like send-code: stored on the fragment and wired to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    view7f0801e1 = view;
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
    ChangedPhoneNewFragment target = this.target;
    // Target is cleared before anything else, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    // Fragment fields go back to null, so the fragment holds no views after unbind.
    target.tvSendCode = null;
    target.etCode = null;
    target.tvBtnSubmit = null;

    // Removing the listeners drops the views' references to the fragment.
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
  }
}
