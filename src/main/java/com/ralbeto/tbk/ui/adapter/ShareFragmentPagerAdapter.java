/*
 * Serves a fixed list of fragments to a tabbed pager and uses each fragment's own title as its tab
 * label.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.ui.fragment.base.BackFragment;

import java.util.List;

/**
 * 推广中心适配器
 */

public class ShareFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<BackFragment>  list;

    public ShareFragmentPagerAdapter(FragmentManager fm, List<BackFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public BaseTitleFragment getItem(int postion){
        return list.get(postion);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label comes from the fragment at that position, so the titles follow the list
        // order.
        return getItem(position).getTitle();
    }
}
