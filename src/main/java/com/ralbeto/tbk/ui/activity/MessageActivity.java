/*
 * Builds the two message pages once in initView and hands them to CategoryPagerAdapter, then ties
 * the tab layout to the pager, so the order of the list is the order of the tabs.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.ui.adapter.CategoryPagerAdapter;
import com.ralbeto.tbk.ui.fragment.message.MessageOtherFragment;
import com.ralbeto.tbk.ui.fragment.message.MessageSYFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: income messages and other messages in two tabs; each page loads its own list.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    public int getViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        List<BaseTitleFragment> list = new ArrayList<>();
        list.add(new MessageSYFragment());
        list.add(new MessageOtherFragment());
        vp.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), list));
        // Runs after setAdapter so the tabs are built from the pages just set; swapping these two
        // lines would leave the tabs without the pages.
        tabLayout.setupWithViewPager(vp);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
