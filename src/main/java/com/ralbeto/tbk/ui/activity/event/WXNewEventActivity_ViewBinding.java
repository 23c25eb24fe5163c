/*
 * Fills rv, tvNum and tvMoney of WXNewEventActivity. Taps on the back arrow, the rules text and
 * the invite button go to its single onViewClicked, which switches on the tapped view's id. The
 * three click views are kept in fields only so that unbind can detach their listeners. The short
 * constructor searches the window's decor view.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the invite list and totals of WXNewEventActivity and routes back, rules and invite clicks
 * to onViewClicked; unbind must run once only.
 */
public class WXNewEventActivity_ViewBinding implements Unbinder {
  private WXNewEventActivity target;

  private View ivBackView;

  private View tvGuizeView;

  private View tvBtnView;

  @UiThread
  public WXNewEventActivity_ViewBinding(WXNewEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXNewEventActivity_ViewBinding(final WXNewEventActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has a different
    // class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing wrapper passes the tapped view on, and the activity's ClickUtils check runs
    // after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "method 'onViewClicked'");
    tvGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    tvBtnView = view;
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
    WXNewEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check, rather than nulling fields
    // that are already null.
    this.target = null;

    target.rv = null;
    target.tvNum = null;
    target.tvMoney = null;

    // Detaching each listener ends the reference it holds to the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
