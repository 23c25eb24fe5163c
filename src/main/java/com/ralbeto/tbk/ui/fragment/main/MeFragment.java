/*
 * Runs the user's "me" page: profile header, earnings figures, a menu grid and two ad banners, as
 * the MVP view that MePresenter fills through the MeContract callbacks. On creation it applies a
 * cached FansAndSYBean if one exists, requests ads, measures the header icons and fetches user
 * info. onResume and a long enough pull-down both call flushMe, which refreshes the user,
 * presenter data and any hidden banners; the isFlush flag blocks overlapping refreshes until
 * hideLoading clears it. Scrolling first fades the profile text over alphaValue pixels, then moves
 * and shrinks the avatar and icons from their large positions toward the small title-bar copies
 * over tranValue pixels.
 */
package com.ralbeto.tbk.ui.fragment.main;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPFragment;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.FansAndSYBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.ApiException;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.BaiChuanCartActivity;
import com.ralbeto.tbk.ui.activity.EarningsActivity;
import com.ralbeto.tbk.ui.activity.FansActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.OrderActivity;
import com.ralbeto.tbk.ui.activity.ServiceActivity;
import com.ralbeto.tbk.ui.activity.SettingActivity;
import com.ralbeto.tbk.ui.activity.TaoBaoOrderActivity;
import com.ralbeto.tbk.ui.activity.WithdrawActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.activity.helper.YongJinHelpActivity;
import com.ralbeto.tbk.ui.adapter.MeTabGridAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.fragment.main.contract.MeContract;
import com.ralbeto.tbk.ui.fragment.main.presenter.MePresenter;
import com.ralbeto.tbk.ui.weights.CurrGridLayout;
import com.ralbeto.tbk.ui.weights.avi.AVLoadingIndicatorView;
import com.ralbeto.tbk.ui.weights.stretch.StretchContainer;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ModuleUtils;
import com.ralbeto.tbk.utils.ShareUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MeFragment extends BaseMVPFragment<MeContract.Presenter> implements MeContract.View {

    /**
     * Request code passed with the SettingActivity launch in onViewClicked.
     */
    public static final int REQUEST_SETTING = 1000;


    @BindView(R.id.iv_userImg_small)
    ImageView ivUserImageSmall;
    @BindView(R.id.iv_setting_small)
    ImageView ivSettingSamll;
    @BindView(R.id.iv_char_small)
    ImageView ivCharSmall;
    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.elastic_sv)
    StretchScrollView elasticScrollView;
    @BindView(R.id.gv)
    CurrGridLayout gv;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.ll_server)
    LinearLayout llService;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_char)
    ImageView ivChar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_taobao)
    RelativeLayout rlTaobao;
    @BindView(R.id.iv_userLv)
    ImageView ivUserLv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_yqm)
    TextView tvYqm;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.sy_by)
    TextView tvSyBy;
    @BindView(R.id.sy_jr)
    TextView tvSyJr;
    @BindView(R.id.sy_yg)
    TextView tvSyYg;
    @BindView(R.id.sy_sy)
    TextView tvSySY;
    @BindView(R.id.cb_center)
    ConvenientBanner cbCenter;
    @BindView(R.id.cb_bottom)
    ConvenientBanner cbBottom;
    @BindView(R.id.sc)
    StretchContainer sc;
    @BindView(R.id.iv_short)
    ImageView ivShort;
    @BindView(R.id.tv_btn_fs)
    TextView tvBtnFs;
    @BindView(R.id.tv_btn_sy)
    TextView tvBtnSy;
    @BindView(R.id.tv_btn_yq)
    TextView tvBtnYq;
    @BindView(R.id.tv_btn_dd)
    TextView tvBtnDd;
    @BindView(R.id.avload)
    AVLoadingIndicatorView avLoad;
    //动画平移起止距离
    int tranValue;

    LoadingDialog dialog;

    private SYBean syBean;
    private ArrayList<AppMenuBean> appMenuBeans;
    /**
     * Global on-screen bounds measured in initSv: each large header icon and its small title-bar
     * copy, used as the start and end points of the scroll animation; they stay empty until the
     * posted measurements run.
     */
    private Rect userRect = new Rect(),
            userSmallRect = new Rect(),
            settingRect = new Rect(),
            settingSmallRect = new Rect(),
            charRect = new Rect(),
            charSmallRect = new Rect();


    @Override
    protected int getViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter initPresenter() {
        return new MePresenter();
    }

    /**
     * Scroll distance in pixels for the fade phase; below it the profile text fades, above it the
     * move and scale phase starts. At exactly this value neither branch in initSv runs.
     */
    int alphaValue = 100;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Converts 70 dp to pixels for the device, e.g. 140 px at a density of 2.
        tranValue = DpUtils.dpToPx(70, getResources());
        initView();
        // Cached data is applied only with a logged-in user, then removed so a later fragment
        // creation does not show it again.
        if(MyApp.getInstance().getUserBean()!=null&&MyApp.getInstance().getCache("fans")!=null){
            FansAndSYBean fansAndSYBean= (FansAndSYBean) MyApp.getInstance().getCache("fans");
            setFansAndSYBeanBean(fansAndSYBean);
            MyApp.getInstance().removeCache("fans");
        }
        mPresenter.questAd();
        initSv();
        setUser();
        updateUser();
    }

    /**
     * Fetches user info on an IO thread and handles the result on the main thread; success stores
     * the user in MyApp and redraws the header.
     */
    private void updateUser() {
        UserModels.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Only the server's refusal logs out; a failed connection keeps the user.
                    if (!(throwable instanceof ApiException))
                        return;
                    // The stored user is dropped and the host MainActivity is switched to fragment
                    // 0; getActivity() can be null once the fragment is detached, hence the check.
                    MyApp.getInstance().removeUser();
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null)
                        activity.showFragment(0);
                })
                .doOnNext(userBean -> {
                    MyApp.getInstance().setUserBean(userBean);
                    setUser();
                }).subscribe();
    }

    /**
     * Bounds are read inside post() so the views are laid out first; reading them earlier would
     * give empty rects and break the animation maths.
     */
    private void initSv() {
        tvPhone.post(() -> {
            ivChar.post(() -> ivChar.getGlobalVisibleRect(charRect));
            ivCharSmall.post(() -> ivCharSmall.getGlobalVisibleRect(charSmallRect));
            ivSetting.post(() -> ivSetting.getGlobalVisibleRect(settingRect));
            ivSettingSamll.post(() ->
                    ivSettingSamll.getGlobalVisibleRect(settingSmallRect)
            );
        });
        ivUserImg.post(() -> {
            ivUserImg.getGlobalVisibleRect(userRect);
        });
        ivUserImageSmall.post(() ->
                ivUserImageSmall.getGlobalVisibleRect(userSmallRect)
        );
        // Pull-down refresh fires once per gesture: isReset becomes false after a trigger and is
        // only set again when the offset returns to 0.
        sc.setOnScrollYChangedListener(dy -> {
            if(dy==0)
                isReset=true;
            if(!isReset)
                return;
            // Triggers when the pull offset drops below -350, e.g. dy = -400 refreshes while dy =
            // -200 does not.
            if(dy < -350){
                isReset=false;
                flushMe();//下拉刷新
            }
        });


        elasticScrollView.setOnScrollYChangedListener(scrollY -> {
            try {
                // When the content is less than 100 dp taller than the viewport, the header
                // animation is skipped and ivShort is shown instead; a failure here, such as a
                // missing child, is handled the same way.
                if ((elasticScrollView.getChildAt(0).getHeight() - elasticScrollView.getHeight() < DpUtils.dpToPx(100, getResources()))) {
                    ivShort.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (Exception e) {

                ivShort.setVisibility(View.VISIBLE);
                return;
            }
            ivShort.setVisibility(View.GONE);
            // Fade phase: the text stays visible with falling alpha, and reset() puts the avatar
            // and icons back in case the user scrolled back from the move phase.
            if (scrollY < alphaValue) {
                setVisibility(View.VISIBLE);
                setAlpha((int) scrollY);
                reset();
            } else if (scrollY > alphaValue) {
                setVisibility(View.GONE);
                setMove((int) scrollY);
                setScale((int) scrollY);
            }

        });
    }

    /**
     * True while a refresh is running; hideLoading clears it.
     */
    boolean isFlush;
    boolean isReset=true;
    /**
     * Shows the loading indicator and refreshes user info and presenter data together. Ads are
     * re-requested only if either banner is currently hidden, for example after an empty ad list.
     */
    private void flushMe() {
        if (isFlush)
            return;
        isFlush = true;
        avLoad.setVisibility(View.VISIBLE);
        updateUser();
        mPresenter.quest();
        if(cbCenter!=null&&cbCenter.getVisibility()==View.GONE||cbBottom!=null&& cbBottom.getVisibility()==View.GONE){
            mPresenter.questAd();
            Loge.log("广告刷新");
        }
        Loge.log("刷新用户中心");
    }

    /**
     * Puts every animated view back at its laid-out position and scale, and hides the small title
     * bar.
     */
    private void reset() {
        ivUserImg.setScaleX(1.0f);
        ivUserImg.setScaleY(1.0f);
        ivUserImg.setTranslationX(0.0f);
        ivUserImg.setTranslationY(0.0f);
        ivSetting.setTranslationX(0.0f);
        ivSetting.setTranslationY(0.0f);
        ivChar.setTranslationX(0.0f);
        ivChar.setTranslationY(0.0f);
        rlTitle.setAlpha(0.0f);

    }

    /**
     * Scales the avatar from 1 toward the width ratio of the small and large avatar rects and
     * fades the title bar in. Example: tranValue 140, scrollY 170 gives distance 70; with a ratio
     * of 0.5 the scale is 0.5 + 0.5 * 70 / 140 = 0.75 and the title alpha is 0.5. Past tranValue
     * both stay at their end values.
     */
    private void setScale(int dy) {
        int distance = dy - alphaValue;
        float sclaeSmall = (userSmallRect.right - userSmallRect.left) * 1.0f / (userRect.right - userRect.left);
        if (distance < tranValue) {
            float value = sclaeSmall + (1 - sclaeSmall) * (tranValue - distance) / tranValue;
            ivUserImg.setScaleX(value);
            ivUserImg.setScaleY(value);
            rlTitle.setAlpha(distance * 1.0f / tranValue);
        } else {
            ivUserImg.setScaleX(sclaeSmall);
            ivUserImg.setScaleY(sclaeSmall);
            rlTitle.setAlpha(1);
        }

    }


    /**
     * Turns the distance past alphaValue into progress from 0 to 1, e.g. distance 70 of 140 gives
     * 0.5; anything at or past tranValue is clamped to 1.
     */
    private void setMove(int dy) {
        int distance = dy - alphaValue;
        if (distance < tranValue) {
            settingTran(1 - (tranValue - distance) * 1.0f / tranValue);
        } else
            settingTran(1);
    }

    /**
     * Moves the avatar, setting and chat icons together along the straight line from each large
     * icon's center to its small copy's center; the translation is the start center minus the
     * computed point.
     */
    private void settingTran(float process) {
        PointF userPoint = tranPoint(process,
                (userRect.centerX() - userSmallRect.centerX()),//所要移动的x距离
                (userRect.centerX()), (userRect.centerY()),//起始坐标
                (userSmallRect.centerX()), (userSmallRect.centerY())//终点坐标
        );
        PointF settingPoint = tranPoint(process,
                settingRect.centerX() - settingSmallRect.centerX(),
                settingRect.centerX(), settingRect.centerY(),//起始坐标
                (settingSmallRect.centerX()), (settingSmallRect.centerY())//终点坐标
        );
        PointF charPoint = tranPoint(process,
                charRect.centerX() - charSmallRect.centerX(),
                charRect.centerX(), charRect.centerY(),//起始坐标
                (charSmallRect.centerX()), (charSmallRect.centerY())//终点坐标
        );
        ivUserImg.setTranslationX(userRect.centerX() - userPoint.x);
        ivUserImg.setTranslationY(userRect.centerY() - userPoint.y);
        ivSetting.setTranslationX(settingRect.centerX() - settingPoint.x);
        ivSetting.setTranslationY(settingRect.centerY() - settingPoint.y);
        ivChar.setTranslationX(charRect.centerX() - charPoint.x);
        ivChar.setTranslationY(charRect.centerY() - charPoint.y);
    }

    /**
     * @param process 完成度
     * @param dx      X轴距离
     * @param eX      终点X
     * @param eY      终点Y
     * @param sX      起始X
     * @param sY      起始Y
     */
    public PointF tranPoint(float process, float dx, float sX, float sY, float eX, float eY) {
        float x = dx * process + sX;
        float k = (eY - sY) * 1.0f / (eX - sX);
        float y = k * (x - sX) + sY;
        return new PointF(x, y);

    }


    /**
     * Shows or hides the level badge, name, copy button and invitation code together.
     */
    private void setVisibility(int i) {
        ivUserLv.setVisibility(i);
        tvPhone.setVisibility(i);
        tvCopy.setVisibility(i);
        tvYqm.setVisibility(i);
    }

    /**
     * Alpha falls linearly with scroll, e.g. dy 40 of 100 gives 0.6.
     */
    private void setAlpha(int dy) {
        float value = 1 - dy * 1.0f / alphaValue;
        ivUserLv.setAlpha(value);
        tvPhone.setAlpha(value);
        tvCopy.setAlpha(value);
        tvYqm.setAlpha(value);
    }

    private void initView() {
        gv.setOnItemClickListener(index -> {
            startTab(index);
        });
    }

    /**
     * Assumes appMenuBeans is already set; the grid only gets an adapter in setupUI when that list
     * is non-null.
     */
    private void startTab(int index) {
        AppMenuBean bean = appMenuBeans.get(index);
        ModuleUtils.jumpTab(bean, getActivity());
    }


    @OnClick({R.id.iv_tb_order, R.id.iv_quest, R.id.iv_setting, R.id.tv_get_money, R.id.ll_earnings,
            R.id.tv_btn_sy, R.id.ll_sum, R.id.iv_char, R.id.iv_tb_cart, R.id.tv_copy, R.id.tv_btn_dd, R.id.tv_btn_fs, R.id.tv_btn_yq})

    public void onViewClicked(View view) {
        // Clicks are ignored whenever ClickUtils.clickValid() returns false.
        if (!ClickUtils.clickValid())
            return;

        switch (view.getId()) {

            case R.id.iv_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(settingIntent, REQUEST_SETTING);
                break;
            case R.id.iv_quest:
                startActivity(new Intent(getContext(), YongJinHelpActivity.class));
                break;
            case R.id.iv_tb_order:
                //淘宝订单
                if (AlibcLogin.getInstance().isLogin()) {
                    //跳转界面
                    Intent intent = new Intent(getContext(), TaoBaoOrderActivity.class);
                    startActivity(intent);
                } else
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i, String s, String s1) {
                            //跳转界面
                            Intent intent = new Intent(getContext(), TaoBaoOrderActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                break;
            case R.id.iv_tb_cart:
                //淘宝购物车
                if (AlibcLogin.getInstance().isLogin()) {
                    //跳转界面
                    Intent intent = new Intent(getContext(), BaiChuanCartActivity.class);
                    startActivity(intent);
                } else
                    AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int i, String s, String s1) {
                            //跳转界面
                            Intent intent = new Intent(getContext(), BaiChuanCartActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                break;
            case R.id.tv_get_money:
                jumpActivity(WithdrawActivity.class);
                break;
            case R.id.ll_earnings:
            case R.id.ll_sum:
            case R.id.tv_btn_sy:
                // Earnings screens get the current syBean, which may still be null before the
                // presenter has returned data.
                jumpActivity(EarningsActivity.class, syBean);
                break;
            case R.id.tv_btn_dd:

                jumpActivity(OrderActivity.class);
                break;
            case R.id.tv_btn_fs:
                jumpActivity(FansActivity.class);
                break;
            case R.id.tv_btn_yq:
                    //邀请
                    Intent intent = new Intent(getActivity(), YaoQingActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_copy:
                    // Strips the "邀请码" prefix that setUser writes, so only the code itself is
                    // copied.
                    ShareUtils.copyToClip(tvYqm.getText().toString().replace("邀请码", "").trim());
                    showToast("复制成功");

                break;
            case R.id.iv_char:
                jumpActivity(ServiceActivity.class);
                break;
        }
    }

    /**
     * Redraws earnings and the menu grid from whichever data has arrived; either part is skipped
     * while its data is null.
     */
    @Override
    public void setupUI() {
        if (syBean != null) {
            tvSyBy.setText(GoodsUtils.getMoney(syBean.getMonthExpectMoney()));
            tvSyJr.setText(GoodsUtils.getMoney(syBean.getTodayMoney()));
            tvSySY.setText(String.format("¥%s", GoodsUtils.getMoney(syBean.getLastMonthCloseMoney())));
            tvSyYg.setText(String.format("¥%s", GoodsUtils.getMoney(syBean.getLastMonthExpectMoney())));

        }

        if (appMenuBeans != null) {
            gv.setAdapter(new MeTabGridAdapter(getContext(),appMenuBeans));
            // The cast needs the grid's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) gv.getLayoutParams();
            Loge.log(gv.getNums());
            if(gv.getNums()>0){
                llService.setVisibility(View.VISIBLE);
                // The grid height is 90 dp per row count from gv.getNums(), e.g. 2 gives 180 dp;
                // with no rows the service section is hidden.
                layoutParams.height=DpUtils.dpToPx(90*gv.getNums(),getResources());

            }else{
                llService.setVisibility(View.GONE);
            }
            gv.setLayoutParams(layoutParams);


        }
    }


    private void setUser() {
        UserBean userBean = MyApp.getInstance().getUserBean();
        if (userBean == null)
            return;
        // Falls back to the bundled default image when the user has no image path, and crops the
        // avatar to a circle.
        Glide.with(this).load(StringUtils.isEmpty(userBean.getUserImg()) ? R.mipmap.defalut_userimg : Urls.getImageUrl(userBean.getUserImg()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserImg);
        UserUtils.setUserName(userBean.getUsername(), tvPhone);
        tvYqm.setText(String.format("邀请码 %s", userBean.getInvitecode()));
        ivUserLv.setImageResource(UserUtils.getUserLevelMeImgId(userBean.getLevelname()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the page returns to the foreground; flushMe ignores the call if a
        // refresh is still running.
        flushMe();
    }

    @Override
    public void setFansAndSYBeanBean(FansAndSYBean bean) {
        // A null bean keeps the previous data but still redraws the UI.
        if (bean != null) {
            syBean = bean.getSyBean();
            appMenuBeans = bean.getAppMenuBeans();
        }
        setupUI();
    }

    @Override
    public void setCenterAD(List<AppMenuBean> centerBannerBeans) {
        // A null or empty list hides the banner. With one page there is no indicator or
        // auto-turning; with more, both are enabled. Clicking a page opens the target given by
        // that page's AppMenuBean.
        if (centerBannerBeans!=null&&centerBannerBeans.size() != 0) {
            showCenter();
            cbCenter.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LocalImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.banner_image;
                }


            }, centerBannerBeans);
            if (centerBannerBeans.size() > 1) {
                //设置指示器的方向
                cbCenter.setPageIndicator(new int[]{R.drawable.sp_s_tranwhite_round_2, R.drawable.sp_s_white_round_2})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                cbCenter.startTurning();
            }
            cbCenter.setOnItemClickListener(position -> {
                ModuleUtils.jumpTab(centerBannerBeans.get(position), getActivity());
            });
        } else
            hideCenter();
    }

    @Override
    public void setBottomAD(List<AppMenuBean> bottomBannerBeans) {
        // Works the same way as setCenterAD for the bottom banner.
        if (bottomBannerBeans!=null&&bottomBannerBeans.size() != 0) {
            cbBottom.setVisibility(View.VISIBLE);
            cbBottom.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LocalImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.banner_image;
                }


            }, bottomBannerBeans);
            if (bottomBannerBeans.size() > 1) {
                //设置指示器的方向
                cbBottom.setPageIndicator(new int[]{R.drawable.sp_s_tranwhite_round_2, R.drawable.sp_s_white_round_2})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                cbBottom.startTurning();
            }
            cbBottom.setOnItemClickListener(position -> {
                ModuleUtils.jumpTab(bottomBannerBeans.get(position), getActivity());
            });
        } else
            cbBottom.setVisibility(View.GONE);
    }

    private void showCenter() {
        if (cbCenter != null)
            cbCenter.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideCenter() {
        if (cbCenter != null)
            cbCenter.setVisibility(View.GONE);
    }

    @Override
    public void hideBottomAd() {
        if (cbBottom != null)
            cbBottom.setVisibility(View.GONE);
    }


    @Override
    public void setAllMoney(double allMoney) {
        tvMoney.setText(String.format("¥%s", GoodsUtils.getMoney(allMoney)));
    }

    @Override
    public void setSYBean(SYBean syBean) {
        this.syBean = syBean;
        setupUI();
    }

    @Override
    public void showLoading() {
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Clears isFlush right away so a new refresh can start, but keeps the pull indicator
        // visible for one more second before hiding it on the main thread.
        if (dialog != null)
            dialog.dismiss();
        if (avLoad != null) {
            isFlush = false;
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(time -> {
                        avLoad.setVisibility(View.GONE);
                    })
                    .subscribe();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRetry() {

    }


    /**
     * Banner page that loads an AppMenuBean's banner image with rounded corners.
     */
    public class LocalImageHolderView extends Holder<AppMenuBean> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv);
        }

        @Override
        public void updateUI(AppMenuBean o) {
            // Any exception while loading, for example after the fragment has left its activity,
            // is caught and only logged.
            try {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 0));
                Glide.with(getActivity()).load(Urls.getImageUrl(o.getBannerImage()))
                        .apply(requestOptions)
                        .into(imageView);
            } catch (Exception e) {
                Loge.log("UI销毁");
            }

        }
    }


}
