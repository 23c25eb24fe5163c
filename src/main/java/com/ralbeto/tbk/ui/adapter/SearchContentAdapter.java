/*
 * Binds saved search entries to their rows by passing each item to the view holder.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.ui.adapter.holder.SearchContentViewHolder;

import java.util.List;

public class SearchContentAdapter  extends BaseQuickAdapter<SearchContent, SearchContentViewHolder> {

    public SearchContentAdapter(int layoutResId, @Nullable List<SearchContent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SearchContentViewHolder helper, SearchContent item) {
        helper.bindView(item);
    }
}
