/*
 * Drives the membership upgrade screen. It first fetches the user, stores the result in MyApp, and
 * branches on its levelname. Level 0 loads the upgrade option and the user's invite progress.
 * Higher levels show fixed images and text. Tapping ll_tab depends on the level and on the current
 * text of tvText: at level 0 it either calls upgradeVip with the stored vipId or opens the invite
 * screen. The vipId and tvText state set during loading must exist before that tap.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.dialog.LevelupDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    @Override
    protected void initView() {
        // The dialog is closed on error or on completion; an error also closes the screen, since
        // the level decides everything shown.
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        UserModels.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Loge.log(throwable);
                    dialog.dismiss();
                    showToast("用户信息获取失败！");
                    finish();
                })
                .doOnNext(userBean -> {
                    // Stored globally because setupHigh and levelTab read the level back from
                    // MyApp rather than from this bean.
                    MyApp.getInstance().setUserBean(userBean);
                    if (userBean.getLevelname() == 0) {
                        setupBasic();
                    } else {
                        setupHigh();
                    }
                })
                .doOnComplete(() -> dialog.dismiss())
                .subscribe();
    }

    private void setupBasic() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        LevelModels.getInstance().getUpgradeSelectionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<UpLevelBean>>() {
                    @Override
                    public void error(String msg) {
                        showToast(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(List<UpLevelBean> list) {
                        // Only the first option in the list is used for the images' text, the
                        // invite target and vipId.
                        Glide.with(LevelActivity.this).load(R.mipmap.up_vip_02)
                                .into(iv1);
                        Glide.with(LevelActivity.this).load(R.mipmap.up_vip_03)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                        llNum.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).into(iv2);
                        // Example: an invite count of 5 gives "邀请5位好友，升级钻石VIP".
                        tvText.setText(String.format("邀请%s位好友，升级钻石VIP", list.get(0).getInviteCount()));
                        tvTitle.setText("升级钻石VIP");
                        vipId = list.get(0).getId();

                        dialog.dismiss();
                        try {
                            // Passes the required invite count on so the progress request can
                            // compute how many invites remain.
                            isUp(list.get(0).getInviteCount());
                        } catch (Exception e) {
                        }

                    }
                });
    }

    private void isUp(int count) {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        LevelModels.getInstance().getCurrentUserUpgradeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<UpLevelSwitchBean>() {
                    @Override
                    public void error(String msg) {
                        showToast(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(UpLevelSwitchBean bean) {
                        dialog.dismiss();
                        // num is invites made so far. Example: count 5 and num 3 show 3 and 2
                        // remaining. With num 7, remaining is clamped to 0 and the text becomes
                        // "立即升级", which levelTab checks to decide whether to upgrade.
                        int num = bean.getInvited_Count();
                        tvNum1.setText(String.valueOf(num));
                        tvNum2.setText(String.valueOf(Math.max(count - num, 0)));
                        if (count - num <= 0) {
                            tvText.setText("立即升级");
                        }
                    }
                });
    }

    /**
     * Upgrade option id from the first entry in setupBasic. upLevel sends it, and it stays 0 until
     * that response arrives.
     */
    int vipId;

    private void setupHigh() {
        // The invite counters apply only to level 0.
        llNum.setVisibility(View.GONE);
        switch (MyApp.getInstance().getUserBean().getLevelname()) {
            case 1:
                Glide.with(this).load(R.mipmap.up_hehuoren_02).into(iv1);
                Glide.with(this).load(R.mipmap.up_hehuoren_03).into(iv2);
                tvText.setText("立即升级合伙人");
                tvTitle.setText("升级合伙人");
                break;
            case 2:
                tvText.setText("立即升级总裁");
                tvTitle.setText("升级总裁");
                Glide.with(this).load(R.mipmap.up_zongcai_02).into(iv1);
                Glide.with(this).load(R.mipmap.up_zongcai_03).into(iv2);
                break;
            case 3:
                // Level 3 hides the whole ll block and leaves tvText as it was. Levels other than
                // 1 to 3 change nothing beyond llNum.
                tvTitle.setText("一年期总裁身份专享");
                Glide.with(this).load(R.mipmap.up_zongcai_02).into(iv1);
                Glide.with(this).load(R.mipmap.up_zongcai_03).into(iv2);
                ll.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_tab})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.clickValid() is false.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab:
                levelTab();
                break;
        }
    }

    private void levelTab() {
        switch (MyApp.getInstance().getUserBean().getLevelname()) {
            case 0:
                // At level 0 the button text, as set by isUp, chooses between upgrading now and
                // opening the invite screen.
                if (tvText.getText().equals("立即升级")) {
                    upLevel();

                } else {
                    startActivity(new Intent(this, YaoQingActivity.class));
                }
                break;
            case 1:
            case 2:
                startActivity(new Intent(this, UpLevelNewActivity.class));
                break;
            // Level 3 and any other level do nothing on tap.
            default:
                break;
        }
    }

    private void upLevel() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        // Sends the vipId recorded in setupBasic.
        LevelModels.getInstance().upgradeVip(vipId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void error(String msg) {
                        showToast(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(String s) {
                        // Only hands the string to the base observer; the success UI is in the
                        // no-argument onNext below.
                        super.onNext(s);
                    }

                    @Override
                    public void onNext() {
                        super.onNext();
                        dialog.dismiss();
                        // Closing the level-up dialog opens UpLevelNewActivity and ends this
                        // screen.
                        LevelupDialog d = new LevelupDialog(getContext(), "钻石VIP");
                        d.show();
                        d.setOnDismissListener(di -> {
                            startActivity(new Intent(getContext(), UpLevelNewActivity.class));
                            finish();
                        });
                    }
                });
    }

    @Override
    public int getViewId() {
        // Layout resource for this screen, supplied to BaseActivity.
        return R.layout.activity_level;
    }
}
