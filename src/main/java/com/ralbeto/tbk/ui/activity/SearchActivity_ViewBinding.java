/*
 * Connects SearchActivity's view fields to views in its layout and routes clicks on seven views to
 * onViewClicked. The constructor looks up each view by id with findRequiredView, which fails when
 * an id is absent, and casts it to the field's type. Each clickable view is kept in a field so
 * that unbind can detach its listener. unbind clears all fields and can succeed only once per
 * binding.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewSortDefault;
  private View viewSortVolume;
  private View viewSortNew;
  private View viewClear;
  private View viewBack;
  private View viewSearch;
  private View viewSortPrice;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing or has the
    // wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
    target.tvSortDefault = Utils.castView(view, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    viewSortDefault = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    // onViewClicked then applies its own ClickUtils check.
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
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'tvSortNew' and method 'onViewClicked'");
    target.tvSortNew = Utils.castView(view, R.id.tv_sort_new, "field 'tvSortNew'", TextView.class);
    viewSortNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPrice is bound without a listener; taps on price arrive through its container
    // rl_sort_price.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // Back, search and the price container get a click listener but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sort_price, "method 'onViewClicked'");
    viewSortPrice = view;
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
    SearchActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.etSearch = null;
    target.tvSortDefault = null;
    target.tvSortVolume = null;
    target.tvSortNew = null;
    target.tvPrice = null;
    target.rv = null;
    target.srl = null;
    target.ivClear = null;
    target.ivTop = null;

    // Each listener is removed before its view reference is dropped, so the views stop referring
    // back to the activity through the anonymous listeners.
    viewSortDefault.setOnClickListener(null);
    viewSortDefault = null;
    viewSortVolume.setOnClickListener(null);
    viewSortVolume = null;
    viewSortNew.setOnClickListener(null);
    viewSortNew = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSortPrice.setOnClickListener(null);
    viewSortPrice = null;
  }
}
