/*
 * Connects HomeFragment's annotated fields to views found under the given root and routes clicks
 * on three of those views to onViewClicked through DebouncingOnClickListener. Each lookup throws
 * if its view is missing or of another type, and the message names the field. The three click
 * views are kept so unbind can detach their listeners, and unbind also nulls every bound field and
 * works only once.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.LodingBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, like the two fields below.
   */
  private View view2131296507;

  private View view2131296582;

  private View view2131296853;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.topMore = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'topMore'", ImageView.class);
    target.topTablayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'topTablayout'", XTabLayout.class);
    // The view is looked up once and then cast, because it fills a field and is also a click
    // source; the listener forwards to onViewClicked, whose switch picks the action by id.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTimeout = Utils.findRequiredViewAsType(source, R.id.ll_timeout, "field 'llTimeout'", LinearLayout.class);
    target.lodingBar = Utils.findRequiredViewAsType(source, R.id.lodingbar, "field 'lodingBar'", LodingBar.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // tv_btn is looked up only to attach the retry click; no field in HomeFragment holds it.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    view2131296853 = view;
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
    HomeFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topMore = null;
    target.topTablayout = null;
    target.ivMessage = null;
    target.homeVp = null;
    target.llSearch = null;
    target.llTimeout = null;
    target.lodingBar = null;
    target.rlTop = null;

    // Only the three listeners set here are removed; the listener that HomeFragment sets on
    // topMore in onViewCreated is left untouched.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
