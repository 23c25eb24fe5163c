package com.ralbeto.tbk.ui.activity.uplevel;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.ui.activity.UpLevelNewActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.dialog.LevelupDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.StringConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Upgrade from level 0 to 钻石VIP by inviting friends. Once enough friends are invited the button
 * upgrades; until then it opens the invite screen.
 */
public class UpVipActivity extends BaseActivity {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private int vipId;
    private boolean canUp;

    @Override
    public int getViewId() {
        return R.layout.activity_up_vip;
    }

    @Override
    protected void initView() {
        setupBasic();
    }

    private void setupBasic() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        LevelModels.getInstance().getUpgradeVipInfo()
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
                    public void onNext() {
                        dialog.dismiss();
                        showToast("暂时无法升级");
                        finish();
                    }

                    @Override
                    public void onNext(List<UpLevelBean> list) {
                        dialog.dismiss();
                        if (list.size() == 0) {
                            onNext();
                            return;
                        }
                        // Only the first offer is used; its id is what upgradeVip takes.
                        tvText.setText(String.format(StringConstant.FORMAT_YQ_VIP, list.get(0).getInviteCount()));
                        vipId = list.get(0).getId();
                        isUp(list.get(0).getInviteCount());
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
                        int num = bean.getInvited_Count();
                        tvNum.setText(String.format("已邀请%d位好友，还需邀请%d位", num, Math.max(count - num, 0)));
                        if (count - num <= 0) {
                            canUp = true;
                            tvText.setText("立即升级");
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.ll_tab})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab:
                if (canUp) {
                    upLevel();
                } else {
                    startActivity(new Intent(this, YaoQingActivity.class));
                }
                break;
        }
    }

    private void upLevel() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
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
                        onNext();
                    }

                    @Override
                    public void onNext() {
                        dialog.dismiss();
                        LevelupDialog d = new LevelupDialog(getContext(), "钻石VIP");
                        d.show();
                        // After the success dialog closes, the user moves to the next upgrade page
                        // and this screen finishes.
                        d.setOnDismissListener(di -> {
                            startActivity(new Intent(getContext(), UpLevelNewActivity.class));
                            finish();
                        });
                    }
                });
    }
}
