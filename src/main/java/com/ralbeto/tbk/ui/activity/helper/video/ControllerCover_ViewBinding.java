/*
 * Fills ControllerCover's seven view fields from the cover view and routes clicks on play, full
 * screen and back to one onViewClick(View), which switches on the clicked id. Play and full screen
 * are both fields and click targets, so each is found once, cast to its field type and kept for
 * listener removal. Back is only a click target and has no field.
 */
package com.ralbeto.tbk.ui.activity.helper.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the controller cover's bars, texts and seek bar, and routes back, play and full-screen
 * clicks to onViewClick; unbind may be called only once.
 */
public class ControllerCover_ViewBinding implements Unbinder {
  private ControllerCover target;

  private View ivBackView;

  private View ivPlayView;

  private View tvFullView;

  @UiThread
  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    View view;
    target.mTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mTop'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlay' and method 'onViewClick'");
    // castView throws if the view under iv_play is not an ImageView, naming the field in the
    // message, so a type change in the layout fails while binding.
    target.mPlay = Utils.castView(view, R.id.iv_play, "field 'mPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_time, "field 'mCurrTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mSeekBar'", SeekBar.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_full, "field 'mFull' and method 'onViewClick'");
    target.mFull = Utils.castView(view, R.id.tv_full, "field 'mFull'", TextView.class);
    tvFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local, so the fields can still be nulled after this.target is cleared for
    // the repeat-call check.
    ControllerCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ControllerCover's views are null, so its own callbacks that touch them, such as
    // onValueUpdate, must not run.
    target.mTop = null;
    target.mTitle = null;
    target.mPlay = null;
    target.mCurrTime = null;
    target.mSeekBar = null;
    target.mTotalTime = null;
    target.mFull = null;

    // Listener removal goes through the kept view references, since the back view has no field on
    // the target.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvFullView.setOnClickListener(null);
    tvFullView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
