/*
 * Attaches a click listener to YongJinHelpActivity's back view that calls its no-argument
 * onViewClicked; the view is kept only so unbind can remove that listener. The one-argument
 * constructor searches the window's decor view, which holds the views only after the content view
 * is set.
 */
package com.ralbeto.tbk.ui.activity.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the back button of YongJinHelpActivity; unbind must run once only.
 */
public class YongJinHelpActivity_ViewBinding implements Unbinder {
  private YongJinHelpActivity target;

  private View ivBackView;

  @UiThread
  public YongJinHelpActivity_ViewBinding(YongJinHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YongJinHelpActivity_ViewBinding(final YongJinHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // With the listener removed, a click after unbind reaches nothing and no longer calls into the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
