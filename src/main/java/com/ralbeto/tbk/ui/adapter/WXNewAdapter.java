/*
 * Binds each user entry of the new-user list into its holder, always using the item_event_list
 * layout.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.WXNewBean;
import com.ralbeto.tbk.ui.adapter.holder.WXNewViewHolder;

import java.util.List;

public class WXNewAdapter extends BaseQuickAdapter<WXNewBean.UserListBean, WXNewViewHolder> {
    public WXNewAdapter(@Nullable List<WXNewBean.UserListBean> data) {
        super(R.layout.item_event_list, data);
    }

    @Override
    protected void convert(WXNewViewHolder helper, WXNewBean.UserListBean item) {
        // All field binding happens inside the holder.
        helper.bindView(item);
    }
}
