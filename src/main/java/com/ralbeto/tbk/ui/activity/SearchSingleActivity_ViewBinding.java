/*
 * Views that are both a field and a click target (iv_clear, tv_sort_default, tv_sort_volume) are
 * found once, cast with castView, stored in the field and given a listener; plain fields use
 * findRequiredViewAsType; click-only views (tv_search, rl_sort_price, iv_back) are kept in this
 * class alone. Every listener passes the clicked view to onViewClicked(View), so the activity
 * branches by id. unbind nulls all ten fields, then detaches the six listeners.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sd.lib.switchbutton.FSwitchButton;
import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for SearchSingleActivity: finds its bound views and routes the listed clicks
 * to onViewClicked, keeping those views so unbind can detach them.
 */
public class SearchSingleActivity_ViewBinding implements Unbinder {
  private SearchSingleActivity target;

  /**
   * Each of the six View fields holds a click target so unbind can remove its listener; for a view
   * that also fills an activity field, it is the same object.
   */
  private View ivClearView;

  private View tvSortDefaultView;

  private View tvSortVolumeView;

  private View tvSearchView;

  private View rlSortPriceView;

  private View ivBackView;

  @UiThread
  public SearchSingleActivity_ViewBinding(SearchSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSingleActivity_ViewBinding(final SearchSingleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    // castView checks the found view's type and throws IllegalStateException naming the field if
    // it is not an ImageView, instead of a later ClassCastException.
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // Storing the view here as well as in target.ivClear keeps it for unbind, even though unbind
    // nulls the activity field first.
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // The layout id et_title fills the field etSearch; renaming either side has to keep this pair
    // matched.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etSearch'", EditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
    target.tvSortDefault = Utils.castView(view, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    tvSortDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_volume, "field 'tvSortVolume' and method 'onViewClicked'");
    target.tvSortVolume = Utils.castView(view, R.id.tv_sort_volume, "field 'tvSortVolume'", TextView.class);
    tvSortVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.fsbQuan = Utils.findRequiredViewAsType(source, R.id.fsb_quan, "field 'fsbQuan'", FSwitchButton.class);
    // From here on the views have no field in the activity, so only this class keeps them.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sort_price, "method 'onViewClicked'");
    rlSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back also goes to onViewClicked, which receives it as p0 like every other click here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    SearchSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The ten activity fields go first; the click views survive this because this class's own
    // fields hold them.
    target.ivClear = null;
    target.ivTop = null;
    target.etSearch = null;
    target.rlTitle = null;
    target.tvSortDefault = null;
    target.tvPrice = null;
    target.tvSortVolume = null;
    target.rv = null;
    target.srl = null;
    target.fsbQuan = null;

    // Each stored view loses its listener, which also drops the listener's hold on the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSortDefaultView.setOnClickListener(null);
    tvSortDefaultView = null;
    tvSortVolumeView.setOnClickListener(null);
    tvSortVolumeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlSortPriceView.setOnClickListener(null);
    rlSortPriceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
