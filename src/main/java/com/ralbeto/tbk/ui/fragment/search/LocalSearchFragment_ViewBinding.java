/*
 * Connects LocalSearchFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view, failing if it is missing or of the wrong
 * type, and stores it in the fragment. It attaches debouncing click listeners that forward to
 * onViewClicked. unbind reverses this: it nulls the fragment's fields and removes the listeners,
 * and a second call throws.
 */
package com.ralbeto.tbk.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

public class LocalSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LocalSearchFragment target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners.
   */
  private View tvSortDefaultView;
  private View tvSortVolumeView;
  private View tvSortNewView;
  private View tvWholeView;
  private View rlSortPriceView;

  @UiThread
  public LocalSearchFragment_ViewBinding(final LocalSearchFragment target, View source) {
    this.target = target;

    View view;
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    // Views that are both a field and a click source are looked up once, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
    target.tvSortDefault = Utils.castView(view, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    tvSortDefaultView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before the fragment's own
    // ClickUtils check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_volume, "field 'tvSortVolume' and method 'onViewClicked'");
    target.tvSortVolume = Utils.castView(view, R.id.tv_sort_volume, "field 'tvSortVolume'", TextView.class);
    tvSortVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'tvSortNew' and method 'onViewClicked'");
    target.tvSortNew = Utils.castView(view, R.id.tv_sort_new, "field 'tvSortNew'", TextView.class);
    tvSortNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are looked up and typed in one step.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_whole, "field 'tvWhole' and method 'onViewClicked'");
    target.tvWhole = Utils.castView(view, R.id.tv_whole, "field 'tvWhole'", TextView.class);
    tvWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price sort container has no field; the fragment changes the price label only through
    // tvPrice.
    view = Utils.findRequiredView(source, R.id.rl_sort_price, "method 'onViewClicked'");
    rlSortPriceView = view;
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
    LocalSearchFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.tvSortDefault = null;
    target.tvSortVolume = null;
    target.tvSortNew = null;
    target.tvPrice = null;
    target.rv = null;
    target.srl = null;
    target.ivTop = null;
    target.tvWhole = null;

    // Removing the listeners keeps the views from holding a reference to the fragment after
    // unbinding.
    tvSortDefaultView.setOnClickListener(null);
    tvSortDefaultView = null;
    tvSortVolumeView.setOnClickListener(null);
    tvSortVolumeView = null;
    tvSortNewView.setOnClickListener(null);
    tvSortNewView = null;
    tvWholeView.setOnClickListener(null);
    tvWholeView = null;
    rlSortPriceView.setOnClickListener(null);
    rlSortPriceView = null;
  }
}
