/*
 * Hands a ViewPager the given list of fragments in order, and derives each tab label from the
 * category bean stored as the "data" argument of that page's fragment.
 */
package com.ralbeto.tbk.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.bean.ItemCateBean;

import java.util.List;

/**
 * 首页分类页签适配器：第 0 页为精选，其余每页一个分类；页签文字取各页参数 "data"（ItemCateBean.ResultsBean）的名字。
 */
public class TopFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseMVPFragment> list;

    public TopFragmentPagerAdapter(List<BaseMVPFragment> list, FragmentManager fm) {
        super(fm);
        this.list = list;
    }

    @Override
    public BaseMVPFragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A page with no arguments or no "data" parcelable gets an empty label instead of a
        // NullPointerException; for example, a fragment created without setArguments shows a blank
        // tab.
        Bundle arguments = getItem(position).getArguments();
        ItemCateBean.ResultsBean bean = arguments == null ? null : arguments.getParcelable("data");
        return bean == null ? "" : bean.getName();
    }
}
