/*
 * Shows invite posters in a paged carousel for the signed-in user, and lets them copy an invite
 * text or share the poster on the current page. When no user is logged in, the screen opens login
 * and closes. Otherwise it asks for external-storage write permission and, once that is granted,
 * sets up the pager and loads data. Poster beans come from the app cache under "back_friend" or
 * from the network. Next the download link is made available under the "version" cache key, then
 * each bean becomes a bitmap and the bitmaps fill the pager. One loading dialog created in request
 * travels down this chain and is dismissed at its end or on a failure.
 */
package com.ralbeto.tbk.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.core.storage.aes.MD5;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.FriendBannerBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.FriendModels;
import com.ralbeto.tbk.net.models.VersionModel;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.adapter.ImageViewPagerAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ShareMeterialDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.ui.weights.CustPagerTransformer;
import com.ralbeto.tbk.utils.BitmapDrawUtils;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YaoQingActivity extends BaseActivity {


    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Bitmaps currently shown in the pager; setViewPager replaces the whole list.
     */
    private List<Bitmap> bitmaps;
    /**
     * Poster beans from the cache or the network. getFile indexes into this list by pager
     * position, so it must be filled before share runs.
     */
    ArrayList<FriendBannerBean> friendBannerBeans;

    @Override
    protected void initView() {
        // The invite code used in file names and in the copied text comes from the user bean, so
        // without a user the screen cannot work and finishes after opening login.
        if (MyApp.getInstance().getUserBean() == null) {
            showToast("请先登录");
            startActivity(new Intent(getContext(), LoginHomeActivity.class));
            this.finish();
        } else {
            // requestEach emits one result per requested permission. Only one is requested here,
            // so exactly one branch runs.
            new RxPermissions(this)
                    .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                    .doOnNext(permission -> {
                        if (permission.granted) {
                            YaoQingActivity.this.initViewPager();
                            YaoQingActivity.this.request();
                        } else {
                            ToastDialog toastDialog = new ToastDialog(YaoQingActivity.this, "权限被禁止，无法正常分享！");
                            // Denial leaves a dialog whose OK button closes the activity, because
                            // poster files could not be written.
                            toastDialog.setOnOkListener(() -> YaoQingActivity.this.finish());
                            toastDialog.show();
                        }
                    }).subscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPaste();
    }

    private void initViewPager() {
        // Keeps three pages on each side alive so the transformer can render neighbouring pages,
        // with a 30 px gap between pages.
        vp.setOffscreenPageLimit(3);
        vp.setPageTransformer(false, new CustPagerTransformer(this));
        vp.setPageMargin(30);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void request() {
        // This dialog stays up until setViewPager, an error callback or a failed link request
        // dismisses it.
        Dialog dialog = new LoadingDialog(this);
        dialog.show();
        // A cached list skips the network; doRequest fills this cache entry on success.
        if (MyApp.getInstance().getCache("back_friend") != null) {
            friendBannerBeans = (ArrayList<FriendBannerBean>) MyApp.getInstance().getCache("back_friend");
            Loge.log("有数据");
            parseData(friendBannerBeans, dialog);
        } else {
            doRequest(dialog);
        }
    }

    private void doRequest(Dialog dialog) {
        // Fetches on the io scheduler and delivers on the main thread, so parseData and the toasts
        // run on the UI thread.
        FriendModels.getInstance()
                .getPosterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<ArrayList<FriendBannerBean>>() {
                    @Override
                    public void error(String message) {
                        Loge.log(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(ArrayList<FriendBannerBean> bean) {
                        // The list is cached before parsing, so later visits reuse it even if
                        // image creation fails.
                        MyApp.getInstance().setCache("back_friend", bean);
                        friendBannerBeans = bean;
                        parseData(bean, dialog);
                    }
                });
    }

    private void parseData(ArrayList<FriendBannerBean> bannerBeans, Dialog dialog) {
        // The "version" entry holds only the download URL string, which copy later reads back with
        // toString.
        if (MyApp.getInstance().getCache("version") != null) {
            createImage(bannerBeans, dialog);
        } else {
            // On success the URL is cached and image building continues. On error the loading
            // dialog is closed and no images are built.
            VersionModel.getInstance()
                    .getVersionInfo()
                    .doOnNext(bean -> {
                        MyApp.getInstance().setCache("version", bean.getDown_url());
                        createImage(bannerBeans, dialog);
                    })
                    .doOnError(e -> {
                        showToast("下载链接请求失败");
                        dialog.dismiss();
                    }).subscribe();
        }

    }

    private void createImage(ArrayList<FriendBannerBean> bannerBeans, Dialog dialog) {
        // Each bean maps to one bitmap in order, so bitmap index i matches bean i in
        // friendBannerBeans, the same order getFile relies on.
        Observable.fromIterable(bannerBeans)
                .map(bean -> {
                    File file = new File(Constant.IMAGE_PATH);
                    // The file name is the MD5 of the poster URL followed by the invite code and
                    // ".jpg"; getFile builds the identical name for sharing.
                    File image = new File(file, MD5.getMD5(bean.getUrl()) + MyApp.getInstance().getUserBean().getInvitecode() + ".jpg");
                    if (image.exists()) {
                        Bitmap cached = BitmapFactory.decodeFile(image.getAbsolutePath());
                        // decodeFile yields null for an unreadable file, in which case the poster
                        // is drawn again instead.
                        if (cached != null) {
                            return cached;
                        }
                    }
                    return BitmapDrawUtils.drawYaoQingImage(bean, getContext());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .doOnSuccess(list -> setViewPager(list, dialog))
                .doOnError(e -> Loge.log("图片失败"))
                .subscribe();
    }

    private void setViewPager(List<Bitmap> bitmaps, Dialog dialog) {
        this.bitmaps = bitmaps;
        // The page count passed in equals the number of bitmaps.
        ImageViewPagerAdapter imageViewPagerAdapter = new ImageViewPagerAdapter(getContext(), bitmaps, bitmaps.size());
        vp.setAdapter(imageViewPagerAdapter);
        dialog.dismiss();
    }


    @Override
    public int getViewId() {
        return R.layout.activity_yaoqing;
    }


    @OnClick({R.id.iv_back, R.id.ll_copy, R.id.ll_share})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_copy:
                copy();
                break;
            case R.id.ll_share:
                share();
                break;
        }
    }

    private void copy() {
        // Without a cached link, the link is fetched first under a loading dialog, then cached.
        // The same text as the else branch is then built and copied.
        if (MyApp.getInstance().getCache("version") == null) {
            Dialog dialog = new LoadingDialog(getContext());
            dialog.show();
            VersionModel.getInstance()
                    .getVersionInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> {
                        showToast("获取版本信息失败！");
                        dialog.dismiss();
                    })
                    .doOnNext(bean -> {
                        MyApp.getInstance().setCache("version", bean.getDown_url());
                        dialog.dismiss();
                        // The first %s takes the download URL and the second the user's invite
                        // code.
                        String content = String.format("淘红豆：购物先领券，能省还能赚！作为TaoBao、天猫的战略合作伙伴，这里有海量独家隐藏优惠券哦～下载地址：%s。我的邀请码是：%s，淘红豆，只是想让你省钱！", bean.getDown_url(), MyApp.getInstance().getUserBean().getInvitecode());
                        ShareUtils.copyToClip(content);
                        showToast("下载链接已复制");
                    })
                    .subscribe();
        } else {
            String content = String.format("淘红豆：购物先领券，能省还能赚！作为TaoBao、天猫的战略合作伙伴，这里有海量独家隐藏优惠券哦～下载地址：%s。我的邀请码是：%s，淘红豆，只是想让你省钱！", MyApp.getInstance().getCache("version").toString(), MyApp.getInstance().getUserBean().getInvitecode());
            ShareUtils.copyToClip(content);
            showToast("下载链接已复制");
        }

    }

    private void share() {
        // getFile runs on the io scheduler because it may create the image directory. The
        // resulting path then opens the share dialog on the main thread.
        Observable.create(emitter -> emitter.onNext(getFile()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Loge.log(e.getMessage()))
                .doOnNext(o -> {
                    Loge.log((Object) o);
                    new ShareMeterialDialog(getContext(), "淘红豆", new String[]{o.toString()}).show();
                })
                .subscribe();
    }

    private String getFile() {
        File file = new File(Constant.IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The pager position modulo the list size picks the bean; for example, with 3 beans
        // position 4 gives bean 1. The name matches the one createImage looks up.
        File image = new File(file, MD5.getMD5(friendBannerBeans.get(vp.getCurrentItem() % friendBannerBeans.size()).getUrl()) + MyApp.getInstance().getUserBean().getInvitecode() + ".jpg");
        return image.getAbsolutePath();
    }
}
