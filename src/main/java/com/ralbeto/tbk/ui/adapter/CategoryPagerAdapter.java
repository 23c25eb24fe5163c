/*
 * Pages, page count and tab labels all read the list passed in, which is held by reference. Its
 * size must not change while the pager shows it unless notifyDataSetChanged follows.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbeto.tbk.base.BaseTitleFragment;

import java.util.List;

/**
 * 分类/搜索页签适配器：每页一个 BaseTitleFragment，页签文字取各页的 getTitle()。
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseTitleFragment> list;

    public CategoryPagerAdapter(FragmentManager fm, List<BaseTitleFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public BaseTitleFragment getItem(int position) {
        // FragmentPagerAdapter only asks for a position whose fragment is not already in the
        // FragmentManager.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position).getTitle();
    }
}
