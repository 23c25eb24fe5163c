/*
 * Builds the home screen: on view creation it asks the presenter for the category list, and when
 * setTopBeans receives a non-empty result it builds a pager with a fixed "精选" first page followed
 * by one page per category, linked to a scrollable tab strip. The more button opens a popup that
 * lists the same categories, and picking item i moves the pager to page i + 1 because the fixed
 * page shifts every category by one. A timeout layout shows when the request fails or returns
 * nothing, and its retry button repeats the request and rechecks the stored login.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.ServiceActivity;
import com.ralbeto.tbk.ui.adapter.TopFragmentPagerAdapter;
import com.ralbeto.tbk.ui.fragment.home.ChoicenessFragment;
import com.ralbeto.tbk.ui.fragment.home.OtherTopFragment;
import com.ralbeto.tbk.ui.fragment.main.contract.HomeContract;
import com.ralbeto.tbk.ui.fragment.main.presenter.HomePresenter;
import com.ralbeto.tbk.ui.popwindow.TopPopupWindow;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.NetUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMVPFragment<HomeContract.Presenter> implements HomeContract.View, TopPopupWindow.OnPopWindowItemListener {

    @BindView(R.id.top_more)
    ImageView topMore;
    @BindView(R.id.top_tablayout)
    XTabLayout topTablayout;//分类列表
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.home_vp)
    ViewPager homeVp;//Viewpager
    @BindView(R.id.ll_search)
    LinearLayout llSearch;//搜索框
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;//访问超时布局
    @BindView(R.id.lodingbar)
    LodingBar lodingBar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Latest popup, replaced on each accepted tap of the more button; isBack reads it so an open
     * popup closes before anything else.
     */
    TopPopupWindow window;

    /**
     * Pager pages: index 0 is the fixed page and index i + 1 holds category i of bean; setupUI
     * rebuilds the whole list each time.
     */
    List<BaseMVPFragment> fragmentList;//分类
    /**
     * Last result that had at least one category; while it is null the more button does nothing.
     */
    ItemCateBean bean;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topMore.setOnClickListener(changedlistener);
        initData();
        setTopHeight();
    }

    /**
     * 给top加上状态栏的高度
     */
    private void setTopHeight() {
        // The cast requires rlTop's parent to be a LinearLayout, or a ClassCastException is
        // thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        int topHeight = getTopHeight();
        // A height of 0 falls back to 25dp, and 30 px is then added, so a 72 px height gives a 102
        // px top margin.
        if (topHeight == 0) {
            topHeight = DpUtils.dpToPx(25, getResources());
        }
        topHeight += 30;
        layoutParams.setMargins(0, topHeight, 0, 0);
        rlTop.setLayoutParams(layoutParams);
    }

    /**
     * 请求分类
     */
    private void initData() {
        mPresenter.getTopBeans();
    }

    View.OnClickListener changedlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that ClickUtils rejects are dropped before any state changes.
            if (!ClickUtils.clickValid()) {
                return;
            }
            topMore.setSelected(true);
            if (topMore.isSelected()) {
                // Before the category request succeeds there is nothing to list, so the tap shows
                // no popup.
                if (bean == null) {
                    return;
                }
                if (bean.getResults() == null) {
                    return;
                }
                // A new popup is built on every accepted tap, and this fragment is its listener,
                // so item picks and dismissal come back to onPopWindowItemClick and onDismiss.
                window = new TopPopupWindow(getContext(), bean.getResults());
                window.setOnPopWindowItemClickListener(HomeFragment.this);
                window.showAsDropDown(topTablayout);
            }
        }
    };

    /**
     * 布局
     */
    public void setupUI() {
        ChoicenessFragment fragment = new ChoicenessFragment();//精选
        Bundle bundle = new Bundle();
        // The fixed first page gets a locally built entry with id 1 under the same "data" key that
        // the category pages use below.
        ItemCateBean.ResultsBean bean = new ItemCateBean.ResultsBean();
        bean.setCateimg("");
        bean.setId(1);
        bean.setName("精选");
        bundle.putParcelable("data", bean);
        fragment.setArguments(bundle);

        fragmentList = new ArrayList<>();
        fragmentList.add(fragment);

        // This loop reads the field, not the local bean above; setTopBeans only calls setupUI once
        // results is non-null and non-empty, and each item must be Parcelable for the cast.
        for (int i = 0; i < this.bean.getResults().size(); i++) {
            OtherTopFragment fragment1 = new OtherTopFragment();//其余分类
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("data", (Parcelable) this.bean.getResults().get(i));
            fragment1.setArguments(bundle1);
            fragmentList.add(fragment1);
        }

        setupTabLayout();
    }

    private void setupTabLayout() {
        // A new adapter replaces any earlier one, so a successful retry rebuilds every page under
        // this fragment's child manager.
        homeVp.setAdapter(new TopFragmentPagerAdapter(fragmentList, getChildFragmentManager()));
        topTablayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        topTablayout.setupWithViewPager(homeVp);
    }

    @OnClick({R.id.ll_search, R.id.iv_message, R.id.tv_btn})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_search:
                ((MainActivity) getActivity()).showFragment(2);
                break;
            case R.id.iv_message://客服与帮助
                startActivity(new Intent(getContext(), ServiceActivity.class));
                break;
            case R.id.tv_btn://网络异常时点击刷新
                // Retry repeats the category request and also rechecks any stored login.
                mPresenter.getTopBeans();
                autoLogin();
                break;
        }
    }

    /**
     * popwindow中item点击回调
     */
    @Override
    public void onPopWindowItemClick(int index) {
        topMore.setSelected(false);
        // Adding 1 skips the fixed page, so popup item 0 opens pager page 1.
        homeVp.setCurrentItem(index + 1);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {
        lodingBar.showLoading();
    }

    @Override
    public void hideLoading() {
        // unbind sets lodingBar to null, so this guard stops a crash when loading ends after the
        // view is gone.
        if (lodingBar != null) {
            lodingBar.hideLoading();
        }
    }

    @Override
    public void showNoNet() {
        llTimeout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        topMore.setSelected(false);
        ClickUtils.clickValid();
    }

    /**
     * 监听到apk返回并且layout也返回到初始位置再返回true退出应用
     * @return true退出  false不能退出
     */
    public boolean isBack() {
        // The popup closes first, then a non-first page goes back to page 0, and only then is true
        // returned; any exception, such as homeVp being null after unbind, also returns true so
        // the app can still exit.
        try {
            if (window != null && window.isShowing()) {
                window.dismiss();
                return false;
            }
            if (homeVp.getCurrentItem() != 0) {
                homeVp.setCurrentItem(0);
                return false;
            }else{
                return true;
            }
        }catch (Exception e){
            return true;
        }
    }

    @Override
    public void setTopBeans(ItemCateBean bean) {
        // Results that are null or empty clear the presenter's copy and show the timeout layout,
        // leaving any earlier bean and pages in place.
        if (bean != null && bean.getResults() != null && bean.getResults().size() > 0) {
            this.bean = bean;
            llTimeout.setVisibility(View.GONE);
            setupUI();
        } else {
            mPresenter.clearBean();
            llTimeout.setVisibility(View.VISIBLE);
        }
    }

    private void autoLogin() {
        // Nothing is checked when no user is stored; otherwise the user goes into MyApp before the
        // token check.
        UserBean user = UserUtils.getUser();//本地有用户信息时校验登录状态，失效则清除本地用户
        if (user == null) return;
        MyApp.getInstance().setUserBean(user);
        // The check runs on an IO thread and reports on the main thread, so the toasts below run
        // on the UI thread.
        UserModels.getInstance()
                .checkLogin(NetUtils.getToken(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void error(String code) {
                        // A failed check drops the user from MyApp and asks for a new login; a
                        // successful value is ignored.
                        showToast("请重新登录");
                        MyApp.getInstance().removeUser();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                    }
                });

    }


}
