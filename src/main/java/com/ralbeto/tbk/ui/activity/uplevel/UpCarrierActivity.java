/*
 * Shows a recruit carousel that advances on its own every 3 seconds, with the centred entry's
 * picture, money, name and comment shown below it. A page listener fills those views whenever a
 * page is selected. start creates a Timer that moves the gallery one page forward on the UI
 * thread; onStop cancels it and onRestart starts a new one. For level-2 users the tab is hidden
 * and the title and image change; otherwise tapping the tab opens SelectLevelGoodsNewActivity.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.simulate.RecruitBean;
import com.ralbeto.tbk.net.simulate.RecruitModels;
import com.ralbeto.tbk.ui.weights.GalleryView;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpCarrierActivity extends BaseActivity {

    @BindView(R.id.gv)
    GalleryView gv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll)
    LinearLayout ll_tab;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    List<RecruitBean> list;

    @Override
    public int getViewId() {
        return R.layout.activity_carrier;
    }

    @Override
    protected void initView() {
        // The list is extended with the entries of a second getRecruitList call.
        list = RecruitModels.getRecruitList();
        list.addAll(RecruitModels.getRecruitList());

        // Touches anywhere on the root are forwarded to the gallery, so swipes outside it still
        // move pages.
        findViewById(R.id.root).setOnTouchListener((v, event) -> {
            return gv.onTouchEvent(event);
        });


        // Half the size minus 2, capped at 5: 12 entries give 4, and 20 give 8, which is capped to
        // 5.
        int amount = list.size() / 2 - 2;
        gv.setOffscreenPageLimit(amount > 5 ? 5 : amount);
        // Each page image is loaded with a circular crop.
        gv.setListener((view, index) -> Glide.with(getContext()).load(index)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view));

        gv.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The page index is very large, so the modulo wraps it onto the list, e.g.
                    // position 1073741823 with 12 entries gives index 3.
                    Glide.with(getContext()).load(list.get(position % list.size()).getUrl())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);

                    iv.setBackgroundResource(R.drawable.sp_round_white_bg);
                    iv.setPadding(2, 2, 2, 2);

                    tvMoney.setText(list.get(position % list.size()).getMoney() + "");
                    tvName.setText(list.get(position % list.size()).getName());
                    tvComment.setText(list.get(position % list.size()).getComment());
                } catch (Exception e) {
                    Loge.log("Activity销毁");
                    if (timer!=null) {
                        timer.cancel();
                        timer=null;
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 means the pager is idle: the picture reappears and fades in from half
                // alpha over 200ms, and it stays hidden while the pager moves.
                if (i == 0) {
                    iv.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(iv, "alpha", 0.5f, 1f).setDuration(200).start();
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        });
        gv.setList(list);
        // Starting near the middle of the int range leaves room to scroll a long way in either
        // direction.
        gv.setCurrentItem(Integer.MAX_VALUE / 2);
        start();

        if (MyApp.getInstance().getUserBean().getLevel()==2) {
            ll_tab.setVisibility(View.GONE);
            tvTitle.setText("运营商权益");
            iv1.setImageResource(R.mipmap.up_yunyingshang);
        }
    }


    /**
     * Created by start and cancelled in onStop; onRestart replaces it with a new one.
     */
    Timer timer;

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps the carousel from advancing while the screen is not visible.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        start();
    }

    public void start() {

        timer = new Timer();
        // The first tick comes after 3000ms and then every 3000ms; the tick runs on the Timer's
        // thread, so the page change is posted to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    gv.setCurrentItem(gv.getCurrentItem() + 1);
                });
            }
        }, 3000, 3000);
    }

    @OnClick({R.id.iv_back, R.id.ll_tab})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_tab:

                startActivity(new Intent(getContext(), SelectLevelGoodsNewActivity.class));

                break;
        }
    }

}
