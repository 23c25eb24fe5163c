/*
 * Connects SettingFragment to its inflated layout. The constructor looks up each required view in
 * source and assigns the fragment's view fields. It also gives the nine tappable views click
 * listeners that all call onViewClicked, which then switches on the view id. The tappable views
 * are kept in fields here so unbind can detach their listeners later. unbind clears the fragment's
 * fields and those listeners once, and a second call throws.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each of these holds a clickable view only so that unbind can remove its listener. The
   * fragment's own fields cover tv_jhm but none of the rl_ rows or tv_logout.
   */
  private View viewTvJhm;

  private View viewRlClear;

  private View viewRlNickname;

  private View viewRlWx;

  private View viewRlZhifubao;

  private View viewRlTaobao;

  private View viewRlTuisong;

  private View viewTvLogout;

  private View viewRlPhone;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the layout lacks the id or the
    // view has another type, so a missing view shows up at binding time rather than later in
    // setupUI.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // tv_jhm is both a bound field and a click target. It is found once, cast for the field, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_jhm, "field 'tvJhm' and method 'onViewClicked'");
    target.tvJhm = Utils.castView(view, R.id.tv_jhm, "field 'tvJhm'", TextView.class);
    viewTvJhm = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the re-enable it posts
    // after a click has run. The fragment's ClickUtils check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    target.tvTaobao = Utils.findRequiredViewAsType(source, R.id.tv_taobao, "field 'tvTaobao'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
    viewRlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "method 'onViewClicked'");
    viewRlZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_taobao, "method 'onViewClicked'");
    viewRlTaobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tuisong, "method 'onViewClicked'");
    viewRlTuisong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewRlPhone = view;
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
    SettingFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvWx = null;
    target.tvJhm = null;
    target.tvZhifubao = null;
    target.tvTaobao = null;
    target.tvPhone = null;

    // Removing each listener drops the view's reference to the fragment, and then the view field
    // is cleared.
    viewTvJhm.setOnClickListener(null);
    viewTvJhm = null;
    viewRlClear.setOnClickListener(null);
    viewRlClear = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewRlZhifubao.setOnClickListener(null);
    viewRlZhifubao = null;
    viewRlTaobao.setOnClickListener(null);
    viewRlTaobao = null;
    viewRlTuisong.setOnClickListener(null);
    viewRlTuisong = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
  }
}
