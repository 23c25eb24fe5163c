/*
 * Binds twelve single views of BrandDetailActivity, then ten click sources, then the tvSort array,
 * all found under one root. Each sort option has two views, one with a _too id, and both are
 * wired, every click going to the one onViewClicked(View). tvSort gathers the eight sort labels so
 * the activity can treat them as a group. Unbind nulls all thirteen fields and detaches all ten
 * listeners.
 */
package com.ralbeto.tbk.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.ui.weights.stretch.StretchContainer;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;
import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for BrandDetailActivity: finds its bound views and routes the listed clicks
 * to onViewClicked, keeping those views so unbind can detach them.
 */
public class BrandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a non-null value means the bindings are live.
   */
  private BrandDetailActivity target;

  /**
   * These ten fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View ivBackView;

  private View tvBtnView;

  private View tvSortDefaultView;

  private View tvSortNewView;

  private View tvSortVolumeView;

  private View rlSortPriceView;

  /**
   * The _too fields mirror the four sort views above, so the same option is clickable in both
   * places.
   */
  private View tvSortDefaultTooView;

  private View tvSortNewTooView;

  private View tvSortVolumeTooView;

  private View rlSortPriceTooView;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
    // absent or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.llSortToo = Utils.findRequiredViewAsType(source, R.id.ll_sort_too, "field 'llSortToo'", LinearLayout.class);
    // sv and sc must be the app's StretchScrollView and StretchContainer, not plain platform
    // views, or the cast check fails.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", StretchScrollView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", StretchContainer.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTimeout = Utils.findRequiredViewAsType(source, R.id.ll_timeout, "field 'llTimeout'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // From here each clickable is looked up, stored and given a debouncing listener; a second tap
    // that comes before the main thread re-enables clicks is dropped.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_btn shares the handler with the sort views; onViewClicked tells them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_default, "method 'onViewClicked'");
    tvSortDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "method 'onViewClicked'");
    tvSortNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_volume, "method 'onViewClicked'");
    tvSortVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price option is clicked through its container rl_sort_price, while its label tv_price
    // only joins tvSort below.
    view = Utils.findRequiredView(source, R.id.rl_sort_price, "method 'onViewClicked'");
    rlSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The _too set repeats the four wirings above for the second sort bar.
    view = Utils.findRequiredView(source, R.id.tv_sort_default_too, "method 'onViewClicked'");
    tvSortDefaultTooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new_too, "method 'onViewClicked'");
    tvSortNewTooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_volume_too, "method 'onViewClicked'");
    tvSortVolumeTooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sort_price_too, "method 'onViewClicked'");
    rlSortPriceTooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order pairs each option with its _too twin: 0–1 default, 2–3 new, 4–5 volume, 6–7
    // price. Any index the activity uses into tvSort depends on this order. The default, new and
    // volume labels are looked up again here, giving the same views as the click sources.
    target.tvSort = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_sort_default, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sort_default_too, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sort_new, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sort_new_too, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sort_volume, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sort_volume_too, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvSort'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_price_too, "field 'tvSort'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rlBg = null;
    target.rlTitle = null;
    target.llSort = null;
    target.llSortToo = null;
    target.sv = null;
    target.sc = null;
    target.ivImg = null;
    target.tvShoppingName = null;
    target.tvTitle = null;
    target.llTimeout = null;
    target.tvNoData = null;
    // Only the array reference is dropped; the labels themselves are not touched.
    target.tvSort = null;

    // Detaching each listener releases the anonymous listener and the target it captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvSortDefaultView.setOnClickListener(null);
    tvSortDefaultView = null;
    tvSortNewView.setOnClickListener(null);
    tvSortNewView = null;
    tvSortVolumeView.setOnClickListener(null);
    tvSortVolumeView = null;
    rlSortPriceView.setOnClickListener(null);
    rlSortPriceView = null;
    tvSortDefaultTooView.setOnClickListener(null);
    tvSortDefaultTooView = null;
    tvSortNewTooView.setOnClickListener(null);
    tvSortNewTooView = null;
    tvSortVolumeTooView.setOnClickListener(null);
    tvSortVolumeTooView = null;
    rlSortPriceTooView.setOnClickListener(null);
    rlSortPriceTooView = null;
  }
}
