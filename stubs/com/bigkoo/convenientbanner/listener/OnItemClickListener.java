/*
 * Stands in for ConvenientBanner 2.x's listener.OnItemClickListener (com.bigkoo.convenientbanner), which no
 * registry serves. position is the index in the list given to setPages.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
