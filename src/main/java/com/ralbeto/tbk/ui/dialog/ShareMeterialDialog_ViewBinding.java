/*
 * Connects ShareMeterialDialog.onViewClicked to the seven views it names, and disconnects them
 * again. The constructor looks up each id in the given root, keeps the view in a field and gives
 * it a DebouncingOnClickListener that forwards the view to the dialog. unbind removes every
 * listener, clears target and the view fields, and may run only once.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ShareMeterialDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have been cleared.
   */
  private ShareMeterialDialog target;

  /**
   * Each view field keeps one clicked view so unbind can remove its listener; unbind reads all
   * seven, so every lookup must have succeeded.
   */
  private View view2131296978;

  private View view2131296972;

  private View view2131296975;

  private View view2131296976;

  private View view2131296973;

  private View view2131296489;

  private View view2131296713;

  @UiThread
  public ShareMeterialDialog_ViewBinding(ShareMeterialDialog target) {
    // Binds against the dialog window's decor view, which holds the layout set by setContentView,
    // so it must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMeterialDialog_ViewBinding(final ShareMeterialDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_share_wechar, "method 'onViewClicked'");
    view2131296978 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; the dialog then
    // applies its own ClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "method 'onViewClicked'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_local, "method 'onViewClicked'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root view is bound as well, so a tap on it reaches onViewClicked and closes the sheet.
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    view2131296713 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference from the view back to the dialog.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
