/*
 * Binds SearchFragment's annotated fields to views found under the given root, routes clicks on
 * five views to onViewClicked, and undoes both in unbind. Each required lookup throws if the id is
 * missing or the view has the wrong type, and the quoted description goes into the message. The
 * clicked views are kept in fields so unbind can remove their listeners.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.ralbeto.tbk.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SearchFragment target;

  /**
   * The five fields hold the views that received click listeners; view7f0902c2 is the tv_search
   * view, which is also stored in target.tvSearch.
   */
  private View view7f0902c2;

  private View view7f090101;

  private View view7f0900ec;

  private View view7f0902e5;

  private View view7f0902e3;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.tclHotTags = Utils.findRequiredViewAsType(source, R.id.tcl_hot_tags, "field 'tclHotTags'", TagContainerLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search is both a bound field and a click source, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0902c2 = view;
    // Forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tclHistoryTags = Utils.findRequiredViewAsType(source, R.id.tcl_history_tags, "field 'tclHistoryTags'", TagContainerLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'hotTv'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    // iv_quan, iv_delete, tv_tianmao and tv_taobao get only a click listener and no field, so
    // their description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_quan, "method 'onViewClicked'");
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianmao, "method 'onViewClicked'");
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taobao, "method 'onViewClicked'");
    view7f0902e3 = view;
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
    SearchFragment target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the bound views.
    target.tclHotTags = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tclHistoryTags = null;
    target.llSearch = null;
    target.hotTv = null;
    target.rlHistory = null;

    // Each listener is removed before the reference to its view is dropped.
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
  }
}
