/*
 * Fills nine view fields of UpCarrierActivity from its layout and attaches debounced click
 * listeners to the back button and the tab view, both forwarding to onViewClicked. The
 * one-argument constructor uses the activity window's decor view as the search root, so it has to
 * run after the content view is set; otherwise the first missing id throws IllegalStateException.
 * unbind clears target first, then nulls every field and detaches the two listeners whose Views it
 * kept.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.ui.weights.GalleryView;
import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for UpCarrierActivity: finds its bound views and routes the listed clicks to
 * onViewClicked, keeping those views so unbind can detach them.
 */
public class UpCarrierActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a second unbind finds it null and throws.
   */
  private UpCarrierActivity target;

  private View ivBackView;

  private View llTabView;

  @UiThread
  public UpCarrierActivity_ViewBinding(UpCarrierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpCarrierActivity_ViewBinding(final UpCarrierActivity target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GalleryView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll_tab'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // iv_back has no field on the activity, so the found View is stored in ivBackView only so that
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run the
    // re-enable step posted by the previous click, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab, "method 'onViewClicked'");
    llTabView = view;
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
    UpCarrierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.iv = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvComment = null;
    target.ll_tab = null;
    target.iv1 = null;
    target.tvTitle = null;
    target.tvText = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTabView.setOnClickListener(null);
    llTabView = null;
  }
}
