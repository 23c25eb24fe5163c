/*
 * Connects FavoriteActivity's views in the ButterKnife style. The constructor fills the four view
 * fields and gives four buttons (manage, select all, back, delete) a listener that passes the
 * clicked view to onViewClicked, which tells them apart by id. Views with listeners are also kept
 * in this object so unbind can detach them. unbind works once and then throws.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds FavoriteActivity's list, manage button and bottom bar, routes the four clicks to
 * onViewClicked, and clears everything on unbind.
 */
public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  /**
   * The back button, which has no field in the activity and is held here only for unbind.
   */
  private View view2131296478;

  private View viewTvManage;

  private View viewTvSelectAll;

  /**
   * The delete button; like back, it is click-only.
   */
  private View viewTvDelete;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // tv_manage is both a field and a click target. It is found once as a plain view, cast for the
    // field, and then given the listener, so both uses share one instance.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    viewTvManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom gets no listener; setManage only shows or hides it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewTvDelete = view;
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
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.rv = null;
    target.tvManage = null;
    target.llBottom = null;
    target.tvSelectAll = null;

    // Removing the listeners drops their captured reference to the activity, whose fields were
    // just cleared.
    viewTvManage.setOnClickListener(null);
    viewTvManage = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
