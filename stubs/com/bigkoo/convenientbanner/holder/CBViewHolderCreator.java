/*
 * Stands in for ConvenientBanner 2.x's holder.CBViewHolderCreator (com.bigkoo.convenientbanner), which no
 * registry serves: the banner inflates getLayoutId() for each page and hands the view to createHolder.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
