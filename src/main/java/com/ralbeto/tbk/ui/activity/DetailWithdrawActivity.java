/*
 * Lists withdrawal records in a RecyclerView with pull-to-refresh, automatic load-more and a
 * back-to-top button. The first load and each refresh call the presenter's reFrishRequest, and
 * load-more calls loadMore. Results come back through setData, which replaces the list, or
 * addData, which appends to it. hideLoading ends whichever gesture is running and dismisses the
 * dialog. A scroll listener sums the vertical offset in totalDay and fades the top button in once
 * that offset passes one screen height.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.ui.activity.contract.DetailWithdrawContract;
import com.ralbeto.tbk.ui.activity.presenter.DetailWithdrawPresenter;
import com.ralbeto.tbk.ui.adapter.WithdrawDetailAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;

import java.util.List;

//提现明细
public class DetailWithdrawActivity extends BaseMVPActivity<DetailWithdrawContract.Presenter> implements DetailWithdrawContract.View, OnLoadMoreListener, OnRefreshListener {
    WithdrawDetailAdapter adapter;
    @BindView(R.id.detail_rv)
    RecyclerView detailRv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    //记录移动Y轴偏移量
    int totalDay = 0;
    /**
     * Screen height in pixels, the scroll distance after which the back-to-top button starts to
     * appear.
     */
    int height;

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    private void setRecyclerView() {
        adapter = new WithdrawDetailAdapter(R.layout.item_withdraw_detial, null);
        detailRv.setLayoutManager(new LinearLayoutManager(getContext()));
        detailRv.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        // The dialog opens before the first request and is closed through hideLoading.
        showLoading();
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
        // With auto load-more, onLoadMore fires when the list reaches its end, without needing a
        // pull gesture.
        srl.setEnableAutoLoadMore(true);
        setRecyclerView();
        setTop();

    }

    private void setTop() {
        height = getResources().getDisplayMetrics().heightPixels;
        // Tapping the button jumps to the first row and resets the offset and alpha, so the fade
        // starts again from zero.
        ivTop.setOnClickListener(view -> {
            detailRv.scrollToPosition(0);
            totalDay = 0;
            ivTop.setAlpha(0);
        });
        detailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling toward later rows gives a positive dy, so totalDay becomes negative;
                // only its absolute value is used below.
                totalDay -= dy;
                // Example with height 1920: an offset of 1000 hides the button, 1970 shows it at
                // alpha (1970 - 1920) / 100 = 0.5, and 2020 or more shows it fully opaque.
                if (Math.abs(totalDay) < height) {
                    ivTop.setVisibility(View.GONE);
                } else if (Math.abs(totalDay) < (height + 100)) {

                    ivTop.setVisibility(View.VISIBLE);
                    ivTop.setAlpha((Math.abs(totalDay) * 1.0f - height) / 100);                } else {
                    ivTop.setVisibility(View.VISIBLE);

                    ivTop.setAlpha(1f);
                }
            }
        });
    }


    @Override
    public void preInit() {
        // Requests the first page when the activity is set up; pull-to-refresh calls the same
        // method.
        mPresenter.reFrishRequest();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected DetailWithdrawPresenter initPresenter() {
        return new DetailWithdrawPresenter();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLoading() {
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Ending both refresh and load-more lets this one method serve either gesture as well as
        // the initial load.
        srl.finishRefresh();
        srl.finishLoadMore();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setData(List<DetailWithdrawBean> datas) {
        // Replaces the whole list, as after a refresh.
        adapter.setNewData(datas);
    }

    @Override
    public void addData(List<DetailWithdrawBean> datas) {
        // Appends to the adapter's own list and redraws every row, so rows already shown stay in
        // place.
        adapter.getData().addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.reFrishRequest();
    }
}
