/*
 * Connects GoodsDetailActivity's views in the ButterKnife style. The two-argument constructor
 * looks up every bound view by id, stores each in the matching activity field, and gives nine
 * clickable views a debounced listener that passes the view to onViewClicked. Six of these (ivTop,
 * llShare, tvLingQuan, rlBack, ivHome, tvCopy) are also activity fields, while the other three
 * back buttons exist only here. unbind clears the nineteen fields, then detaches and drops the
 * nine listeners, and fails if called twice.
 */
package com.ralbeto.tbk.ui.activity;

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

import com.ralbeto.tbk.ui.weights.ChangedYElasticScrollView;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for GoodsDetailActivity: finds its bound views and routes the listed clicks
 * to onViewClicked, keeping those views so unbind can detach them.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private GoodsDetailActivity target;

  /**
   * This and the views below are kept only so unbind can remove their click listeners.
   */
  private View ivTopView;

  private View llShareView;

  private View tvLingQuanView;

  private View rlBackView;

  private View ivHomeView;

  private View tvCopyView;

  private View ivBackView;

  private View ivBackBlackView;

  private View tvBackView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's layout are found.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another type. A layout change therefore shows up at binding time rather than as a later
    // null.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // For a view that is both a field and a click target, the plain lookup comes first, so the
    // same instance is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    // The debouncing listener lets one click through and ignores further clicks on any debounced
    // view until a callback posted to the main thread re-enables them. A double tap therefore does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.esv = Utils.findRequiredViewAsType(source, R.id.esv, "field 'esv'", ChangedYElasticScrollView.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ling_quan, "field 'tvLingQuan' and method 'onViewClicked'");
    target.tvLingQuan = Utils.castView(view, R.id.tv_ling_quan, "field 'tvLingQuan'", TextView.class);
    tvLingQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaoBei = Utils.findRequiredViewAsType(source, R.id.tv_baobei, "field 'tvBaoBei'", TextView.class);
    target.tvXiangXi = Utils.findRequiredViewAsType(source, R.id.tv_xiangxi, "field 'tvXiangXi'", TextView.class);
    target.tvTuiJian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuiJian'", TextView.class);
    // view_line is bound as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.tvTabShare = Utils.findRequiredViewAsType(source, R.id.tv_tab_share, "field 'tvTabShare'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lodingbar = Utils.findRequiredViewAsType(source, R.id.lodingbar, "field 'lodingbar'", LodingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoGoods = Utils.findRequiredViewAsType(source, R.id.ll_no_goods, "field 'llNoGoods'", LinearLayout.class);
    // iv_back, iv_back_black and tv_back are click-only. They have no field in the activity, and
    // all of them route to the same onViewClicked, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onViewClicked'");
    ivBackBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of touching views that are
    // already nulled.
    this.target = null;

    // Nulling the activity's fields lets the view tree be freed even if the activity object is
    // still referenced.
    target.rv = null;
    target.ivTop = null;
    target.llShare = null;
    target.esv = null;
    target.rvLike = null;
    target.tvLingQuan = null;
    target.tvBaoBei = null;
    target.tvXiangXi = null;
    target.tvTuiJian = null;
    target.line = null;
    target.tvTabShare = null;
    target.rlTab = null;
    target.rlTitle = null;
    target.rlBack = null;
    target.lodingbar = null;
    target.ivHome = null;
    target.ivLike = null;
    target.tvCopy = null;
    target.llNoGoods = null;

    // Detaching each listener drops its hold on the activity through the captured target.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    tvLingQuanView.setOnClickListener(null);
    tvLingQuanView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackBlackView.setOnClickListener(null);
    ivBackBlackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
