/*
 * Connects a TaoBaoOrderActivity's title text, content container and progress bar fields to views
 * found by resource id, and sends clicks on the back icon and the close text to the activity's
 * onViewClicked. All binding happens in the constructor, and unbind undoes it. A binding can be
 * cleared only once.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class TaoBaoOrderActivity_ViewBinding implements Unbinder {
  private TaoBaoOrderActivity target;

  private View ivBackView;
  private View tvCloseView;

  @UiThread
  public TaoBaoOrderActivity_ViewBinding(TaoBaoOrderActivity target) {
    // When no source view is given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoOrderActivity_ViewBinding(final TaoBaoOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that one handler can tell the back icon from the close
        // text.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and nulling the target first makes a second unbind throw instead of touching cleared
    // fields.
    TaoBaoOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llContent = null;
    target.progress = null;

    // The two clickable views are kept in fields only so their listeners, which hold the activity,
    // can be removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
