/*
 * Shows the user's place in the carrier upgrade ranking, the ranking list and a live countdown to
 * the event's end. initView sends a user who is not logged in to the login screen. Otherwise
 * queryPaiMing loads the ranking under a loading dialog and setupUi fills the views. Only then
 * does querySystemTime fetch the server clock and start the countdown, whose subscription is kept
 * so onDestroy can stop it.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.PaiMingModels;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.adapter.PaiMingAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * Ranking of the carrier (运营商) upgrade event: the user's own place, the ranking list and a
 * countdown to the end, measured against the server's time.
 */
public class UpCarrierEventActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_child_count)
    TextView tvChildCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sen)
    TextView tvSen;
    /**
     * Holds the countdown subscription. It stays null when the event has ended or the server time
     * never arrived.
     */
    Disposable disposable;

    @Override
    public int getViewId() {
        return R.layout.activity_event_carrier;
    }

    @Override
    protected void initView() {
        // The ranking belongs to the user, so without one the login screen opens instead.
        if (MyApp.getInstance().getUserBean() == null) {
            startActivity(new Intent(getContext(), LoginHomeActivity.class).putExtra("tab", 1000));
            finish();
            // Returning keeps the rest of initView from running after finish when there is no
            // user.
            return;
        }
        queryPaiMing();
    }

    private void queryPaiMing() {
        // The dialog is a local variable, and each of the four callbacks dismisses it before doing
        // anything else.
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        PaiMingModels.getInstance().getOperatorPaiMing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<PaiMingBean>() {
                    @Override
                    public void onNext(PaiMingBean paiMingBean) {
                        loadingDialog.dismiss();
                        setupUi(paiMingBean);
                    }

                    @Override
                    public void onNext() {
                        loadingDialog.dismiss();
                        showToast("暂无排名数据");
                    }

                    // A failed load closes the screen rather than showing empty views; an empty
                    // result keeps the screen open and shows a toast.
                    @Override
                    public void error(String message) {
                        loadingDialog.dismiss();
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void noNet() {
                        loadingDialog.dismiss();
                        showToast("访问超时，请检查网络!");
                        finish();
                    }
                });
    }

    private void setupUi(PaiMingBean paiMingBean) {
        PaiMingBean.SelfListBean selfList = paiMingBean.getSelf_list();
        // Without the own-place block, only the event time, the list and the countdown are filled.
        if (selfList != null) {
            tvName.setText(selfList.getName());
            tvMoney.setText(selfList.getMoney() + "元");
            // An index of 0 or less means the user is not on the list, shown as text instead of a
            // number; for example, index 7 shows "7".
            tvNum.setText(selfList.getIndex() <= 0 ? "未上榜" : String.valueOf(selfList.getIndex()));
            UserUtils.setUserDefault(this, selfList.getHeadpic(), ivImg);
            tvChildCount.setText(String.format("邀请%d个好友", selfList.getChild_count()));
        }
        tvTime.setText(String.format("活动时间：%s-%s", getTimeFormat(paiMingBean.getStart_time()), getTimeFormat(paiMingBean.getEnd_time())));
        if (paiMingBean.getPaimingList() != null) {
            // The list scrolls with the page around it, not on its own.
            rv.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv.setAdapter(new PaiMingAdapter(paiMingBean.getPaimingList()));
        }
        // The countdown is started only after the ranking arrives, because it needs the end date
        // from it.
        querySystemTime(paiMingBean.getEnd_time());
    }

    private void querySystemTime(String end) {
        PaiMingModels.getInstance().getSystemTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void onNext(Long now) {
                        // The end date counts from local midnight; both sides are in seconds.
                        long cha = getLongTime(end) / 1000 - now;
                        // An end date that fails to parse counts as 0, so cha becomes minus the
                        // server time and the event shows as over.
                        if (cha < 0) {
                            tvTitle.setText("活动已结束");
                        } else {
                            llTime.setVisibility(View.VISIBLE);
                            // llTime is made visible only here, so after a failed time request the
                            // countdown row stays as the layout set it.
                            startTime(cha);
                        }
                    }

                    @Override
                    public void error(String message) {
                        // A failed clock request is only logged: no countdown starts and the title
                        // stays as it was.
                        Loge.log("获取时间失败");
                    }

                    @Override
                    public void noNet() {
                    }
                });
    }

    /**
     * Counts down once a second from cha seconds and stops at zero.
     */
    private void startTime(long cha) {
        // interval emits its first tick at once, then 1, 2 and so on each second. take(cha + 1)
        // stops after the tick where s reaches 0; for example, cha = 3 shows 3, 2, 1, 0.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(cha + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // s is split into days, hours of the day, minutes and seconds; for example, s
                    // = 90061 gives 1 day, 1 hour, 1 minute and 1 second.
                    long s = cha - aLong;
                    tvDay.setText(NewUserEventActivity.two((int) (s / 86400)));
                    tvHour.setText(NewUserEventActivity.two((int) (s / 3600 % 24)));
                    tvMin.setText(NewUserEventActivity.two((int) (s / 60 % 60)));
                    tvSen.setText(NewUserEventActivity.two((int) (s % 60)));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops the ticks that would otherwise keep writing to the views after the
            // activity is gone.
            disposable.dispose();
        }
    }

    /**
     * Shows a yyyy-MM-dd date as month and day; an unreadable date is shown as it came.
     */
    private String getTimeFormat(String t) {
        try {
            // A new formatter is made on each call; any failure, including a null date, falls back
            // to the raw string.
            return new SimpleDateFormat("M月d日").format(new SimpleDateFormat("yyyy-MM-dd").parse(t));
        } catch (Exception e) {
            return t;
        }
    }

    private long getLongTime(String t) {
        try {
            // Gives milliseconds since the epoch for that date; a null or unreadable date gives
            // 0L.
            return new SimpleDateFormat("yyyy-MM-dd").parse(t).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    @OnClick({R.id.tv_btn, R.id.iv_back})
    public void onViewClicked(View view) {
        // Clicks are ignored whenever ClickUtils.clickValid reports false.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn:
                // The button opens YaoQingActivity with no extras.
                startActivity(new Intent(getContext(), YaoQingActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
