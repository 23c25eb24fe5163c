/*
 * Binds each order goods entry through its view holder with the adapter context, using a layout
 * resource supplied by the caller.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.bean.OrderGoodsBean;
import com.ralbeto.tbk.ui.adapter.holder.OrderViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderGoodsBean, OrderViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(OrderViewHolder helper, OrderGoodsBean item) {
        helper.bindView(mContext, item);
        helper.itemView.setOnClickListener(v -> {
        });
    }
}
