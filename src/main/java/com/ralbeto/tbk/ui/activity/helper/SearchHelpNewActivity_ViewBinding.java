/*
 * Looks up the back and video views of SearchHelpNewActivity, sends clicks on either to one
 * onViewClicked(View) handler that receives the clicked view, and keeps both views so unbind can
 * remove their listeners. The one-argument constructor searches the window's decor view, so it
 * works only once the activity's content view has been set.
 */
package com.ralbeto.tbk.ui.activity.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * Wires the back button and the video button of SearchHelpNewActivity to onViewClicked; unbind
 * must run once only.
 */
public class SearchHelpNewActivity_ViewBinding implements Unbinder {
  private SearchHelpNewActivity target;

  private View ivBackView;

  private View tvVideoView;

  @UiThread
  public SearchHelpNewActivity_ViewBinding(SearchHelpNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHelpNewActivity_ViewBinding(final SearchHelpNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the quoted description in the
    // message. A missing view therefore fails when binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    tvVideoView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
