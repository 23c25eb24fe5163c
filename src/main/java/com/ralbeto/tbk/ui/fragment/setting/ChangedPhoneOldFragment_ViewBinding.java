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

/**
 * Binds the masked phone label, send, code and submit views of ChangedPhoneOldFragment.
 */
public class ChangedPhoneOldFragment_ViewBinding implements Unbinder {
  private ChangedPhoneOldFragment target;

  private View view7f080190;

  private View view7f0801e1;

  @UiThread
  public ChangedPhoneOldFragment_ViewBinding(final ChangedPhoneOldFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_phone is missing or not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The send view is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f080190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    view7f0801e1 = view;
    // Debounced, so rapid taps reach onViewClicked once.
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
    ChangedPhoneOldFragment target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.tvBtnSubmit = null;

    // Clearing listeners keeps the views from referencing the fragment after unbind.
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
  }
}
