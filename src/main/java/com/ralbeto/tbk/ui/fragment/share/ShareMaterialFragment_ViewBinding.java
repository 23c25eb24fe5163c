/*
 * Binds the four views that ShareMaterialFragment marks with @BindView. The constructor finds each
 * one by id in source and assigns it to the fragment's field, and unbind() clears those fields and
 * its own reference to the fragment.
 */
package com.ralbeto.tbk.ui.fragment.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.LodingBar;

public class ShareMaterialFragment_ViewBinding implements Unbinder {
  private ShareMaterialFragment target;

  @UiThread
  public ShareMaterialFragment_ViewBinding(ShareMaterialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class. The quoted text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.avload = Utils.findRequiredViewAsType(source, R.id.avload, "field 'avload'", LodingBar.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMaterialFragment target = this.target;
    // unbind may run only once. The target is cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.avload = null;
    target.ivTop = null;
  }
}
