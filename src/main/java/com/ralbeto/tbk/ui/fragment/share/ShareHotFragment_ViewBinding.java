/*
 * Binds the fragment's four view fields to views found by id in the inflated layout and clears
 * them again on unbind. Each lookup is required, so a layout missing one of the ids fails at bind
 * time with a message naming the field.
 */
package com.ralbeto.tbk.ui.fragment.share;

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

public class ShareHotFragment_ViewBinding implements Unbinder {
  private ShareHotFragment target;

  @UiThread
  public ShareHotFragment_ViewBinding(ShareHotFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.avload = Utils.findRequiredViewAsType(source, R.id.avload, "field 'avload'", LodingBar.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHotFragment target = this.target;
    // A second unbind throws because target was nulled by the first; the fields are then set to
    // null so the fragment stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.avload = null;
    target.ivTop = null;
  }
}
