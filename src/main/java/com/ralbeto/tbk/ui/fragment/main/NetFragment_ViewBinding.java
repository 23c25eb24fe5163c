/*
 * Wires the tv_btn view of NetFragment's layout to its no-argument onViewClicked handler and
 * removes that listener on unbind.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class NetFragment_ViewBinding implements Unbinder {
  private NetFragment target;

  private View btnView;

  @UiThread
  public NetFragment_ViewBinding(final NetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here. No fragment fields are nulled, since no view is stored in the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
