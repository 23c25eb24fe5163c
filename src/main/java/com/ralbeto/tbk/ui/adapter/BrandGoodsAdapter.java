/*
 * Binds brand goods items through BrandLinearViewHolder into a list whose row layout the caller
 * picks in the constructor. A tap on a row sends that row's bean to the listener set by
 * setOnGoodsItemClickListener.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.ui.adapter.holder.BrandLinearViewHolder;
import com.ralbeto.tbk.utils.ClickUtils;

import java.util.List;

public class BrandGoodsAdapter extends BaseQuickAdapter<BrandGoodsBean.ItemListBean, BrandLinearViewHolder> {
    private OnGoodsItemClickListener listener;
    public BrandGoodsAdapter(int layoutResId, @Nullable List<BrandGoodsBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BrandLinearViewHolder helper, BrandGoodsBean.ItemListBean item) {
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
        void onItemClick(BrandGoodsBean.ItemListBean item);
    }
}
