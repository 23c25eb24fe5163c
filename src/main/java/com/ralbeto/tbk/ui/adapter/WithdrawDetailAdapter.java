/*
 * Binds withdrawal detail entries into their holder, using a row layout chosen by the caller and
 * passing the context along for the holder's own use.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.ui.adapter.holder.WithdrawGoodsViewHolder;

import java.util.List;

public class WithdrawDetailAdapter extends BaseQuickAdapter<DetailWithdrawBean, WithdrawGoodsViewHolder> {
    public WithdrawDetailAdapter(int layoutResId, @Nullable List<DetailWithdrawBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WithdrawGoodsViewHolder helper, DetailWithdrawBean item) {
        helper.bindView(mContext,item);
    }
}
