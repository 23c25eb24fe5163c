/*
 * The constructor fills the five view fields from source and attaches a debouncing listener each
 * to iv_back and tv_btn, both forwarding the clicked view to onViewClicked(View), which switches
 * on its id. unbind must run only once: it nulls the fields, including gv, which RecruitActivity's
 * timer callback checks, and detaches both listeners.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.GalleryView;

/**
 * Binds RecruitActivity's gallery and texts, routes the back and invite clicks to onViewClicked,
 * and clears everything on unbind.
 */
public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  /**
   * The iv_back view, kept for unbind.
   */
  private View view2131296478;

  /**
   * The tv_btn view, kept for unbind.
   */
  private View view2131296853;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GalleryView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so the shared onViewClicked can tell the two buttons apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused; the field assignment above keeps the first view reachable
    // for unbind.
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
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a pending timer tick sees gv as null and skips advancing.
    target.gv = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvComment = null;
    target.iv = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
