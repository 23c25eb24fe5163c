/*
 * Given the holder and its item view, the constructor sets iv and tv and throws
 * IllegalStateException if either id is absent or is not the expected widget type. There is no
 * window-based constructor, since a holder has only its item root. unbind clears target before
 * nulling both fields, so a second call throws.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for CateViewHolder: finds its bound views.
 */
public class CateViewHolder_ViewBinding implements Unbinder {
  private CateViewHolder target;

  @UiThread
  public CateViewHolder_ViewBinding(CateViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
