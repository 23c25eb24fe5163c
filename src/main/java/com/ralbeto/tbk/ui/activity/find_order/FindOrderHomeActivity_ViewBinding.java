/*
 * Binds the order search screen: the EditText goes into the activity's etOrder field, and the back
 * icon and the search text both call onViewClicked(View) with the clicked view. unbind clears the
 * field and both listeners, and it may be called only once.
 */
package com.ralbeto.tbk.ui.activity.find_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class FindOrderHomeActivity_ViewBinding implements Unbinder {
  private FindOrderHomeActivity target;

  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public FindOrderHomeActivity_ViewBinding(FindOrderHomeActivity target) {
    // The root for the view lookups is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindOrderHomeActivity_ViewBinding(final FindOrderHomeActivity target, View source) {
    this.target = target;

    View view;
    // The bind fails at once if R.id.et_order is missing or is not an EditText.
    target.etOrder = Utils.findRequiredViewAsType(source, R.id.et_order, "field 'etOrder'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    // Search taps are debounced here as well as by ClickUtils in the activity.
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
    FindOrderHomeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOrder = null;

    // Listeners are detached before the view references are dropped, so no later click reaches the
    // finished activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
