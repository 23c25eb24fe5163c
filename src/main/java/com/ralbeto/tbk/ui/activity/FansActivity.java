/*
 * Shows the signed-in user's fans in a list. initView sets up the list and title, then request
 * fetches the fans from UserModels on an IO thread and hands the result back on the main thread. A
 * loading dialog covers the request and is dismissed in each of the four observer callbacks, so a
 * failed, offline, empty or filled response all clear it. The title holds the fan count and reads
 * zero until data arrives.
 */
package com.ralbeto.tbk.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.FansBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.adapter.FansAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.StringConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The user's team: every fan from /getMyFans, with its invite count and inviter. The title shows
 * the team size.
 */
public class FansActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in initView with no data; the list is filled only when a successful response reaches
     * setNewData.
     */
    FansAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView() {
        // Shows a count of 0 until the response replaces it, so the title is never blank while
        // loading.
        tvTitle.setText(String.format(StringConstant.FORMAT_FANS, 0));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(R.layout.item_fans, null);
        adapter.setShow(FansAdapter.TYPE_SHOW_ALL);
        rv.setAdapter(adapter);
        request();
    }

    private void request() {
        // Local and never reassigned, so the anonymous observer below can capture it and dismiss
        // it from whichever callback fires.
        Dialog dialog = new LoadingDialog(this);
        dialog.show();
        // The network call runs on an IO thread, and observeOn moves the callbacks to the main
        // thread, where the views and adapter may be touched.
        UserModels.getInstance().getFans().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ArrayList<FansBean>>() {
                    @Override
                    public void error(String msg) {
                        dialog.dismiss();
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        showToast("访问超时，请检查网络!");
                    }

                    @Override
                    public void onNext() {
                        // An empty team may come back as null datas.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(ArrayList<FansBean> value) {
                        dialog.dismiss();
                        // For example, five fans give FORMAT_FANS filled with 5 in the title and
                        // five rows in the list.
                        tvTitle.setText(String.format(StringConstant.FORMAT_FANS, value.size()));
                        adapter.setNewData(value);
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
