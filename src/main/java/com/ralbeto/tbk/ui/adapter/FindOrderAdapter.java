/*
 * Shows order lookup results with the item_order layout and hands each FindOrderBean, with the
 * context, to FindOrderViewHolder for binding. Rows get no click handling here.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.ui.adapter.holder.FindOrderViewHolder;

import java.util.List;

public class FindOrderAdapter extends BaseQuickAdapter<FindOrderBean, FindOrderViewHolder> {
    public FindOrderAdapter(@Nullable List<FindOrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(FindOrderViewHolder helper, FindOrderBean item) {
        helper.bindView(mContext, item);
    }
}
