/*
 * Shows ranking list entries in the item_event_carrier layout and passes one display flag, fixed
 * at construction, to the holder for every row.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.ui.adapter.holder.PaiMingViewHolder;

import java.util.List;

public class PaiMingAdapter extends BaseQuickAdapter<PaiMingBean.PaimingListBean, PaiMingViewHolder> {

    /**
     * Stays false unless the two-argument constructor sets it, and the same value is applied to
     * every row that is bound.
     */
    private boolean isShow = false;
    public PaiMingAdapter( @Nullable List<PaiMingBean.PaimingListBean> data) {
        super(R.layout.item_event_carrier, data);
    }

    public PaiMingAdapter( @Nullable List<PaiMingBean.PaimingListBean> data,boolean isShow) {
        super(R.layout.item_event_carrier, data);
        this.isShow = isShow;
    }

    @Override
    protected void convert(PaiMingViewHolder helper, PaiMingBean.PaimingListBean item) {
        helper.bindView(mContext, item,isShow);
    }
}
