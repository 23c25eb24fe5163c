/*
 * initView loads the recruit list and sets GalleryView up as a ring: the pager starts near the
 * middle of the int range and each selected position is reduced modulo the list size, so paging
 * runs both ways without reaching an end. onStart and onStop limit the auto-advance timer to the
 * time the page is visible, and the page listener fills the avatar and the three texts for each
 * newly selected entry.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.net.simulate.RecruitBean;
import com.ralbeto.tbk.net.simulate.RecruitModels;
import com.ralbeto.tbk.ui.weights.GalleryView;
import com.ralbeto.tbk.utils.ClickUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Recruiting page: the local recruit list in a looping avatar gallery that advances every 3 s,
 * with the selected entry's name, amount and comment below; the button leads to the invite screen.
 */
public class RecruitActivity extends BaseActivity {

    @BindView(R.id.gv)
    GalleryView gv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv)
    ImageView iv;

    List<RecruitBean> list;
    Timer timer;

    @Override
    public int getViewId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void initView() {
        list = RecruitModels.getRecruitList();
        // The list is fetched twice and joined, so each recruit appears twice around the ring.
        list.addAll(RecruitModels.getRecruitList());

        // Keeps five pages on each side of the current one alive, so the neighbouring avatars stay
        // loaded.
        gv.setOffscreenPageLimit(5);
        gv.setListener((view, index) -> Glide.with(getContext()).load(index)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view));
        gv.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Worked example: with 10 entries, the start position Integer.MAX_VALUE / 2 =
                // 1073741823 gives 1073741823 % 10 = 3, the fourth entry.
                RecruitBean bean = list.get(position % list.size());
                Glide.with(getContext()).load(bean.getUrl())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
                tvMoney.setText(String.valueOf(bean.getMoney()));
                tvName.setText(bean.getName());
                tvComment.setText(bean.getComment());
            }
        });
        gv.setList(list);
        gv.setCurrentItem(Integer.MAX_VALUE / 2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A cancelled Timer cannot be reused, so each start makes a new one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // The timer thread cannot touch views, so it posts to the UI thread; gv is
                    // checked because the binding's unbind sets it to null.
                    if (gv != null) gv.setCurrentItem(gv.getCurrentItem() + 1);
                });
            }
        }, 3000, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling in onStop stops the ticks while the page is hidden; onStart schedules a fresh
        // timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn:
                jumpActivity(YaoQingActivity.class);
                break;
        }
    }
}
