/*
 * Share tab that pages between two child fragments, a ShareHotFragment and a
 * ShareMaterialFragment, with an XTabLayout tied to the ViewPager. The pages are created once in
 * onCreate and handed to ShareFragmentPagerAdapter on the child fragment manager in onViewCreated.
 * Back handling is passed to whichever page is current.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseFragment;
import com.ralbeto.tbk.ui.adapter.ShareFragmentPagerAdapter;
import com.ralbeto.tbk.ui.fragment.base.BackFragment;
import com.ralbeto.tbk.ui.fragment.share.ShareHotFragment;
import com.ralbeto.tbk.ui.fragment.share.ShareMaterialFragment;
import com.ralbeto.tbk.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseFragment {
    @BindView(R.id.share_tab)
    XTabLayout shareTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Page list in which index i is both the adapter position and the ViewPager item number;
     * isBack relies on this.
     */
    List<BackFragment> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.add(new ShareHotFragment());
        list.add(new ShareMaterialFragment());
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_share;
    }

    /**
     * Pushes llTop down by getTopHeight(), falling back to 25 dp when that returns 0.
     */
    private void setTopHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
        int topHeight = getTopHeight();
        if (topHeight == 0) {
            topHeight = DpUtils.dpToPx(25, getResources());
        }
        params.setMargins(0, topHeight, 0, 0);
        llTop.setLayoutParams(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vp.setAdapter(new ShareFragmentPagerAdapter(getChildFragmentManager(), list));
        shareTab.setupWithViewPager(vp);
        setTopHeight();
    }

    /**
     * Returns whatever the current page's isBack returns.
     */
    public boolean isBack() {
        return list.get(vp.getCurrentItem()).isBack();
    }
}
