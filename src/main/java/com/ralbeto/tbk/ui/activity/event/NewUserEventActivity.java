/*
 * Shows an event page for the signed-in user: it loads PaiMing data, fills in the user's own entry
 * and the list, then fetches the server time to decide whether to switch to a countdown to the
 * event's end. initView sends users with no stored account to login; otherwise queryPaiMing feeds
 * setupUi, which chains into querySystemTime, which may start a 10 ms ticker whose Disposable is
 * released in onDestroy. onYChanged fades the title bar in as the page scrolls.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;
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

public class NewUserEventActivity extends BaseActivity implements StretchScrollView.OnScrollYChangedListener {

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
    @BindView(R.id.sv)
    StretchScrollView sv;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_child_count)
    TextView tvChildCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sen)
    TextView tvSen;
    @BindView(R.id.tv_min_sen)
    TextView tvMinSen;
    /**
     * Ticker started by startTime; null until then, and disposed in onDestroy so the 10 ms updates
     * stop with the screen.
     */
    Disposable disposable;

    @Override
    protected void initView() {
        // With no stored user the page has nothing to load, so it opens LoginHomeActivity with a
        // tab extra of 1000 and closes itself.
        if (MyApp.getInstance().getUserBean()==null){
            startActivity(new Intent(getContext(), LoginHomeActivity.class).putExtra("tab",1000));
            finish();
        }else{
            queryPaiMing();
            sv.setOnScrollYChangedListener(this);
        }
    }

    private void queryPaiMing() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        // The dialog is dismissed on both paths; on failure the whole screen finishes rather than
        // showing an empty page.
        PaiMingModels.getInstance().getOrderPaiMing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    loadingDialog.dismiss();
                    finish();
                })
                .doOnNext(paiMingBean -> {
                    setupUi(paiMingBean);
                    loadingDialog.dismiss();
                })
                .subscribe();
    }

    private void setupUi(PaiMingBean paiMingBean) {
        if (paiMingBean != null) {
            PaiMingBean.SelfListBean selfList = paiMingBean.getSelf_list();
            if (selfList != null) {
                tvName.setText(selfList.getName());
                tvMoney.setText(selfList.getMoney() + "元");
                // An index of zero or below shows a text label instead of a rank number.
                if (selfList.getIndex() <= 0) {
                    tvNum.setText("未上榜");
                } else {
                    tvNum.setText(String.valueOf(selfList.getIndex()));
                }

                UserUtils.setUserDefault(this, selfList.getHeadpic(), ivImg);

                tvChildCount.setText(String.format("邀请%d个好友", selfList.getChild_count()));

                // Both dates go through getTimeFormat, so a yyyy-MM-dd value appears as month and
                // day only.
                tvTime.setText(String.format("活动时间：%s-%s", getTimeFormat(paiMingBean.getStart_time()), getTimeFormat(paiMingBean.getEnd_time())));
            }
        }
        // The list is only set up when non-empty; otherwise the RecyclerView keeps no adapter.
        if (paiMingBean != null && paiMingBean.getPaimingList() != null && paiMingBean.getPaimingList().size() > 0) {
            // A one-column grid with vertical scrolling disabled lets the enclosing
            // StretchScrollView scroll the whole page while the list lays out every row.
            rv.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            PaiMingAdapter adapter = new PaiMingAdapter(paiMingBean.getPaimingList(), true);
            rv.setAdapter(adapter);

        }

        querySystemTime(paiMingBean);
    }

    private void querySystemTime(PaiMingBean paiMingBean) {
        PaiMingModels.getInstance().getSystemTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Long>() {
                    @Override
                    public void error(String errorInfo) {
                        Loge.log("获取时间失败");

                    }

                    @Override
                    public void onNext() {
                        Loge.log("没有数据");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // end_time is parsed to midnight of that date and cut to seconds, so aLong
                        // is treated as epoch seconds and cha is the seconds left.
                        long endTime = getLongTime(paiMingBean.getEnd_time()) / 1000;
                        long cha = endTime - aLong;
                        // Within 30 days (2,592,000 s) of the end, the static banner and date line
                        // are swapped for the countdown layout; further out nothing changes.
                        if (cha < (long) 30 * 24 * 60 * 60) {
                            ivBg.setVisibility(View.GONE);
                            tvTime.setVisibility(View.GONE);
                            ivBg2.setVisibility(View.VISIBLE);
                            llTime.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.VISIBLE);

                            // A negative difference means the end has passed, so the title says so
                            // and no ticker starts; otherwise the seconds go to startTime as
                            // milliseconds.
                            if (cha < 0) {
                                tvTitle.setText("活动已结束");
                            } else {
                                startTime(cha * 1000);
                            }
                        }

                    }

                    @Override
                    public void noNet() {
                    }
                });
    }

    private void startTime(long cha) {
        // Ticks every 10 ms from the start; tick n shows cha minus n*10 ms, so the display follows
        // the tick count, not the wall clock. Example: cha = 90,061,230 at tick 3 shows
        // 90,061,200.
        disposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    long a = cha - aLong * 10;
                    setTime(a);
                })
                .subscribe();
    }

    /**
     * Splits milliseconds into day, hour, minute, second and hundredths. Example: 90,061,230 ms is
     * 90,061 s, giving 01 day, 01 hour, 01 min, 01 s and 23 hundredths.
     */
    private void setTime(long l) {
        tvDay.setText(two(getDay(l / 1000)));
        tvHour.setText(two(getHour(l / 1000)));
        tvMin.setText(two(getMin(l / 1000)));
        tvSen.setText(two(getSen(l / 1000)));
        tvMinSen.setText(two(getMinSen(l)));
    }

    /**
     * Takes milliseconds, not seconds: dividing by 10 gives hundredths and the modulo keeps the
     * last two digits.
     */
    private int getMinSen(long l) {
        long l1 = (l / 10) % (100);
        return (int) l1;
    }

    private int getSen(long l) {
        long l1 = l % (60);
        return (int) l1;
    }

    private int getMin(long l) {
        long l1 = (l / 60) % 60;
        return (int) l1;
    }

    /**
     * Hours wrap at 24 because whole days are shown separately by getDay.
     */
    private int getHour(long i) {
        long l = (i / 60 / 60) % 24;
        return (int) l;
    }

    /**
     * Days are not wrapped, so a large count can show more than two digits.
     */
    private int getDay(long i) {
        long l = i / 60 / 60 / 24;
        return (int) l;
    }

    /**
     * Pads a single digit with a leading zero, e.g. 7 becomes "07"; 10 and above are returned as
     * they are.
     */
    public final static String two(int s) {
        if (s < 10) {
            return "0" + s;
        }
        return "" + s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Turns a yyyy-MM-dd date into month and day; any exception falls back to the raw string.
     */
    private String getTimeFormat(String t) {
        SimpleDateFormat format = new SimpleDateFormat("M月d日");
        try {
            return format.format(getLongTime(t));
        } catch (Exception e) {
            return t;
        }
    }

    /**
     * Parses to midnight in the default time zone; a string that does not parse yields 0.
     */
    private Long getLongTime(String t) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format2.parse(t).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    @OnClick({R.id.tv_btn, R.id.iv_back, R.id.iv_back_white})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtils.clickValid is false, so a rejected click opens
        // nothing.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_btn:
                startActivity(new Intent(getContext(), YaoQingActivity.class));
                break;
            // Both back icons share one branch and close the screen.
            case R.id.iv_back:
            case R.id.iv_back_white:
                finish();
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_event_new;
    }

    @Override
    public void onYChanged(float y) {
        // Opacity is 0 up to a scroll of 500, ramps linearly across the next 300 and is 1 past
        // 800; e.g. y = 650 gives (650 − 500) / 300 = 0.5.
        float a = 0;
        if (y > 500 && y < 800) {
            float cha = y - 500;
            a = 1 - (300 - cha) / 300;
        } else if (y > 800) {
            a = 1;
        }
        setAlpha(a);
    }

    private void setAlpha(float a) {
        rl_title.setAlpha(a);
    }
}
