/*
 * Connects ChoicenessFragment's four ButterKnife fields to views in its layout. The constructor
 * finds each view by id in source and assigns it, throwing if a view is missing or of the wrong
 * type. unbind sets those fields back to null and drops the fragment, so a second unbind throws
 * because the target is already cleared.
 */
package com.ralbeto.tbk.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.LodingBar;

public class ChoicenessFragment_ViewBinding implements Unbinder {
  private ChoicenessFragment target;

  @UiThread
  public ChoicenessFragment_ViewBinding(ChoicenessFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.choicenessRv = Utils.findRequiredViewAsType(source, R.id.choiceness_rv, "field 'choicenessRv'", RecyclerView.class);
    target.lodingBar = Utils.findRequiredViewAsType(source, R.id.lodingbar, "field 'lodingBar'", LodingBar.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicenessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.choicenessRv = null;
    target.lodingBar = null;
    target.ivTop = null;
  }
}
