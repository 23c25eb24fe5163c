/*
 * Finds CateGoodsActivity's title, sort controls, refresh layout and list in a root view and
 * stores them in the activity. It routes clicks on four views, default sort, volume sort, back and
 * the price-sort row, to onViewClicked(View). tvPrice itself gets no listener; price-sort clicks
 * are registered on the rl_sort_price row. unbind nulls the six fields, then detaches the four
 * listeners, and may run only once.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

/**
 * Binds CateGoodsActivity's title, sort bar and list, routes the sort and back clicks to
 * onViewClicked, and clears everything on unbind.
 */
public class CateGoodsActivity_ViewBinding implements Unbinder {
  private CateGoodsActivity target;

  /**
   * Back view, held only for unbind; the activity has no field for it.
   */
  private View view2131296478;

  private View viewSortDefault;

  private View viewSortVolume;

  /**
   * The price-sort row, likewise held only so unbind can remove its listener.
   */
  private View view2131296702;

  @UiThread
  public CateGoodsActivity_ViewBinding(CateGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateGoodsActivity_ViewBinding(final CateGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Default and volume sort are both fields and click targets, so one found view is cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
    target.tvSortDefault = Utils.castView(view, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    viewSortDefault = view;
    // Every listener passes the clicked view, so onViewClicked must tell the four apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_volume, "field 'tvSortVolume' and method 'onViewClicked'");
    target.tvSortVolume = Utils.castView(view, R.id.tv_sort_volume, "field 'tvSortVolume'", TextView.class);
    viewSortVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // findRequiredViewAsType throws if R.id.srl is missing or is not a SmartRefreshLayout.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sort_price, "method 'onViewClicked'");
    view2131296702 = view;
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
    CateGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSortDefault = null;
    target.tvSortVolume = null;
    target.tvPrice = null;
    target.srl = null;
    target.rv = null;

    // All four listeners are removed through the views held here, after the activity's fields are
    // already null.
    viewSortDefault.setOnClickListener(null);
    viewSortDefault = null;
    viewSortVolume.setOnClickListener(null);
    viewSortVolume = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
