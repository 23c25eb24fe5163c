/*
 * Assigns WebkitActivity's title, progress bar and WebView, then puts one debouncing listener on
 * iv_back and one on tv_close. Both listeners call onViewClicked(View) with the clicked view, so
 * the activity tells back from close by its id. Each clicked view is kept in a field so unbind can
 * strip its listener after clearing the three activity fields.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds WebkitActivity's web view, progress bar and title, routes the back and close clicks to
 * onViewClicked, and clears everything on unbind.
 */
public class WebkitActivity_ViewBinding implements Unbinder {
  private WebkitActivity target;

  private View view2131296478;

  private View view2131296874;

  @UiThread
  public WebkitActivity_ViewBinding(WebkitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebkitActivity_ViewBinding(final WebkitActivity target, View source) {
    this.target = target;

    View view;
    // The title field is bound to R.id.title, not tv_title as on the other screens.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // If the layout lacks R.id.webview, or that view is not a WebView, this throws
    // IllegalStateException and the screen fails to build.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131296874 = view;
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
    WebkitActivity target = this.target;
    // Only one unbind is allowed: target is nulled below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progress = null;
    target.mWebView = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
