/*
 * Connects LevelActivity's views in the ButterKnife style. The constructor fills nine view fields
 * and attaches debounced listeners to ll_tab and iv_back, both forwarding the clicked view to
 * onViewClicked. unbind nulls the fields and removes the two listeners, and may run only once.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for LevelActivity: finds its bound views and routes the listed clicks to
 * onViewClicked, keeping those views so unbind can detach them.
 */
public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  /**
   * ll_tab's view, held so unbind can detach its listener; the same instance is also in the
   * activity's llTab field.
   */
  private View llTabView;

  /**
   * The back button, which has no activity field and is kept only in this binding.
   */
  private View ivBackView;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // Looks up ids from the decor view, which covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or of another type, so the activity never
    // sees a null field after binding.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain view first, so one instance serves both the llTab field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_tab, "field 'llTab' and method 'onViewClicked'");
    target.llTab = Utils.castView(view, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    llTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    LevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeat call fail at the check above.
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.ll = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.llNum = null;
    target.tvText = null;
    target.tvTitle = null;
    target.llTab = null;

    // Removing the listeners drops their captured reference to the activity.
    llTabView.setOnClickListener(null);
    llTabView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
