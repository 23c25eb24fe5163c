/*
 * Shows message entries with the fixed item_message_new layout, leaving all binding to the view
 * holder, which is given the adapter context and the item.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.MessageSyBean;
import com.ralbeto.tbk.ui.adapter.holder.MessageSyViewHolder;

import java.util.List;

public class MessageSyAdapter extends BaseQuickAdapter<MessageSyBean, MessageSyViewHolder> {

    public MessageSyAdapter(@Nullable List<MessageSyBean> data) {
        super(R.layout.item_message_new, data);
    }

    @Override
    protected void convert(MessageSyViewHolder helper, MessageSyBean item) {
        helper.bindView(mContext, item);
    }
}
