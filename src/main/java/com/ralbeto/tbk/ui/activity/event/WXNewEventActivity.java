/*
 * Shows the friends the user has invited, their count and the summed reward, with buttons for the
 * rules page and for sharing. initView sends a user who is not logged in to the login screen.
 * Otherwise it sets up an empty list and starts two independent requests: queryShouyi fills the
 * list and totals, while queryTime only stores the event window for the rules page. startTime and
 * endTime are shared between queryTime and the rules click, and stay null until that response
 * arrives.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.bean.WXNewBean;
import com.ralbeto.tbk.bean.WXShareBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.PaiMingModels;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.adapter.WXNewAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ShowShareDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.GoodsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat invitation event: the friends the user has invited, each with the reward it brought, and
 * their total. The button shares the invite link card and the rules open WXNewEventGuiZeActivity.
 */
public class WXNewEventActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private WXNewAdapter adapter;
    /**
     * Set only by queryTime's response. Before that response, or after it fails, the rules page
     * gets null extras.
     */
    private String startTime, endTime;

    @Override
    public int getViewId() {
        return R.layout.activity_wxnew_event;
    }

    @Override
    protected void initView() {
        // The invited users belong to the user, so without one the login screen opens instead.
        if (MyApp.getInstance().getUserBean() == null) {
            startActivity(new Intent(getContext(), LoginHomeActivity.class).putExtra("tab", 1000));
            finish();
            // Returning stops initView from building the list and sending requests when there is
            // no user.
            return;
        }
        // The adapter starts with an empty list, and setupUi swaps in the real one.
        adapter = new WXNewAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        queryShouyi();
        queryTime();
    }

    /**
     * The event window shown on the rules page, taken from the event ranking.
     */
    private void queryTime() {
        PaiMingModels.getInstance().getOrderPaiMing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PaiMingBean>() {
                    @Override
                    public void onNext(PaiMingBean bean) {
                        startTime = bean.getStart_time();
                        endTime = bean.getEnd_time();
                    }

                    // Failures are ignored here; the event window just stays unset.
                    @Override
                    public void error(String message) {
                    }

                    @Override
                    public void noNet() {
                    }
                });
    }

    private void queryShouyi() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        PaiMingModels.getInstance().getMyShouyi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<WXNewBean>() {
                    @Override
                    public void onNext(WXNewBean bean) {
                        loadingDialog.dismiss();
                        // A null user list is treated as empty, so the screen shows zero invited
                        // and a zero total.
                        setupUi(bean.getUserList() == null ? new ArrayList<>() : bean.getUserList());
                    }

                    @Override
                    public void onNext() {
                        loadingDialog.dismiss();
                        // The no-argument onNext gets the same empty state as a null list.
                        setupUi(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        loadingDialog.dismiss();
                        // On failure the dialog closes, but the list and totals keep what they
                        // had, which is empty on the first load.
                        showToast(message);
                    }

                    @Override
                    public void noNet() {
                        loadingDialog.dismiss();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }

    private void setupUi(List<WXNewBean.UserListBean> list) {
        double sum = 0;
        for (WXNewBean.UserListBean bean : list) {
            // Scores are added as doubles; for example, 1.5 and 2.0 give 3.5, which
            // GoodsUtils.getMoney turns into the text shown.
            sum += bean.getScore();
        }
        // The count is the list size, so each row counts as one invited user.
        tvNum.setText(String.format("已邀请%d人", list.size()));
        tvMoney.setText(GoodsUtils.getMoney(sum));
        adapter.setNewData(list);
    }

    @OnClick({R.id.iv_back, R.id.tv_guize, R.id.tv_btn})
    public void onViewClicked(View view) {
        // Taps are dropped when ClickUtils.clickValid reports false.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guize:
                startActivity(new Intent(getContext(), WXNewEventGuiZeActivity.class)
                        .putExtra("startTime", startTime).putExtra("endTime", endTime));
                break;
            case R.id.tv_btn:
                // Each tap fetches the share settings again.
                share();
                break;
        }
    }

    /**
     * The invite link card from the share settings goes to WeChat or Moments.
     */
    private void share() {
        // Errors only show a toast. On success, a new ShowShareDialog is built each time from the
        // title, url, content and image.
        PaiMingModels.getInstance().getShareSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<WXShareBean>() {
                    @Override
                    public void error(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                    }

                    @Override
                    public void onNext(WXShareBean bean) {
                        new ShowShareDialog(getContext(), bean.getTitle(), bean.getUrl(), bean.getContent(), bean.getImage()).show();
                    }
                });
    }
}
