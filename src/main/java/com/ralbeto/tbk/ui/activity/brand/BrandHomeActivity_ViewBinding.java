/*
 * The one-argument constructor searches the window's decor view; the two-argument one fills the
 * target's fields from any given view. It also keeps the back view so that unbind can detach its
 * listener.
 */
package com.ralbeto.tbk.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

/**
 * Binds the logo pager, the refresh layout and the brand list of BrandHomeActivity, and its back
 * button; unbind must run once only.
 */
public class BrandHomeActivity_ViewBinding implements Unbinder {
  private BrandHomeActivity target;

  private View ivBackView;

  @UiThread
  public BrandHomeActivity_ViewBinding(BrandHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandHomeActivity_ViewBinding(final BrandHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another class.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a tap that comes right after another, then calls
    // onViewClicked.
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
    BrandHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a second unbind fail at the check, instead of
    // touching fields that are already null.
    this.target = null;

    target.vp = null;
    target.srl = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
