/*
 * Finds the two FSwitchButton views for NotificationSettingFragment and stores them on it. No
 * click listeners are set here, because the fragment registers its own switch callback. unbind
 * clears both fields and throws if called a second time.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sd.lib.switchbutton.FSwitchButton;
import com.ralbeto.tbk.R;

public class NotificationSettingFragment_ViewBinding implements Unbinder {
  private NotificationSettingFragment target;

  @UiThread
  public NotificationSettingFragment_ViewBinding(NotificationSettingFragment target, View source) {
    this.target = target;

    target.fsbOrder = Utils.findRequiredViewAsType(source, R.id.fsb_order, "field 'fsbOrder'", FSwitchButton.class);
    target.fsbTeam = Utils.findRequiredViewAsType(source, R.id.fsb_team, "field 'fsbTeam'", FSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingFragment target = this.target;
    // Target is cleared first, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsbOrder = null;
    target.fsbTeam = null;
  }
}
