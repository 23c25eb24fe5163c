/*
 * Binds the views of the MeFragment layout to the fragment's fields and sends clicks on thirteen
 * views to the fragment's one onViewClicked(View) handler. The constructor looks up each view in
 * the given source hierarchy and casts it to the field's type. It also keeps a private reference
 * to every clickable view so that unbind can later detach that view's listener. The two calls must
 * pair up: construct once after the layout is inflated, and unbind once when the views go away,
 * because a second unbind throws.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.CurrGridLayout;
import com.ralbeto.tbk.ui.weights.avi.AVLoadingIndicatorView;
import com.ralbeto.tbk.ui.weights.stretch.StretchContainer;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind, and unbind uses null as the sign that the
   * bindings were already cleared.
   */
  private MeFragment target;

  /**
   * Each of these holds a clickable view so that unbind can remove its listener. For ll_sum,
   * iv_quest, iv_tb_cart, iv_tb_order, tv_get_money and ll_earnings, these are the only references
   * kept, because those six views get no field in the fragment.
   */
  private View ivSettingView;
  private View tvBtnSyView;
  private View tvBtnDdView;
  private View tvBtnFsView;
  private View tvBtnYqView;
  private View tvCopyView;
  private View ivCharView;
  private View llSumView;
  private View ivQuestView;
  private View ivTbCartView;
  private View ivTbOrderView;
  private View tvGetMoneyView;
  private View llEarningsView;

  /**
   * Runs on the UI thread, and source is the inflated root. Every lookup is required, so a layout
   * that lacks one of these ids, or holds a view of the wrong class, stops binding with an
   * exception whose message names the field or method given in the string argument.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
    target.ivUserLv = Utils.findRequiredViewAsType(source, R.id.iv_userLv, "field 'ivUserLv'", ImageView.class);
    // Shared temporary for clickable views: each one is found once, cast for the field if it has
    // one, and then the same object gets the listener.
    View view;
    // Looked up untyped first so that the same instance can be stored both as the ImageView field
    // and as ivSettingView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener drops a repeat click that arrives in the same frame, so a double tap
    // reaches the fragment once. Every listener here passes the clicked view to the same
    // onViewClicked, which lets that one handler tell the thirteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The tv_btn_sy, tv_btn_dd, tv_btn_fs and tv_btn_yq buttons follow the same three steps as
    // iv_setting: set the field, keep the view for unbind, and attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_sy, "field 'tvBtnSy' and method 'onViewClicked'");
    target.tvBtnSy = Utils.castView(view, R.id.tv_btn_sy, "field 'tvBtnSy'", TextView.class);
    tvBtnSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_dd, "field 'tvBtnDd' and method 'onViewClicked'");
    target.tvBtnDd = Utils.castView(view, R.id.tv_btn_dd, "field 'tvBtnDd'", TextView.class);
    tvBtnDdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_fs, "field 'tvBtnFs' and method 'onViewClicked'");
    target.tvBtnFs = Utils.castView(view, R.id.tv_btn_fs, "field 'tvBtnFs'", TextView.class);
    tvBtnFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_yq, "field 'tvBtnYq' and method 'onViewClicked'");
    target.tvBtnYq = Utils.castView(view, R.id.tv_btn_yq, "field 'tvBtnYq'", TextView.class);
    tvBtnYqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", CurrGridLayout.class);
    // The sy_* ids bind to fields named tvSy*, so the id and field names differ; search by id when
    // editing the layout.
    target.tvSyBy = Utils.findRequiredViewAsType(source, R.id.sy_by, "field 'tvSyBy'", TextView.class);
    target.tvSyJr = Utils.findRequiredViewAsType(source, R.id.sy_jr, "field 'tvSyJr'", TextView.class);
    target.tvSyYg = Utils.findRequiredViewAsType(source, R.id.sy_yg, "field 'tvSyYg'", TextView.class);
    target.tvSySY = Utils.findRequiredViewAsType(source, R.id.sy_sy, "field 'tvSySY'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.elasticScrollView = Utils.findRequiredViewAsType(source, R.id.elastic_sv, "field 'elasticScrollView'", StretchScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", StretchContainer.class);
    target.ivShort = Utils.findRequiredViewAsType(source, R.id.iv_short, "field 'ivShort'", ImageView.class);
    target.rlTaobao = Utils.findRequiredViewAsType(source, R.id.rl_taobao, "field 'rlTaobao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_char, "field 'ivChar' and method 'onViewClicked'");
    target.ivChar = Utils.castView(view, R.id.iv_char, "field 'ivChar'", ImageView.class);
    ivCharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCharSmall = Utils.findRequiredViewAsType(source, R.id.iv_char_small, "field 'ivCharSmall'", ImageView.class);
    target.ivSettingSamll = Utils.findRequiredViewAsType(source, R.id.iv_setting_small, "field 'ivSettingSamll'", ImageView.class);
    target.ivUserImageSmall = Utils.findRequiredViewAsType(source, R.id.iv_userImg_small, "field 'ivUserImageSmall'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.cbBottom = Utils.findRequiredViewAsType(source, R.id.cb_bottom, "field 'cbBottom'", ConvenientBanner.class);
    target.cbCenter = Utils.findRequiredViewAsType(source, R.id.cb_center, "field 'cbCenter'", ConvenientBanner.class);
    target.avLoad = Utils.findRequiredViewAsType(source, R.id.avload, "field 'avLoad'", AVLoadingIndicatorView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llService'", LinearLayout.class);
    // From here on the views only take clicks and are not stored in the fragment, so there is no
    // cast and the message names only the method.
    view = Utils.findRequiredView(source, R.id.ll_sum, "method 'onViewClicked'");
    llSumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quest, "method 'onViewClicked'");
    ivQuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tb_cart, "method 'onViewClicked'");
    ivTbCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tb_order, "method 'onViewClicked'");
    ivTbOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_money, "method 'onViewClicked'");
    tvGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earnings, "method 'onViewClicked'");
    llEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields, then detaches and drops each listener, so neither object
   * keeps the views alive after the layout is gone. The target is read into a local and the field
   * is nulled first, so a second call fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, so any newly bound field needs a matching
    // line here.
    target.ivUserImg = null;
    target.ivUserLv = null;
    target.ivSetting = null;
    target.tvPhone = null;
    target.tvYqm = null;
    target.tvMoney = null;
    target.tvBtnSy = null;
    target.tvBtnDd = null;
    target.tvBtnFs = null;
    target.tvBtnYq = null;
    target.gv = null;
    target.tvSyBy = null;
    target.tvSyJr = null;
    target.tvSyYg = null;
    target.tvSySY = null;
    target.top = null;
    target.elasticScrollView = null;
    target.tvCopy = null;
    target.sc = null;
    target.ivShort = null;
    target.rlTaobao = null;
    target.ivChar = null;
    target.ivCharSmall = null;
    target.ivSettingSamll = null;
    target.ivUserImageSmall = null;
    target.rlTitle = null;
    target.cbBottom = null;
    target.cbCenter = null;
    target.avLoad = null;
    target.llService = null;

    // Clearing the listener frees the anonymous listener, which captures target, from the view
    // that could outlive the fragment.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvBtnSyView.setOnClickListener(null);
    tvBtnSyView = null;
    tvBtnDdView.setOnClickListener(null);
    tvBtnDdView = null;
    tvBtnFsView.setOnClickListener(null);
    tvBtnFsView = null;
    tvBtnYqView.setOnClickListener(null);
    tvBtnYqView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivCharView.setOnClickListener(null);
    ivCharView = null;
    llSumView.setOnClickListener(null);
    llSumView = null;
    ivQuestView.setOnClickListener(null);
    ivQuestView = null;
    ivTbCartView.setOnClickListener(null);
    ivTbCartView = null;
    ivTbOrderView.setOnClickListener(null);
    ivTbOrderView = null;
    tvGetMoneyView.setOnClickListener(null);
    tvGetMoneyView = null;
    llEarningsView.setOnClickListener(null);
    llEarningsView = null;
  }
}
