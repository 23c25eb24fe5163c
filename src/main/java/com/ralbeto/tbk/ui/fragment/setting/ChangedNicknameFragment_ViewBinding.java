/*
 * Connects ChangedNicknameFragment to its layout. The constructor finds the required views, stores
 * the nickname EditText on the fragment, and routes clicks on the clear and submit views to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. The two clicked views are kept in
 * fields so unbind can remove their listeners.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ChangedNicknameFragment_ViewBinding implements Unbinder {
  private ChangedNicknameFragment target;

  private View view7f0800c6;

  private View view7f0801e1;

  @UiThread
  public ChangedNicknameFragment_ViewBinding(final ChangedNicknameFragment target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a missing or wrongly typed view fails with the quoted
    // description.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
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
    ChangedNicknameFragment target = this.target;
    // Target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;

    // Removing the listeners drops the views' references to the fragment.
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
  }
}
