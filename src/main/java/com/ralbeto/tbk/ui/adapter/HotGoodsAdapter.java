/*
 * Binds hot goods results through HotBeanViewHolder into a list whose row layout the caller
 * supplies. This adapter adds no click handling itself.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.adapter.holder.HotBeanViewHolder;

import java.util.List;

public class HotGoodsAdapter extends BaseQuickAdapter<GoodsItemBean.ResultsBean, HotBeanViewHolder> {
    public HotGoodsAdapter(int layoutResId, @Nullable List<GoodsItemBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(HotBeanViewHolder helper, GoodsItemBean.ResultsBean item) {
        helper.bindView(mContext, item);
    }
}
