/*
 * Connects NewUserEventActivity to its layout with Butter Knife: the constructor looks up every
 * annotated view by id and stores it in the activity's fields, and it wires the three clickable
 * views to onViewClicked. unbind reverses this by clearing the fields and listeners, and must be
 * called at most once, because the target reference doubles as the bound/unbound flag. Ids and
 * field types here must stay in step with the activity's @BindView and @OnClick annotations.
 */
package com.ralbeto.tbk.ui.activity.event;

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

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;

public class NewUserEventActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private NewUserEventActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View tvBtn;

  private View ivBack;

  private View ivBackWhite;

  @UiThread
  public NewUserEventActivity_ViewBinding(NewUserEventActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserEventActivity_ViewBinding(final NewUserEventActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout must contain every listed view.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", StretchScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSen = Utils.findRequiredViewAsType(source, R.id.tv_sen, "field 'tvSen'", TextView.class);
    target.tvMinSen = Utils.findRequiredViewAsType(source, R.id.tv_min_sen, "field 'tvMinSen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    tvBtn = view;
    // The debouncing listener ignores repeat clicks until the main thread runs its next posted
    // task, then forwards to onViewClicked, which also checks ClickUtils.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onViewClicked'");
    ivBackWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling target first makes a repeated unbind throw instead of touching
    // cleared fields.
    NewUserEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvNum = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvMoney = null;
    target.sv = null;
    target.rl_title = null;
    target.tvChildCount = null;
    target.tvTime = null;
    target.ivBg = null;
    target.llTime = null;
    target.tvTitle = null;
    target.ivBg2 = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSen = null;
    target.tvMinSen = null;

    // Listeners are removed so the views no longer call back into the activity.
    tvBtn.setOnClickListener(null);
    tvBtn = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivBackWhite.setOnClickListener(null);
    ivBackWhite = null;
  }
}
