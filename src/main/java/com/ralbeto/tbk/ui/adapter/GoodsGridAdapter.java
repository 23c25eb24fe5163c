/*
 * Grid version of the goods list: it binds results with the item_goods_grid layout through
 * GoodsGridViewHolder. A tap on a cell sends its bean to the listener set by
 * setOnGoodsItemClickListener.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.adapter.holder.GoodsGridViewHolder;
import com.ralbeto.tbk.utils.ClickUtils;

import java.util.List;

public class GoodsGridAdapter extends BaseQuickAdapter<GoodsItemBean.ResultsBean, GoodsGridViewHolder> {
    private OnGoodsItemClickListener listener;
    public GoodsGridAdapter(@Nullable List<GoodsItemBean.ResultsBean> data) {
        super(R.layout.item_goods_grid, data);
    }

    @Override
    protected void convert(GoodsGridViewHolder helper, GoodsItemBean.ResultsBean item) {
        helper.bindView(mContext, item);
        // A tap is dropped while no listener is set or when ClickUtils.clickValid() returns false.
        // The lambda captures the bound item, so the listener gets the bean this cell was last
        // bound to.
        helper.itemView.setOnClickListener((v) -> {
            if (listener != null && ClickUtils.clickValid()) {
                listener.onItemClick(item);
            }
        });
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsItemClickListener {
        void onItemClick(GoodsItemBean.ResultsBean item);
    }
}
