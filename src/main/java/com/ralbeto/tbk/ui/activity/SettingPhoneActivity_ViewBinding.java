/*
 * Fills SettingPhoneActivity.tvTitle and sends debounced iv_back clicks to onViewClicked(). In
 * that activity, onViewClicked() goes through onBackPressed, so the toolbar back button ends the
 * flow after a saved number change and otherwise does the normal back step. Unbind detaches the
 * listener and nulls tvTitle, which is why the activity's showTitle checks tvTitle before using
 * it.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds SettingPhoneActivity's title and back button and clears them on unbind.
 */
public class SettingPhoneActivity_ViewBinding implements Unbinder {
  private SettingPhoneActivity target;

  private View view2131296478;

  @UiThread
  public SettingPhoneActivity_ViewBinding(SettingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPhoneActivity_ViewBinding(final SettingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPhoneActivity target = this.target;
    // The target is read into a local before the field is nulled, so the activity's field can
    // still be cleared below; a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
