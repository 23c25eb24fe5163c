/*
 * Assigns DownloadActivity's progress bar, its version, progress and submit texts, and its back
 * image from the layout, looking each up by id and casting it to the field type. No click handlers
 * are attached here. unbind therefore only clears the five fields, after checking that it has not
 * already run.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // A required lookup throws during construction if the id is absent, instead of leaving the
    // field null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvVersion = null;
    target.tvProgress = null;
    target.tvSubmit = null;
    target.ivBack = null;
  }
}
