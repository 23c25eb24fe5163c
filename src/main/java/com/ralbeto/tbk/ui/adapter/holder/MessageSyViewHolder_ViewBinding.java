/*
 * Binds the four views of a MessageSyViewHolder by id when constructed and releases them in
 * unbind. unbind clears the held holder first and throws on any later call.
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

public class MessageSyViewHolder_ViewBinding implements Unbinder {
  private MessageSyViewHolder target;

  @UiThread
  public MessageSyViewHolder_ViewBinding(MessageSyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSyViewHolder target = this.target;
    // Only the first unbind finds a target, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
