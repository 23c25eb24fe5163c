/*
 * Shows saved goods in one of two modes. In normal mode a tap opens GoodsDetailActivity for that
 * item; in check mode each row shows a check icon that a tap toggles. Selections live in sba,
 * keyed by adapter position. getRemoveBean collects the checked items and clears the selection.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.db.module.GoodsContent;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.adapter.holder.FavoriteViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<GoodsContent, FavoriteViewHolder> {
    boolean isShowCheck = false;
    SparseBooleanArray sba = new SparseBooleanArray();

    public FavoriteAdapter(int layoutResId, @Nullable List<GoodsContent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(FavoriteViewHolder helper, GoodsContent item) {
        helper.bindView(mContext, item);
        if(isShowCheck) {
            helper.getIvCheck().setVisibility(View.VISIBLE);
        } else {
            helper.getIvCheck().setVisibility(View.GONE);
        }
        // Restores the check state from sba on every bind, so a recycled row does not keep its
        // previous icon state. A position with no entry reads as false.
        helper.getIvCheck().setSelected(sba.get(helper.getAdapterPosition()));
        if(isShowCheck) {
            helper.itemView.setOnClickListener((v) -> {
                helper.getIvCheck().setSelected(!helper.getIvCheck().isSelected());
                sba.put(helper.getAdapterPosition(), helper.getIvCheck().isSelected());
            });
        } else {
            helper.itemView.setOnClickListener((v) -> {
                // Looks up the item by the holder's position at click time and sends its id to the
                // detail screen under the "str" extra.
                String goodsId = getItem(helper.getAdapterPosition()).getNum_iid();
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("str", goodsId));
            });
        }
    }

    public void setShowCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        notifyDataSetChanged();
    }

    public List<GoodsContent> getRemoveBean() {
        int key;
        List<GoodsContent> list = new ArrayList<>();
        // Only positions marked true are returned, in ascending position order because
        // SparseBooleanArray keeps its keys sorted. The clear that follows means a second call
        // returns an empty list until something is selected again.
        for (int i = 0; i < sba.size(); i++) {
            key = sba.keyAt(i);
            if(sba.get(key)) {
                list.add(getItem(key));
            }
        }
        sba.clear();
        return list;
    }

    public void selectAll() {
        select(true);
    }

    public void unSelectAll() {
        select(false);
    }

    private void select(boolean isSelect) {
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            sba.put(i, isSelect);
        }
        notifyDataSetChanged();
    }
}
