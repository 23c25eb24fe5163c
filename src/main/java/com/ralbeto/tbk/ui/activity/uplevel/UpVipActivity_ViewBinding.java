package com.ralbeto.tbk.ui.activity.uplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Binds the offer and progress texts of UpVipActivity and routes back and the upgrade button to
 * onViewClicked; unbind must run once only.
 */
public class UpVipActivity_ViewBinding implements Unbinder {
  private UpVipActivity target;

  private View ivBackView;

  private View llTabView;

  @UiThread
  public UpVipActivity_ViewBinding(UpVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpVipActivity_ViewBinding(final UpVipActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    UpVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvNum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTabView.setOnClickListener(null);
    llTabView = null;
  }
}
