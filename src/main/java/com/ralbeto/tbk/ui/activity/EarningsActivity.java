/*
 * Earnings screen with three tabs, indexed 0 to 2, that show today's totals, this month's figures
 * and last month's figures. preInit takes an SYBean from the launching intent, or fetches one,
 * then hands it to the presenter and asks it for the income lists; the presenter calls back into
 * updateJr, updateBy and updateSy. A tab change restyles the tabs, slides the indicator, switches
 * which panels are visible and refills them from the presenter. Scroll callbacks from the stretch
 * scroll view and container feed scrollChanged, which sizes ivSv and fades between the title bar
 * and the white back icon.
 */
package com.ralbeto.tbk.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.IncomeBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.contract.EarningsContract;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.activity.presenter.EarningsPresenter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.TitleMessageDialog;
import com.ralbeto.tbk.ui.weights.stretch.StretchContainer;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EarningsActivity extends BaseMVPActivity<EarningsContract.Persenter> implements RadioGroup.OnCheckedChangeListener, EarningsContract.View, StretchScrollView.OnScrollYChangedListener, StretchContainer.OnScrollYChangedListener {
    /**
     * Maps a tab index to its button; it is filled in initView in the order one, two, three, and
     * setCheckStyle looks buttons up by that index.
     */
    List<RadioButton> rbs = new ArrayList<>();
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.tv_dai_js)
    TextView tvDaiJs;
    @BindView(R.id.tv_yi_js)
    TextView tvYiJs;
    @BindView(R.id.tv_jr_yugu)
    TextView tvJrYugu;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    @BindView(R.id.tv_self_order_num)
    TextView tvSelfOrderNum;
    @BindView(R.id.tv_self_money)
    TextView tvSelfMoney;
    @BindView(R.id.tv_self_js_order_num)
    TextView tvSelfJsOrderNum;
    @BindView(R.id.tv_self_js_money)
    TextView tvSelfJsMoney;
    @BindView(R.id.ll_i)
    LinearLayout llI;
    @BindView(R.id.tv_i_order_num)
    TextView tvIOrderNum;
    @BindView(R.id.tv_i_money)
    TextView tvIMoney;
    @BindView(R.id.tv_i_js_order_num)
    TextView tvIJsOrderNum;
    @BindView(R.id.tv_i_js_money)
    TextView tvIJsMoney;
    @BindView(R.id.ll_ii)
    LinearLayout llII;
    @BindView(R.id.tv_ii_order_num)
    TextView tvIiOrderNum;
    @BindView(R.id.tv_ii_money)
    TextView tvIiMoney;
    @BindView(R.id.tv_ii_js_order_num)
    TextView tvIiJsOrderNum;
    @BindView(R.id.tv_ii_js_money)
    TextView tvIiJsMoney;
    @BindView(R.id.elastic_sv)
    StretchScrollView elasticSv;
    @BindView(R.id.iv_scrollbar)
    ImageView ivScrollbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.iv_back_white)
    ImageView ivBackWhite;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_jr)
    LinearLayout llJr;
    @BindView(R.id.tv_bysy_sr_key)
    TextView tvBysySrKey;
    @BindView(R.id.tv_bysy_sr_value)
    TextView tvBysySrValue;
    @BindView(R.id.tv_bysy_yg_key)
    TextView tvBysyYgKey;
    @BindView(R.id.tv_bysy_yg_value)
    TextView tvBysyYgValue;
    @BindView(R.id.ll_bysy)
    LinearLayout llBysy;
    @BindView(R.id.iv_sv)
    ImageView ivSv;
    @BindView(R.id.stretch)
    StretchContainer stretchContainer;

    /**
     * Holds the selected tab's index (0 to 2), not a view id; -1 means no tab has been selected
     * yet.
     */
    int currCheckId = -1;

    @Override
    protected void initView() {
        // finish() does not return from this method, so the rest of the setup below still runs
        // when no user is logged in.
        if (MyApp.getInstance().getUserBean() == null) {
            startActivity(new Intent(getContext(), LoginHomeActivity.class));
            finish();
        }
        // rbs must be filled before check() below, because check fires onCheckedChanged, which
        // calls setCheckStyle with rbs.get(index).
        rbs.add(rbOne);
        rbs.add(rbTwo);
        rbs.add(rbThree);
        rgTab.setOnCheckedChangeListener(this);
        // Selecting the first tab here runs onCheckedChanged with currCheckId still -1, so no old
        // style is reset and no animation plays.
        rgTab.check(R.id.rb_one);

        elasticSv.setOnScrollYChangedListener(this);
        stretchContainer.setOnScrollYChangedListener(this);

        // Kept so scrollChanged can change ivSv's height without fetching its layout params on
        // every scroll.
        params = (FrameLayout.LayoutParams) ivSv.getLayoutParams();

        // Posted so the tab strip has been laid out before it is measured. statusHeight is the gap
        // between the strip's top inside its parent and its top on screen; for example, a getTop
        // of 600 and a screen top of 660 give -60.
        rgTab.post(() -> {
            rgTab.getGlobalVisibleRect(rect);
            statusHeight = rgTab.getTop() - rect.top;
        });
        // The title bar starts fully transparent; scrollChanged sets its alpha from then on.
        rlTitle.setAlpha(0);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_earnings_new;
    }

    @Override
    public void preInit() {
        SYBean data = getIntent().getParcelableExtra("data");
        // Without an SYBean in the intent it is fetched here, and the presenter is given it and
        // asked for data only after the fetch succeeds.
        if (data == null) {
            Dialog d = new LoadingDialog(getContext());
            d.show();
            UserModels.getInstance().getUserMoneyInfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        // On failure the error is only logged and the dialog closed; the presenter
                        // is never asked for data, so the tabs stay empty.
                        Loge.log(throwable.getMessage());
                        d.dismiss();
                    })
                    .doOnNext(syBean -> {
                        d.dismiss();
                        mPresenter.setSYBean(syBean);
                        mPresenter.requestData();
                    }).subscribe(syBean -> { }, throwable -> { });

        } else {
            mPresenter.setSYBean(data);
            mPresenter.requestData();
        }
    }

    @OnClick({R.id.iv_back_white, R.id.iv_back, R.id.iv_quest_js, R.id.iv_quest_yg, R.id.tv_earnings, R.id.tv_detail})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils rejects are dropped before any dialog or activity is opened.
        if (!ClickUtils.clickValid())
            return;
        switch (view.getId()) {
            case R.id.iv_back_white:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_quest_js:
                new TitleMessageDialog(this, "名词解释", "上个月内确认收货的订单收益").show();
                break;
            case R.id.iv_quest_yg:
                new TitleMessageDialog(this, "名词解释", "上月内创建的所有订单预估收益").show();
                break;
            case R.id.tv_earnings:
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, DetailWithdrawActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected EarningsPresenter initPresenter() {
        return new EarningsPresenter();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on every call and assigned to the inherited dialog field, so
        // hideLoading dismisses only the most recent one.
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab button's tag must be a decimal integer matching its position in rbs; a missing
        // or non-numeric tag throws here.
        int index = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        if (currCheckId != -1) {
            // The previous tab is reset before the new one is enlarged, so only one tab is styled
            // as selected.
            setCheckStyle(currCheckId, false);
        }
        setCheckStyle(index, true);
        // Called before currCheckId is updated, so the animation starts from the old tab's
        // position.
        startAnim(currCheckId, index);
        changedTab(index);
        currCheckId = index;
    }

    private void changedTab(int index) {
        changedUI(index);
        // The today list from the presenter is taken as the sign that data has arrived; until then
        // only visibility changes. Once it is set, tabs 1 and 2 read their own lists, which must
        // also be non-null, since the for loops would throw on null.
        if (mPresenter != null) {
            if (mPresenter.getJrBean() != null)
                changedData(index);
        }
    }

    private void changedData(int index) {
        switch (index) {
            case 0:
                updateJr();
                break;
            case 1:
                updateBy();
                break;
            case 2:
                updateSy();
                break;
        }
        // Moves the scroll view up by one pixel after the panels are refilled.
        elasticSv.scrollBy(0, -1);
    }

    private void changedUI(int index) {
        // Tab 0 shows only the today panel; tabs 1 and 2 share the month panel and the three
        // per-level rows, differing only in the labels set here.
        switch (index) {
            case 0:
                llJr.setVisibility(View.VISIBLE);
                llBysy.setVisibility(View.GONE);
                llSelf.setVisibility(View.GONE);
                llI.setVisibility(View.GONE);
                llII.setVisibility(View.GONE);
                break;
            case 1:
                llJr.setVisibility(View.GONE);
                llBysy.setVisibility(View.VISIBLE);

                tvBysySrKey.setText("本月结算收入");
                tvBysyYgKey.setText("本月收益预估");


                llSelf.setVisibility(View.VISIBLE);
                llI.setVisibility(View.VISIBLE);
                llII.setVisibility(View.VISIBLE);
                break;
            case 2:
                llJr.setVisibility(View.GONE);
                llBysy.setVisibility(View.VISIBLE);

                tvBysySrKey.setText("上月结算收入");
                tvBysyYgKey.setText("上月收益预估");

                llSelf.setVisibility(View.VISIBLE);
                llI.setVisibility(View.VISIBLE);
                llII.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startAnim(int currCheckId, int newPos) {
        // The first selection has no previous position to slide from, so the indicator is not
        // moved.
        if (currCheckId == -1) return;
        int width = ivScrollbar.getWidth();
        // The indicator moves one indicator width per tab index; with a width of 120, going from
        // tab 0 to tab 2 animates translationX from 0 to 240.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                ivScrollbar, "translationX", width * currCheckId, width * newPos
        );
        animator.setDuration(200);
        animator.start();
    }

    private void setCheckStyle(int index, boolean isCheck) {
        RadioButton rb = rbs.get(index);
        // The selected tab is drawn at 1.2 times its size in red, and the others at normal size in
        // grey.
        rb.setScaleX(isCheck ? 1.2f : 1);
        rb.setScaleY(isCheck ? 1.2f : 1);
        rb.setTextColor(Color.parseColor(isCheck ? "#FB4061" : "#999999"));
    }

    @Override
    public void updateJr() {
        // Summary totals come from the presenter's sum bean and today's estimate from the SYBean;
        // all amounts are formatted by GoodsUtils.getMoney.
        tvMoney.setText(GoodsUtils.getMoney(mPresenter.getSumBean().getSum_money()));
        tvDaiJs.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSumBean().getWait_money()));
        tvYiJs.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSumBean().getClose_money()));
        tvJrYugu.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSYBean().getTodayMoney()));
        // Levels 0, 1 and 2 fill the self, first and second rows; any other level is ignored, and
        // a level missing from the list leaves that row's old text in place.
        for (IncomeBean incomeBean : mPresenter.getJrBean()) {
            switch (incomeBean.getLevel()) {
                case 0:
                    // Only the expected order count and amount are written for today; the settled
                    // fields keep whatever a month tab last put there.
                    tvSelfOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvSelfMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    break;
                case 1:
                    tvIOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvIMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    break;
                case 2:
                    tvIiOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvIiMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    break;
            }
        }
    }

    @Override
    public void updateBy() {
        // Uses this month's settled and expected totals; updateSy writes the same views with last
        // month's values, so whichever runs last decides what is shown.
        tvBysySrValue.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSYBean().getMonthCloseMoney()));
        tvBysyYgValue.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSYBean().getMonthExpectMoney()));
        // Unlike the today tab, each level here also writes its settled order count and amount.
        for (IncomeBean incomeBean : mPresenter.getByBean()) {
            switch (incomeBean.getLevel()) {
                case 0:
                    tvSelfOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvSelfMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    tvSelfJsOrderNum.setText(GoodsUtils.getMoney(incomeBean.getClose_ordercount()));
                    tvSelfJsMoney.setText(GoodsUtils.getMoney(incomeBean.getClose_ordermoney()));

                    break;
                case 1:
                    tvIOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvIMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    tvIJsOrderNum.setText(GoodsUtils.getMoney(incomeBean.getClose_ordercount()));
                    tvIJsMoney.setText(GoodsUtils.getMoney(incomeBean.getClose_ordermoney()));
                    break;
                case 2:
                    tvIiOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvIiMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    tvIiJsOrderNum.setText(GoodsUtils.getMoney(incomeBean.getClose_ordercount()));
                    tvIiJsMoney.setText(GoodsUtils.getMoney(incomeBean.getClose_ordermoney()));
                    break;
            }
        }
    }

    @Override
    public void updateSy() {
        // Uses last month's settled and expected totals from the SYBean, with rows filled from the
        // presenter's last-month list.
        tvBysySrValue.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSYBean().getLastMonthCloseMoney()));
        tvBysyYgValue.setText("¥ " + GoodsUtils.getMoney(mPresenter.getSYBean().getLastMonthExpectMoney()));
        for (IncomeBean incomeBean : mPresenter.getSyBean()) {
            switch (incomeBean.getLevel()) {
                case 0:
                    tvSelfOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvSelfMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    tvSelfJsOrderNum.setText(GoodsUtils.getMoney(incomeBean.getClose_ordercount()));
                    tvSelfJsMoney.setText(GoodsUtils.getMoney(incomeBean.getClose_ordermoney()));

                    break;
                case 1:
                    tvIOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvIMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    tvIJsOrderNum.setText(GoodsUtils.getMoney(incomeBean.getClose_ordercount()));
                    tvIJsMoney.setText(GoodsUtils.getMoney(incomeBean.getClose_ordermoney()));
                    break;
                case 2:
                    tvIiOrderNum.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordercount()));
                    tvIiMoney.setText(GoodsUtils.getMoney(incomeBean.getExpect_ordermoney()));
                    tvIiJsOrderNum.setText(GoodsUtils.getMoney(incomeBean.getClose_ordercount()));
                    tvIiJsMoney.setText(GoodsUtils.getMoney(incomeBean.getClose_ordermoney()));
                    break;
            }
        }
    }

    /**
     * Distance between the tab strip's top in its parent and its top on screen, measured once
     * after layout in initView.
     */
    int statusHeight;
    FrameLayout.LayoutParams params;
    /**
     * Reused on every scroll so no Rect is created per callback; rect takes the strip's on-screen
     * bounds and rect2 its local visible bounds.
     */
    Rect rect = new Rect();
    Rect rect2 = new Rect();


    @Override
    public void onScrollYChanged(float distance) {
        // Both scroll callbacks ignore their argument and re-measure the tab strip, so either
        // source leads to the same layout update.
        scrollChanged();
    }

    @Override
    public void onYChanged(float y) {
        scrollChanged();

    }

    private void scrollChanged() {
        // Posted so the tab strip is measured after the current scroll has been applied rather
        // than inside the callback.
        elasticSv.post(() -> {
            rgTab.getGlobalVisibleRect(rect);
            rgTab.getLocalVisibleRect(rect2);
            // While the strip is below the top of the screen and its on-screen and local tops
            // differ, ivSv is stretched to rect.top plus statusHeight; for example, a top of 400
            // with statusHeight -60 gives 340. Otherwise it collapses to zero height.
            if (rect.top > 0 && rect.top != rect2.top) {
                params.height = rect.top + statusHeight;
                ivSv.setLayoutParams(params);
            } else {
                params.height = 0;
                ivSv.setLayoutParams(params);
            }

            // Maps a strip top of 100 to 0 and 300 to 1; for example, a top of 150 gives 0.25.
            float a = (rect.top - 100) / 200f;

            // Inside that band the two fade against each other; at a top of 150 the title is at
            // 0.75 alpha and the white back icon at 0.25.
            if (rect.top > 100 && rect.top < 300) {
                rlTitle.setVisibility(View.VISIBLE);
                rlTitle.setAlpha(1 - a);

                ivBackWhite.setVisibility(View.VISIBLE);
                ivBackWhite.setAlpha(a);
            } else if (rect.top > 100 && rect.top != rect2.top) {
                rlTitle.setAlpha(0);
                rlTitle.setVisibility(View.GONE);

                ivBackWhite.setVisibility(View.VISIBLE);
                ivBackWhite.setAlpha(1);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                rlTitle.setAlpha(1);

                ivBackWhite.setVisibility(View.GONE);
                ivBackWhite.setAlpha(0);
            }
        });

    }

    @Override
    public void onRetry() {}
}
