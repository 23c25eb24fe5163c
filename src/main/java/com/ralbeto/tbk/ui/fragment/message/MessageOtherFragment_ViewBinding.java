/*
 * Connects MessageOtherFragment's rv and srl fields to the views with those ids inside a given
 * root view, and clears them again on unbind. findRequiredViewAsType looks each view up and casts
 * it to the field's type. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.ralbeto.tbk.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

public class MessageOtherFragment_ViewBinding implements Unbinder {
  private MessageOtherFragment target;

  @UiThread
  public MessageOtherFragment_ViewBinding(MessageOtherFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of reaching the fields.
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
