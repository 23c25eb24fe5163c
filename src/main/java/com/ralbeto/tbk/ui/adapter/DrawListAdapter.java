/*
 * Binds each UserDrawBean through a DrawViewHolder in a list whose row layout the caller supplies.
 * This adapter adds no click handling, and the holder is given only the item, not a context.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.bean.UserDrawBean;
import com.ralbeto.tbk.ui.adapter.holder.DrawViewHolder;

import java.util.List;

public class DrawListAdapter extends BaseQuickAdapter<UserDrawBean, DrawViewHolder> {

    public DrawListAdapter(int layoutResId, @Nullable List<UserDrawBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DrawViewHolder helper, UserDrawBean item) {
        helper.bindView(item);
    }
}
