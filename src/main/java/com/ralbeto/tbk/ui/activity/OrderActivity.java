/*
 * OrderActivity is the view side of OrderContract: the presenter pushes pages through setData,
 * which replaces the list, and addData, which appends. hideLoading ends the dialog and whichever
 * refresh or load-more gesture is running. preInit starts the first request under the loading
 * dialog, and retries go through reFrishRequest again.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.OrderGoodsBean;
import com.ralbeto.tbk.ui.activity.contract.OrderContract;
import com.ralbeto.tbk.ui.activity.presenter.OrderPresenter;
import com.ralbeto.tbk.ui.adapter.OrderAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;

import java.util.List;

/**
 * The user's promoted orders, paged by OrderPresenter: pull to refresh reloads page 1, pulling up
 * appends the next page.
 */
public class OrderActivity extends BaseMVPActivity<OrderContract.Presenter> implements OrderContract.View {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    OrderAdapter adapter;
    LoadingDialog dialog;

    @Override
    public int getViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setData fills it with the first page.
        adapter = new OrderAdapter(R.layout.item_order, null);
        rv.setAdapter(adapter);
        // Clearing the no-more-data state before reloading lets load-more work again after an
        // earlier end of list.
        srl.setOnRefreshListener(refreshLayout -> {
            srl.resetNoMoreData();
            mPresenter.reFrishRequest();
        });
        srl.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMore());
    }

    @Override
    protected OrderContract.Presenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void preInit() {
        // The presenter's page is 0 until reFrishRequest, so the first load goes through it.
        showLoading();
        mPresenter.reFrishRequest();
    }

    @Override
    public void setData(List<OrderGoodsBean> beans) {
        adapter.setNewData(beans);
    }

    @Override
    public void addData(List<OrderGoodsBean> beans) {
        // A null or empty page marks the end of the list: the footer switches to no-more-data and
        // further pull-ups stop until the next refresh resets it.
        if (beans == null || beans.isEmpty()) {
            srl.finishLoadMoreWithNoMoreData();
            return;
        }
        // Appends straight to the adapter's list and redraws all rows, keeping earlier pages in
        // place.
        adapter.getData().addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both gestures are finished because the view does not track which one started the
        // request.
        srl.finishRefresh();
        srl.finishLoadMore();
    }

    @Override
    public void showFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onRetry() {
        mPresenter.reFrishRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving the activity window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
