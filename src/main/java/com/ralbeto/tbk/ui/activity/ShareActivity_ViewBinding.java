/*
 * Connects ShareActivity's views and click handlers to a root view, and undoes that in unbind.
 * Each required lookup throws if its id is missing, and the string passed with it names the field
 * or method in that error. All eight clickable views route to onViewClicked through
 * DebouncingOnClickListener. The views are kept in fields so unbind can detach their listeners.
 * unbind clears target first, so a second call throws.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private ShareActivity target;

  /**
   * Holds the R.id.iv_back view so unbind can remove its listener; the seven View fields below do
   * the same for the other clickable ids.
   */
  private View view2131296478;

  private View view2131296881;

  private View view2131296880;

  private View view2131296978;

  private View view2131296972;

  private View view2131296975;

  private View view2131296976;

  private View view2131296973;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the decor view of the activity's window as root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Also checks the view's class, so a layout that puts another view type under this id fails
    // here rather than later in the activity.
    target.tvShareReason = Utils.findRequiredViewAsType(source, R.id.tv_share_reason, "field 'tvShareReason'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvSelectPicNum = Utils.findRequiredViewAsType(source, R.id.tv_select_pic_num, "field 'tvSelectPicNum'", TextView.class);
    target.tvAllPic = Utils.findRequiredViewAsType(source, R.id.cb_all_pic, "field 'tvAllPic'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llTuiJian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuiJian'", LinearLayout.class);
    target.llNoTuiJian = Utils.findRequiredViewAsType(source, R.id.ll_no_tuijian, "field 'llNoTuiJian'", LinearLayout.class);
    target.tvSTitle = Utils.findRequiredViewAsType(source, R.id.tv_s_title, "field 'tvSTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // view is reused for each lookup; each result is stored in its own field before the listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    // Suppresses further clicks on any such view until the re-enable step it posts to the main
    // thread has run; only then is onViewClicked called again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_reason, "method 'onViewClicked'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_content, "method 'onViewClicked'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechar, "method 'onViewClicked'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onViewClicked'");
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qzone, "method 'onViewClicked'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_local, "method 'onViewClicked'");
    view2131296973 = view;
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
    ShareActivity target = this.target;
    // Reading and clearing target up front makes a repeated unbind fail fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ShareActivity's bound view fields are null, so activity code run after unbind
    // cannot use them.
    target.tvShareReason = null;
    target.rv = null;
    target.tvSelectPicNum = null;
    target.tvAllPic = null;
    target.tvContent = null;
    target.llTuiJian = null;
    target.llNoTuiJian = null;
    target.tvSTitle = null;
    target.flContent = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
