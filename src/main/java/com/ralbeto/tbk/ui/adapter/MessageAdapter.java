/*
 * Binds each message item through its view holder and registers clicks on the R.id.rl child, so
 * the host receives those taps through the base adapter's child-click callback.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.MessageBean;
import com.ralbeto.tbk.ui.adapter.holder.MessageViewHodler;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean,MessageViewHodler> {
    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MessageViewHodler helper, MessageBean item) {
        helper.bindView(item);
        helper.addOnClickListener(R.id.rl);
    }
}
