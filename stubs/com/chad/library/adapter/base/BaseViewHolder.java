/*
 * Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (com.chad.library.adapter.base), which no
 * registry serves. The app's holders subclass it with a (View) constructor; addOnClickListener routes a child
 * view's click to the adapter's OnItemChildClickListener.
 */
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void attachAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /** Reports clicks on the child with this id to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        View child = itemView.findViewById(viewId);
        if (child != null) {
            child.setClickable(true);
            child.setOnClickListener(v -> {
                if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                    return;
                }
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.getOnItemChildClickListener()
                        .onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
            });
        }
        return this;
    }
}
