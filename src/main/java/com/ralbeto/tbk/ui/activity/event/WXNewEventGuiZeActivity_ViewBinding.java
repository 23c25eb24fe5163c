/*
 * Binds the rules screen's views: it looks up the TextView and the back icon in the given root
 * view, stores the TextView into the activity's field and routes back-icon clicks to
 * onViewClicked. unbind clears that field and the click listener, and it may be called only once.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class WXNewEventGuiZeActivity_ViewBinding implements Unbinder {
  private WXNewEventGuiZeActivity target;

  private View ivBackView;

  @UiThread
  public WXNewEventGuiZeActivity_ViewBinding(WXNewEventGuiZeActivity target) {
    // Without an explicit root, it searches the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXNewEventGuiZeActivity_ViewBinding(final WXNewEventGuiZeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if R.id.tv is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so rapid taps close the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXNewEventGuiZeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    // The listener is detached because the anonymous listener holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
