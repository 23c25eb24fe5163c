/*
 * Binds ShowShareDialog by assigning its rl field and sending clicks on the two share views to
 * onViewClicked through debouncing listeners. unbind may run only once; it sets rl to null and
 * removes both listeners.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ShowShareDialog_ViewBinding implements Unbinder {
  private ShowShareDialog target;

  private View view2131296978;

  private View view2131296972;

  @UiThread
  public ShowShareDialog_ViewBinding(ShowShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowShareDialog_ViewBinding(final ShowShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout, so
    // rl is non-null once binding succeeds.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_wechar, "method 'onViewClicked'");
    view2131296978 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because the field is cleared before rl is reset on the dialog.
    ShowShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here until the dialog is bound again, its rl is null.
    target.rl = null;

    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
  }
}
