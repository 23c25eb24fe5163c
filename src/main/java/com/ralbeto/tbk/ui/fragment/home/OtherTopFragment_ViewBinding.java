/*
 * Fills the five @BindView fields of OtherTopFragment from the given root view, looking each one
 * up by id with Utils.findRequiredViewAsType, which fails if a view is missing or of the wrong
 * type. unbind sets those fields back to null and drops the target, so a second call throws.
 */
package com.ralbeto.tbk.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.LodingBar;

public class OtherTopFragment_ViewBinding implements Unbinder {
  private OtherTopFragment target;

  @UiThread
  public OtherTopFragment_ViewBinding(OtherTopFragment target, View source) {
    this.target = target;

    target.lodingBar = Utils.findRequiredViewAsType(source, R.id.lodingbar, "field 'lodingBar'", LodingBar.class);
    target.otherRv = Utils.findRequiredViewAsType(source, R.id.other_rv, "field 'otherRv'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_other_tab, "field 'llTab'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherTopFragment target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lodingBar = null;
    target.otherRv = null;
    target.llTab = null;
    target.srl = null;
    target.ivTop = null;
  }
}
