/*
 * The constructor finds the four views iv_back, rl_kefu, rl_jiaocheng and rl_quest and gives each
 * a debouncing listener that passes the clicked view to ServiceActivity.onViewClicked(View), which
 * branches on its id. No activity fields are filled; the four View fields here exist only so
 * unbind can take the listeners off again.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Routes the four clicks of ServiceActivity to onViewClicked and removes them on unbind.
 */
public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Holds the iv_back view; the three fields below hold rl_kefu, rl_jiaocheng and rl_quest in that
   * order.
   */
  private View view2131296478;

  private View viewRlKefu;

  private View viewRlJiaocheng;

  private View viewRlQuest;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here, naming onViewClicked as the binding that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since all four rows share one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onViewClicked'");
    viewRlKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiaocheng, "method 'onViewClicked'");
    viewRlJiaocheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quest, "method 'onViewClicked'");
    viewRlQuest = view;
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
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding is spent, and calling unbind again throws above.
    this.target = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    viewRlKefu.setOnClickListener(null);
    viewRlKefu = null;
    viewRlJiaocheng.setOnClickListener(null);
    viewRlJiaocheng = null;
    viewRlQuest.setOnClickListener(null);
    viewRlQuest = null;
  }
}
