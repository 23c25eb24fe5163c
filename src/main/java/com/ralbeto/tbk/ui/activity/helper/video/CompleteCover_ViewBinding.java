/*
 * Keeps CompleteCover's replay view and sends its clicks to onViewClick. CompleteCover creates
 * this from onReceiverBind and calls unbind from onReceiverUnBind, so those two callbacks must
 * stay paired, or the second unbind throws.
 */
package com.ralbeto.tbk.ui.activity.helper.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Routes the replay button of the complete cover to onViewClick; unbind may be called only once.
 */
public class CompleteCover_ViewBinding implements Unbinder {
  private CompleteCover target;

  private View tvReplayView;

  @UiThread
  public CompleteCover_ViewBinding(final CompleteCover target, View source) {
    this.target = target;

    View view;
    // Throws while binding if the cover's inflated view has no tv_replay.
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'onViewClick'");
    tvReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    tvReplayView.setOnClickListener(null);
    tvReplayView = null;
  }
}
