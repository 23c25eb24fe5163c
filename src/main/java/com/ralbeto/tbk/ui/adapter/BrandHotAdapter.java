/*
 * Shows hot brand entries with the item_brand layout. A tap on a row's "more" view reports that
 * entry's brand id to the listener given to the constructor.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.ui.adapter.holder.BrandHotViewHolder;
import com.ralbeto.tbk.utils.Loge;

import java.util.List;

public class BrandHotAdapter extends BaseQuickAdapter<BrandHotBean, BrandHotViewHolder> {
    private OnMoreClickListener onMoreClickListener;
    public BrandHotAdapter(@Nullable List<BrandHotBean> data, OnMoreClickListener onMoreClickListener) {
        super(R.layout.item_brand, data);
        this.onMoreClickListener = onMoreClickListener;
        // The list must not be null here, because its size is read.
        Loge.log(data.size());
    }

    @Override
    protected void convert(BrandHotViewHolder helper, BrandHotBean item) {
        helper.bindView(mContext, item);
        // The listener is called with no null check, so the constructor needs a non-null listener.
        helper.getTvMore().setOnClickListener((v) -> onMoreClickListener.onMoreClick(item.getBrand_id()));
    }

    public interface OnMoreClickListener {
        void onMoreClick(int brandId);
    }
}
