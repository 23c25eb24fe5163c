/*
 * Shows the signed-in user's settings and routes each row tap to an action. onResume calls
 * setupUI, which reads the UserBean held by MyApp and fills the avatar, name, invite code, phone
 * and the bound or authorized labels. The unbind in unBindWX and the server call in bindQuest
 * change and save that bean, then call setupUI again. WeChat binding runs in two stages, ShareSDK
 * authorization in bindWX and then the server request in bindQuest, which share the loading dialog
 * and the logining flag. Taobao authorization logs in through AlibcLogin when needed, opens
 * AuthActivity and reports the result in onActivityResult, while cache clearing does its database
 * and Glide work on an IO thread.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.DaoSession;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.AuthActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SettingPhoneActivity;
import com.ralbeto.tbk.ui.activity.WithdrawActivity;
import com.ralbeto.tbk.ui.dialog.DeleteDialog;
import com.ralbeto.tbk.ui.dialog.GetPictureFragment;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.MessageDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.ShareUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SettingFragment extends BaseTitleFragment {

    /**
     * Assigned by SettingFragment_ViewBinding from the fragment's view, and set back to null by
     * its unbind().
     */
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_jhm)
    TextView tvJhm;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.tv_taobao)
    TextView tvTaobao;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Request code for AuthActivity. bindTaoBao passes the literal 1111, which equals this value,
     * so onActivityResult recognizes the result.
     */
    private static final int REQUEST_AUTH = 1111;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the labels are rebuilt from the current UserBean
        // whenever the user returns from a screen this one opened.
        setupUI();
    }

    private void setupUI() {
        UserBean userBean = MyApp.getInstance().getUserBean();
        // With no signed-in user, every view keeps whatever text it already shows.
        if (userBean == null) return;

        UserUtils.setUserDefault(getContext(), userBean.getUserImg(), ivImg);
        UserUtils.setUserName(userBean.getUsername(), tvName);

        // An empty invite code leaves the earlier text in place rather than clearing it, and that
        // text is what a tap on tv_jhm copies.
        if (!StringUtils.isEmpty(userBean.getInvitecode())) {
            tvJhm.setText(userBean.getInvitecode());
        }

        // A non-empty alipay_account shows as bound; an empty or missing one shows as unbound.
        if (!StringUtils.isEmpty(userBean.getAlipay_account())) {
            tvZhifubao.setText("已绑定");
        } else {
            tvZhifubao.setText("未绑定");
        }

        // A relation id above 0 counts as authorized. Zero, a negative value or any exception
        // while reading it shows as not authorized, and changedTaoBao uses the same test.
        try {
            if (MyApp.getInstance().getUserBean().getLongRelationId() > 0) {
                tvTaobao.setText("已授权");
            } else {
                tvTaobao.setText("未授权");
            }
        } catch (Exception e) {
            tvTaobao.setText("未授权");
        }

        if (StringUtils.isEmpty(userBean.getWxopenid())) {
            tvWx.setText("未绑定");
        } else {
            tvWx.setText("已绑定");
        }

        // Without a mobile number the row prompts the user to set one; otherwise the number goes
        // through PhoneUtils.phoneHide before it is shown.
        if (StringUtils.isEmpty(userBean.getMobile())) {
            tvPhone.setText("点击修改手机号");
        } else {
            tvPhone.setText(PhoneUtils.phoneHide(userBean.getMobile()));
        }
    }

    @Override
    public String getTitle() {
        return "设置";
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_setting;
    }

    @OnClick({R.id.rl_nickname, R.id.tv_jhm, R.id.rl_zhifubao, R.id.rl_taobao,R.id.rl_wx, R.id.tv_logout,R.id.rl_tuisong,R.id.rl_clear, R.id.rl_phone})
    public void onViewClicked(View view) {
        // Returns before any branch runs when ClickUtils.clickValid() rejects the tap.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.rl_clear:
                clear();
                break;
            case R.id.rl_phone:
                jumpActivity(SettingPhoneActivity.class);
                break;
            case R.id.rl_nickname:
                changedNickname();
                break;
            case R.id.tv_jhm:
                ShareUtils.copyToClip(tvJhm.getText().toString());
                showToast("邀请码已复制");
                break;
            case R.id.rl_zhifubao:
                bindZFB();
                break;
            case R.id.rl_wx:
                // The same row binds or unbinds. An empty openid starts the WeChat authorization,
                // and a stored one asks for confirmation to unbind.
                if (StringUtils.isEmpty(MyApp.getInstance().getUserBean().getWxopenid())) {
                    bindWX();
                } else {
                    unBindWX();
                }
                break;
            case R.id.rl_taobao:
                changedTaoBao();
                break;
            case R.id.rl_tuisong:
                setPull();
                break;
            case R.id.tv_logout:
                // Confirming removes the stored user, then opens MainActivity with the extra tab
                // set to 0; cancel does nothing.
                MessageDialog dialog = new MessageDialog(getContext(), "确定要退出吗？");
                dialog.show();
                dialog.setOnDialogClickListener(new MessageDialog.OnDialogClickListener() {
                    @Override
                    public void submit() {
                        MyApp.getInstance().removeUser();
                        startActivity(new Intent(getContext(), MainActivity.class).putExtra("tab", 0));
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    private void bindZFB() {
        // Opens WithdrawActivity with data "changed". The Alipay label here changes only when
        // setupUI reads the bean again on resume.
        startActivity(new Intent(getContext(), WithdrawActivity.class).putExtra("data", "changed"));
    }

    /**
     * Loading dialog shared by bindWX and the bindQuest observer. It is created in bindWX, so
     * bindQuest must only run after bindWX has set it.
     */
    LoadingDialog dialog;

    /**
     * True from the start of a WeChat binding until the authorization fails or is cancelled, or
     * until the server call reports back. While it is true, another tap only shows a toast.
     */
    boolean logining;

    private void bindWX() {
        if (logining) {
            showToast("正在登录微信");
            return;
        }

        dialog = new LoadingDialog(getContext());
        dialog.show();

        logining = true;

        // removeAccount(true) clears the platform's cached account, so the user authorizes again
        // and the listener receives fresh user data.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // On success, the openid, avatar and nickname are read from the platform's stored
                // account and sent to the server. logining stays true and the dialog stays open
                // until bindQuest reports back.
                bindQuest(platform.getDb().getUserId(), platform.getDb().getUserIcon(), platform.getDb().getUserName());
                hashMap.clear();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The code i is logged, and the toast asks the user to make sure the WeChat client
                // is installed.
                logining = false;
                Loge.log(i);
                showToast("请确定手机上安装了微信客户端！");
                dialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                logining = false;
                dialog.dismiss();
            }
        });
        // Starts authorization and the user-info request; the outcome arrives in the listener set
        // above.
        platform.showUser(null);
    }

    private void bindQuest(String openid, String pic, String nick) {

        // The request runs on an IO thread and reports on the main thread, so the callbacks below
        // can touch the dialog and views. Each outcome dismisses the dialog and clears logining,
        // which ends the bind that bindWX started.
        UserModels.getInstance().bindWX(openid, pic, nick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void error(String e) {
                        dialog.dismiss();
                        logining = false;
                        showToast(e);
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        logining = false;
                        showToast("网络连接失败！");
                    }

                    @Override
                    public void onNext() {
                        super.onNext();
                        dialog.dismiss();
                        logining = false;
                        showToast("绑定成功");
                        // The bean is updated locally and then saved again (setUserBean would take
                        // the same object as unchanged), so the saved user matches the server
                        // without refetching it. On success the WeChat nickname and avatar also
                        // replace the username and picture.
                        MyApp.getInstance().getUserBean().setWxopenid(openid);
                        MyApp.getInstance().getUserBean().setUsername(nick);
                        MyApp.getInstance().getUserBean().setUserImg(pic);
                        MyApp.getInstance().saveUserBean(MyApp.getInstance().getUserBean());
                        setupUI();
                    }
                });
    }

    private void unBindWX() {
        // Asks for confirmation first; only submit sends the unbind request, and this path uses no
        // loading dialog and no logining guard.
        MessageDialog dialog = new MessageDialog(getContext(), "解除微信登陆授权");
        dialog.setOnDialogClickListener(new MessageDialog.OnDialogClickListener() {
            @Override
            public void submit() {
                UserModels.getInstance().unBindWX()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<String>() {
                            @Override
                            public void error(String e) {
                                showToast(e);
                            }

                            @Override
                            public void noNet() {
                                showToast("网络连接失败！");
                            }

                            @Override
                            public void onNext() {
                                // Setting the openid to an empty string makes the isEmpty checks
                                // in setupUI and in the rl_wx branch treat WeChat as unbound
                                // again.
                                MyApp.getInstance().getUserBean().setWxopenid("");
                                MyApp.getInstance().saveUserBean(MyApp.getInstance().getUserBean());
                                showToast("解绑成功！");
                                setupUI();
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void setPull() {
        jumpFragment(NotificationSettingFragment.class.getName());
    }

    private void changedTaoBao() {
        // Uses the same relation id test as setupUI, so an account that is already authorized only
        // gets a toast.
        if (MyApp.getInstance().getUserBean().getLongRelationId() > 0) {
            showToast("已经授权过了！");
        } else {
            bindTaoBao();
        }
    }

    private void unBindTaoBao() {
        MessageDialog dialog = new MessageDialog(getContext(), "是否退出淘宝登陆");
        dialog.setOnDialogClickListener(new MessageDialog.OnDialogClickListener() {
            @Override
            public void submit() {
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        showToast("解绑成功");
                        setupUI();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        showToast("解绑失败");
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private void bindTaoBao() {
        // When AlibcLogin reports no login, login comes first and AuthActivity opens only if it
        // succeeds; otherwise AuthActivity opens at once. Both paths use request code 1111.
        if (!AlibcLogin.getInstance().isLogin()) {
            final AlibcLogin login = AlibcLogin.getInstance();
            login.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    startActivityForResult(new Intent(getContext(), AuthActivity.class), 1111);
                }

                @Override
                public void onFailure(int i, String s) {
                    showToast("淘宝登录失败");
                }
            });
        } else {
            startActivityForResult(new Intent(getContext(), AuthActivity.class), 1111);
        }
    }

    private void changedNickname() {
        jumpFragment(ChangedNicknameFragment.class.getName());
    }

    private void changedPhone() {
        GetPictureFragment fragment = new GetPictureFragment();
        fragment.setOnGetPictureListener(new GetPictureFragment.OnGetPictureListener() {
            @Override
            public void onComplete(Uri data) {
                MyApp.getInstance().getUserBean().setUserImg(data.getPath());
                setupUI();
            }

            @Override
            public void onCancel() {

            }
        });
        fragment.show(getChildFragmentManager(), "tag");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REQUEST_AUTH shows the success toast. The bean is not touched here,
        // so the Taobao label changes only when setupUI later reads a new relation id.
        if (requestCode == REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            showToast("授权成功!");
        }
        // Every result, whatever its request code, is passed to CallbackContext so the login flow
        // started by AlibcLogin.showLogin receives its activity results.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    private void clear() {
        DeleteDialog dialog = new DeleteDialog(getActivity(), "确定要清除缓存吗？");
        // The cleanup runs only after the dialog's OK is pressed.
        dialog.setOnDialogOkClickListener(() -> {
            // This work runs on an IO thread because Glide's clearDiskCache must not be called on
            // the main thread.
            Observable.create(e -> {
                // Opens "thd.db" through the greenDAO helper and deletes all saved search content.
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getContext(), "thd.db", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DaoMaster daoMaster = new DaoMaster(db);
                DaoSession daoSession = daoMaster.newSession();
                daoSession.getSearchContentDao().deleteAll();

                /**
                 * 清理缓存
                 */
                Glide.get(getActivity()).clearDiskCache();
                Constant.clearCache();
                Constant.clearImg();

                // Emitting one item triggers the doOnNext toast on the main thread; the emitter is
                // never completed.
                e.onNext("");
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(res -> {
                showToast("清理完毕");
            }).subscribe();
        });
        dialog.show();
    }
}
