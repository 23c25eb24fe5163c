/*
 * Shows the signed-in user's draw records in a vertical list. initView attaches an empty
 * DrawListAdapter to the RecyclerView and then calls request, which shows a loading dialog and
 * fetches the list from UserModels. The fetch runs on an IO thread and its results come back on
 * the main thread. The dialog is dismissed on an error, on a network timeout or when the data
 * arrives, and the data replaces the adapter's rows. The back icon closes the screen.
 */
package com.ralbeto.tbk.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.UserDrawBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.adapter.DrawListAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DrawDetailActivity extends BaseActivity {
    /**
     * Created with no data in initView; it gets rows only through request's onNext, so it must
     * exist before request is called.
     */
    DrawListAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }
    @Override
    public int getViewId() {
        return R.layout.activity_drawlist_detail;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrawListAdapter(R.layout.item_draw_detail, null);
        rv.setAdapter(adapter);

        // Called after the adapter is attached, because onNext writes straight into adapter.
        request();
    }

    private void request() {
        UserModels instance = UserModels.getInstance();
        Dialog dialog = new LoadingDialog(this);
        dialog.show();
        // Work is subscribed on the IO scheduler but observed on the main thread, so the dialog
        // and the adapter are only touched from the UI thread.
        instance.getUserDrawList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseErrorObserver<List<UserDrawBean>>() {
                            @Override
                            public void error(String msg) {
                                dialog.dismiss();
                                showToast(msg);
                            }

                            @Override
                            public void noNet() {
                                dialog.dismiss();
                                // Shown when the observer reports no network; it covers both
                                // timeouts and missing connectivity with one message.
                                showToast("访问超时，请检查网络!");
                            }

                            @Override
                            public void onNext(List<UserDrawBean> value) {
                                dialog.dismiss();
                                // setNewData swaps in the whole list rather than appending, so
                                // each request result fully replaces what was shown.
                                adapter.setNewData(value);
                            }

                        }
                );
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
