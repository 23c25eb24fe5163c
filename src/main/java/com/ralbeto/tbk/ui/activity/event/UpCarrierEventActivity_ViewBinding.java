/*
 * Fills the thirteen @BindView fields of UpCarrierEventActivity from a view tree. Taps on the
 * invite button and the back arrow go to the activity's single onViewClicked, which tells them
 * apart by id. The two click views are kept in fields because unbind must remove their listeners.
 * Both constructors are marked for the UI thread, and the short one uses the window's decor view
 * as the tree.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the ranking, own-place and countdown views of UpCarrierEventActivity and its two click
 * views; unbind must run once only.
 */
public class UpCarrierEventActivity_ViewBinding implements Unbinder {
  private UpCarrierEventActivity target;

  private View tvBtnView;

  private View ivBackView;

  @UiThread
  public UpCarrierEventActivity_ViewBinding(UpCarrierEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpCarrierEventActivity_ViewBinding(final UpCarrierEventActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws at once with the field name in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tv_child_count, "field 'tvChildCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSen = Utils.findRequiredViewAsType(source, R.id.tv_sen, "field 'tvSen'", TextView.class);
    // tv_btn and iv_back are not fields of the activity; they are looked up only to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the activity's switch on its id picks the branch. The debounce
        // here runs before the activity's own ClickUtils check.
        target.onViewClicked(p0);
      }
    });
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
    UpCarrierEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second call fails at the check above instead of reaching the
    // views that are already null.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.rv = null;
    target.tvNum = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvChildCount = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.llTime = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSen = null;

    // Removing the listeners drops the hold they keep on the activity through the captured target.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
