/*
 * Shows goods results in a linear list with the item_goods layout through GoodsLinearViewHolder. A
 * tap on a row sends that row's bean to the listener set by setOnGoodsItemClickListener.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.adapter.holder.GoodsLinearViewHolder;
import com.ralbeto.tbk.utils.ClickUtils;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsItemBean.ResultsBean, GoodsLinearViewHolder> {
    private OnGoodsItemClickListener listener;
    public GoodsAdapter(@Nullable List<GoodsItemBean.ResultsBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(GoodsLinearViewHolder helper, GoodsItemBean.ResultsBean item) {
        helper.bindView(mContext, item);
        // A tap is dropped while no listener is set or when ClickUtils.clickValid() returns false.
        // The lambda captures the bound item, so the listener gets the bean this row was last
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
