/*
 * Binds fans entries through FansViewHolder and passes every row the display mode held in isShow.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.bean.FansBean;
import com.ralbeto.tbk.ui.adapter.holder.FansViewHolder;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansBean, FansViewHolder> {
    /**
     * setShow expects one of these four values, and bindView receives it on each bind.
     */
    public static final int TYPE_NO_SHOW = 0x001;
    public static final int TYPE_SHOW_NUM = 0x002;
    public static final int TYPE_SHOW_ALL = 0x003;
    public static final int TYPE_SHOW_SHOU = 0x004;

    private int isShow = TYPE_NO_SHOW;

    public FansAdapter(int layoutResId, @Nullable List<FansBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(FansViewHolder helper, FansBean item) {
        helper.bindView(mContext, item, isShow);
    }

    /**
     * Only stores the mode, so rows already drawn keep the old mode until the caller refreshes the
     * adapter, for example with notifyDataSetChanged.
     */
    public void setShow(int isShow) {
        this.isShow = isShow;
    }
}
