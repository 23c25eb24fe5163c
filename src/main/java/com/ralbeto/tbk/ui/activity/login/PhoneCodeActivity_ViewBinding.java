/*
 * Connects PhoneCodeActivity's views and clicks. The constructor finds required views under a root
 * view, fills the four view fields, and routes clicks on three views to onViewClicked through
 * DebouncingOnClickListener. unbind undoes all of this and may run only once per binding.
 */
package com.ralbeto.tbk.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  private View viewTvSendCode;
  private View viewTvBtnLogin;
  private View viewIvBack;

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "field 'tvBtnLogin' and method 'onViewClicked'");
    target.tvBtnLogin = Utils.castView(view, R.id.tv_btn_login, "field 'tvBtnLogin'", TextView.class);
    viewTvBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the activity, so only the view reference is kept, to clear its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    PhoneCodeActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvBtnLogin = null;

    // Removing the listeners stops the views from keeping references to the activity.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvBtnLogin.setOnClickListener(null);
    viewTvBtnLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
