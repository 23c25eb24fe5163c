/*
 * Shows the categories under one menu entry as swipeable pages with a scrollable tab strip.
 * initView reads the menu id, title and image URL from the launching intent, and preInit asks the
 * presenter for the menu's categories. The presenter answers through setTabLayoutData or
 * setNullTabLayout and can read the menu id back through getMenuId. Each page is a
 * CategoryFragment configured only through its argument Bundle, and every page gets the same
 * menuId and imgUrl.
 */
package com.ralbeto.tbk.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.AppMenuCateBean;
import com.ralbeto.tbk.ui.activity.contract.CategoryContract;
import com.ralbeto.tbk.ui.activity.presenter.CategoryPresenter;
import com.ralbeto.tbk.ui.adapter.CategoryPagerAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.fragment.category.CategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseMVPActivity<CategoryContract.Presenter> implements CategoryContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    //菜单id
    int menuId;
    LoadingDialog dialog;
    /**
     * Image URL from the intent's "url" extra, passed unchanged to every page as its "imgUrl"
     * argument.
     */
    String imgUrl;
    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    @Override
    protected void initView() {
        // A missing "id" extra leaves menuId at 0, and that 0 is then sent to the presenter and to
        // every page.
        menuId=getIntent().getIntExtra("id",0);
        String title=getIntent().getStringExtra("title");
        imgUrl=getIntent().getStringExtra("url");
        tvTitle.setText(title);
    }

    @Override
    public void preInit() {
       // Only starts the category request; no pages exist until the presenter calls one of the
       // tab-building methods below.
       mPresenter.questMenu();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_category;
    }

    @Override
    protected CategoryContract.Presenter initPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog, and hideLoading dismisses only the one held in this field.
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Covers hideLoading running before any showLoading.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getMenuId() {
        return menuId;
    }

    /**
     * Builds one page per category, using its name as the tab title and its id as cateId, then
     * puts the featured page from getChoice in front. For three categories the pager gets four
     * pages: index 0 is the featured page with cateId 0, and indices 1 to 3 follow the list order.
     */
    @Override
    public void setTabLayoutData(List<AppMenuCateBean> datas) {
        tabLayout.setVisibility(View.VISIBLE);
        List<BaseTitleFragment> list=new ArrayList<>();
        for (AppMenuCateBean bean:datas){
            CategoryFragment fragment=new CategoryFragment();
            Bundle bundle=new Bundle();
            bundle.putString("title",bean.getName());
            bundle.putString("imgUrl",imgUrl);
            bundle.putInt("menuId",getMenuId());
            bundle.putInt("cateId",bean.getId());
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        list.add(0,getChoice());
        CategoryPagerAdapter pagerAdapter=new CategoryPagerAdapter(getSupportFragmentManager(),list);
        vp.setAdapter(pagerAdapter);
        // Scrollable mode lets the tabs extend past the strip width instead of squeezing into it.
        // setupWithViewPager then keeps the selected tab and the selected page in step.
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Builds the featured page, marked by cateId 0 and the fixed title "精选", with the same menuId
     * and imgUrl as the category pages. Each call returns a new fragment.
     */
    private BaseTitleFragment getChoice(){
        CategoryFragment fragment=new CategoryFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("title","精选");
        bundle1.putInt("menuId",getMenuId());
        bundle1.putInt("cateId",0);
        bundle1.putString("imgUrl",imgUrl);
        fragment.setArguments(bundle1);
        return fragment;
    }

    /**
     * Fallback that hides the tab strip and puts only the featured page in the pager.
     */
    @Override
    public void setNullTabLayout() {
        tabLayout.setVisibility(View.GONE);
        List<BaseTitleFragment> list=new ArrayList<>();
        list.add(getChoice());
        CategoryPagerAdapter pagerAdapter=new CategoryPagerAdapter(getSupportFragmentManager(),list);
        vp.setAdapter(pagerAdapter);

    }
}
