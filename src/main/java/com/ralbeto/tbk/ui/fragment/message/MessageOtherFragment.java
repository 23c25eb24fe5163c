/*
 * Shows a paged list of other messages with pull-to-refresh and load-more. The page field holds
 * the current page: refresh resets it to 1, load-more increments it, and quest fetches that page
 * on an IO thread and delivers it on the main thread to one shared observer. setRecycler replaces
 * the rows for page 1 and appends for later pages. Every outcome goes through dismissLoading,
 * which closes the dialog and stops both refresh-layout animations.
 */
package com.ralbeto.tbk.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.MessageSyBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.MessageModel;
import com.ralbeto.tbk.ui.adapter.MessageSyAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageOtherFragment extends BaseTitleFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    MessageSyAdapter adapter;
    LoadingDialog dialog;
    /**
     * 1-based page number sent to getOtherMessageList; the refresh, load-more and noNet paths all
     * change it.
     */
    int page = 1;

    @Override
    protected int getViewId() {
        return R.layout.item_vp_message;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A one-column grid lays the rows out as a single vertical list.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive only through setRecycler.
        adapter = new MessageSyAdapter(null);
        rv.setAdapter(adapter);
        // The dialog is shown only for the first load; later loads rely on the refresh layout's
        // own indicators.
        showLoading();
        quest();
        srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            quest();
        });
        srl.setOnLoadMoreListener(refreshLayout -> {
            // Example: after pages 1 and 2 have loaded, a pull-up asks for page 3; if the network
            // fails, noNet rolls page back to 2 so the next pull asks for page 3 again.
            page += 1;
            quest();
        });
    }

    public void showLoading() {
        // Each call stores a new dialog, so dismissLoading closes only the most recent one.
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both finish calls run whichever gesture started the load, so one method ends either
        // animation.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    /**
     * One observer instance is reused for every request, and its callbacks read page when the
     * result arrives, not when the request was made.
     */
    BaseErrorObserver observer = new BaseErrorObserver<List<MessageSyBean>>() {

        @Override
        public void error(String s) {
            Loge.log(s);
            dismissLoading();
            // An error also marks the list as having no more data, which blocks load-more until a
            // page-1 result resets the flag.
            srl.finishLoadMoreWithNoMoreData();
        }

        @Override
        public void noNet() {
            showToast("访问超时，请检查网络!");
            // Page 1 is never decremented, so page stays at least 1.
            if (page > 1) {
                page -= 1;
            }
            dismissLoading();
        }

        @Override
        public void onNext() {
            dismissLoading();
            srl.finishLoadMoreWithNoMoreData();
        }

        @Override
        public void onNext(List<MessageSyBean> list) {
            super.onNext(list);
            setRecycler(list);
            dismissLoading();
        }
    };

    private void quest() {
        MessageModel.getInstance()
                .getOtherMessageList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    private void setRecycler(List<MessageSyBean> list) {
        // Page 1 clears the no-more-data flag and replaces every row, even with an empty or null
        // list.
        if (page == 1) {
            srl.resetNoMoreData();
            adapter.setNewData(list);
        } else {
            // An empty or null later page marks the end, and page keeps its incremented value.
            if (list == null || list.size() == 0) {
                srl.finishLoadMoreWithNoMoreData();
            } else {
                // Appends to the adapter's own data list, then redraws all rows rather than just
                // the inserted range.
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getTitle() {
        return "其他消息";
    }
}
