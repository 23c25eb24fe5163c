/*
 * Lists category results with the item_cate layout and reports the name of a tapped row to an
 * optional listener. A tap does nothing until setOnItemClickListener has set a non-null listener.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.ui.adapter.holder.CateViewHolder;

import java.util.List;

public class CateAdapter extends BaseQuickAdapter<ItemCateBean.ResultsBean, CateViewHolder> {
    private OnItemClickListener onItemClickListener;
    public CateAdapter(@Nullable List<ItemCateBean.ResultsBean> data) {
        super(R.layout.item_cate, data);
    }

    @Override
    protected void convert(CateViewHolder helper, ItemCateBean.ResultsBean item) {
        helper.bindView(mContext, item);
        // The listener receives only the item's name, not the bean or its position.
        helper.itemView.setOnClickListener((v) -> {
            if(onItemClickListener != null) {
                onItemClickListener.onClick(item.getName());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String text);
    }
}
