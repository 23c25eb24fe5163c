/*
 * Stands in for ConvenientBanner 2.x's holder.Holder (com.bigkoo.convenientbanner), which no registry serves:
 * one banner page. The constructor calls initView(itemView) itself; updateUI binds the page's item.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
