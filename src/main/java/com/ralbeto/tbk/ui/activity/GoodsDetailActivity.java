/*
 * Shows one item's detail page: a header with an image pager, prices and actions, a list of
 * description images, and an optional grid of recommended items. preInit reads either an id string
 * or a parcelled item from the launch intent, builds the list with its header and asks the
 * presenter for detail and recommendations. The presenter answers through setResultBean,
 * showRecommend, hideRecommend, setToken and share. Scrolling esv keeps the three tabs, the
 * underline and the title fades in step, using offsets that calcHeight recomputes on every scroll.
 * Buying, copying and sharing each fetch a token and click URL into bean when it has none, and
 * favourites are stored in a GreenDAO table keyed by num_iid.
 */
package com.ralbeto.tbk.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.TaoBaoImageBean;
import com.ralbeto.tbk.bean.TokenBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.DaoSession;
import com.ralbeto.tbk.db.GoodsContentDao;
import com.ralbeto.tbk.db.module.GoodsContent;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.net.models.TaoBaoImageModel;
import com.ralbeto.tbk.net.models.UserModels;
import com.ralbeto.tbk.ui.activity.contract.GoodsDetailContract;
import com.ralbeto.tbk.ui.activity.helper.YongJinHelpActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.activity.presenter.GoodsDetailPresenter;
import com.ralbeto.tbk.ui.activity.uplevel.UpCarrierActivity;
import com.ralbeto.tbk.ui.activity.uplevel.UpVipActivity;
import com.ralbeto.tbk.ui.adapter.GoodsGridAdapter;
import com.ralbeto.tbk.ui.adapter.ImageViewPagerAdapter;
import com.ralbeto.tbk.ui.adapter.StringImageAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.ui.weights.ChangedYElasticScrollView;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.utils.BaiChuan;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.LoginUtils;
import com.ralbeto.tbk.utils.ShareUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * mPresenter is the GoodsDetailPresenter returned by initPresenter. It calls back into the View
 * methods overridden further down.
 */
public class GoodsDetailActivity extends BaseMVPActivity<GoodsDetailContract.Presenter> implements GoodsDetailContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Scrolling container. Its Y offset drives tab selection, title fades and the back-to-top
     * button.
     */
    @BindView(R.id.esv)
    ChangedYElasticScrollView esv;
    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    @BindView(R.id.tv_ling_quan)
    TextView tvLingQuan;
    @BindView(R.id.tv_baobei)
    TextView tvBaoBei;
    @BindView(R.id.tv_xiangxi)
    TextView tvXiangXi;
    @BindView(R.id.tv_tuijian)
    TextView tvTuiJian;
    /**
     * Underline under the three tabs. settingLine sizes it and anim slides it by TranslationX.
     */
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.tv_tab_share)
    TextView tvTabShare;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.lodingbar)
    LodingBar lodingbar;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Empty-state overlay that setNotData and setNotNet make visible, each with its own message.
     */
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;

    /**
     * Item id, set only when the launch intent carries a non-empty str extra. getUid prefers it
     * over bean.
     */
    String uid;
    StringImageAdapter adapter;
    /**
     * True when the launch intent carries isLike, which showRecommend sets when opening a
     * recommended item. It shows the home button.
     */
    boolean isLike = false;
    /**
     * Current item. It starts from the data extra and is replaced by setResultBean. Buy, copy and
     * share write a token and click URL into it.
     */
    GoodsItemBean.ResultsBean bean;

    /**
     * Scroll offsets set by calcHeight. headerHeight marks where the details section starts and
     * rvHeight where the recommendations start; both are compared against esv's scrollY.
     */
    int headerHeight = 0;
    int rvHeight = 0;
    /**
     * Index 0 to 2 of the tab the underline currently sits under. It is the start position for the
     * next anim call.
     */
    int lastLine = 0;
    /**
     * Favourites table opened in initView. isSave, saveGoods and deleteGoods all look rows up by
     * num_iid.
     */
    GoodsContentDao dao;
    /**
     * Header views, created once in getHeader.
     */
    ViewHolder holder;

    /**
     * Currently selected tab. It is compared by identity to skip redundant switches.
     */
    TextView lastTextView;

    /**
     * Opens thd.db with a DevOpenHelper on the application context and keeps only the GoodsContent
     * dao. The save handlers depend on this field being set.
     */
    @Override
    protected void initView() {
        DaoMaster.DevOpenHelper helper=new DaoMaster.DevOpenHelper(MyApp.getInstance(),"thd.db",null);
        DaoMaster dao=new DaoMaster(helper.getWritableDatabase());
        DaoSession daoSession = dao.newSession();
        this.dao = daoSession.getGoodsContentDao();
    }

    /**
     * A non-empty str extra wins, and the data parcel is then not read at all. When neither source
     * yields an id, the no-data overlay is shown and the method returns before the adapter, the
     * requests or the tab listeners are set up.
     */
    @Override
    public void preInit() {
        String str = getIntent().getStringExtra("str");
        if (!StringUtils.isEmpty(str)) {
            uid = str;
        } else {
            bean = getIntent().getParcelableExtra("data");
        }
        // Example: str is empty and the data bean has an empty num_iid. Both tests pass, so
        // setNotData runs.
        if (StringUtils.isEmpty(uid) && (bean==null ||StringUtils.isEmpty(bean.getNum_iid()))) {
            setNotData();
            return;
        }
        isLike = getIntent().getBooleanExtra("isLike", false);
        if (isLike) {
            ivHome.setVisibility(View.VISIBLE);
        } else {
            ivHome.setVisibility(View.INVISIBLE);
        }

        // One-column grid of description images. The item header is the adapter's header view, so
        // both scroll together inside esv.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new StringImageAdapter(R.layout.item_iv, null);
        adapter.addHeaderView(getHeader());
        rv.setAdapter(adapter);
        // Both requests go out at once. Their answers arrive independently through setResultBean
        // and showRecommend or hideRecommend.
        mPresenter.questDetail();
        mPresenter.questRecommendItems();
        // settingLine needs the measured tab width, so it is posted to run after layout.
        tvBaoBei.post(this::settingLine);
        // Starting state is the first tab selected with the underline at index 0, matching scrollY
        // 0.
        lastTextView = tvBaoBei;
        tvBaoBei.setSelected(true);
        lastLine = 0;

        tvBaoBei.setOnClickListener(onClickListener);
        tvXiangXi.setOnClickListener(onClickListener);
        tvTuiJian.setOnClickListener(onClickListener);
        // Offsets are recomputed before they are used because the header and lists can change
        // height after first layout, for example when rlDetail toggles the expanded list.
        esv.setOnScrollYChangedListener(scrollY -> {
            calcHeight();
            setAlpha(scrollY);
            setTabAnim(scrollY);
        });
    }

    /**
     * Maps scrollY to one of three tabs. Below headerHeight it picks the first tab; at or past
     * rvHeight it picks the last tab, but only while that tab is visible; otherwise it picks the
     * middle tab. It returns true when that tab was already selected, and false after switching
     * and sliding the underline. Example: with headerHeight 900 and rvHeight 3000, scrollY 1500
     * selects tvXiangXi and moves the line from lastLine to 1.
     */
    private boolean setTabAnim(int scrollY) {
        if (scrollY < headerHeight) {
            if (lastTextView == tvBaoBei) {
                return true;
            }
            lastTextView.setSelected(false);
            tvBaoBei.setSelected(true);
            lastTextView = tvBaoBei;
            anim(lastLine, 0);
            lastLine = 0;
            return false;

        } else if (scrollY >= rvHeight && tvTuiJian.getVisibility() == View.VISIBLE) {
            if (lastTextView == tvTuiJian) {
                return true;
            }
            lastTextView.setSelected(false);
            tvTuiJian.setSelected(true);
            lastTextView = tvTuiJian;
            anim(lastLine, 2);
            lastLine = 2;
            return false;
        } else {
            if (lastTextView == tvXiangXi) {
                return true;
            }
            lastTextView.setSelected(false);
            tvXiangXi.setSelected(true);
            lastTextView = tvXiangXi;
            anim(lastLine, 1);
            lastLine = 1;
            return false;

        }


    }

    /**
     * Cross-fades the title bar and back button over a 200 px band starting at 1000 px of scroll.
     * It fades in the back-to-top button over a band starting at 2000 px. Example: scrollY 1050
     * gives v = (1200 - 1050) / 200 = 0.75, so the title gets alpha 0.25 and the back button 0.75.
     */
    private void setAlpha(int scrollY) {
        float i = 200f;
        if (scrollY < 1000) {
            // Below the band the title bar is GONE, not just transparent, so it takes no touches.
            rlTitle.setVisibility(View.GONE);
            rlTitle.setAlpha(0);
            rlBack.setAlpha(1f);
        } else if (scrollY < 1000 + i) {
            rlTitle.setVisibility(View.VISIBLE);
            float v = (1000 + i - scrollY) / i;
            rlTitle.setAlpha(1 - v);
            rlBack.setAlpha(v);
        } else {

            rlTitle.setVisibility(View.VISIBLE);
            rlTitle.setAlpha(1);
            rlBack.setAlpha(0);
        }
        if (scrollY < 2000) {
            ivTop.setAlpha(0);
        } else if (scrollY < 2000 + i) {
            // Example: scrollY 2100 gives v = 0.5, so ivTop is half visible.
            float v = (2000 + i - scrollY) / i;
            ivTop.setAlpha(1 - v);
        } else {
            ivTop.setAlpha(1);
        }
    }

    /**
     * Sizes the underline to the first tab's width minus 10 dp, 2 dp thick, with 15 dp side
     * margins, then computes the section offsets. It must run after layout, because getWidth
     * returns 0 before that.
     */
    private void settingLine() {
        int width = tvBaoBei.getWidth();
        int dpToPx = width - DpUtils.dpToPx(10, getResources());
        lineParams = new LinearLayout.LayoutParams(dpToPx, DpUtils.dpToPx(2, getResources()));
        lineParams.leftMargin = DpUtils.dpToPx(15, getResources());
        lineParams.rightMargin = DpUtils.dpToPx(15, getResources());
        line.setLayoutParams(lineParams);
        calcHeight();
    }

    /**
     * 下标线移动
     */
    public void anim(int p1, int p2) {
        // Each tab step is the line width plus 30 dp. With a 100 px line and 30 dp equal to 90 px,
        // indices 0, 1 and 2 sit at 0, 190 and 380 px. The animation starts from p1's position,
        // not the line's current offset, so callers pass lastLine as p1.
        int dpToPx = DpUtils.dpToPx(30, getResources());
        float x1 = (line.getWidth() + dpToPx) * p1;
        float x2 = (line.getWidth() + dpToPx) * p2;
        ObjectAnimator animator = ObjectAnimator.ofFloat(line, "TranslationX", x1, x2);
        animator.setDuration(200).start();
    }

    LinearLayout.LayoutParams lineParams;
    /**
     * Shared by the three tab labels. It only scrolls esv; the scroll listener then selects the
     * matching tab and moves the underline. That is why it deselects lastTextView but never
     * selects v itself.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected does nothing.
            if (v == lastTextView) {
                return;
            }
            lastTextView.setSelected(false);
            switch (v.getId()) {
                case R.id.tv_baobei:

                    esv.fullScroll(View.FOCUS_UP);

                    break;
                case R.id.tv_xiangxi:
                    // Jumps to the details start as calcHeight last measured it.
                    esv.scrollTo(0, headerHeight);
                    break;
                case R.id.tv_tuijian:


                    // Scrolls to the recommendations twice: once after the list's next layout and
                    // again 300 ms later on the main thread. Each scroll reads rvHeight when it
                    // runs, so a value updated by calcHeight in between is picked up.
                    rv.post(() -> esv.scrollTo(0, rvHeight));
                    Observable.timer(300, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(aLong -> esv.scrollTo(0, rvHeight)).subscribe();

                    break;
            }
        }
    };

    /**
     * Inflates the header layout, binds it into holder and attaches the header's click handlers.
     * It is called once from preInit, before any detail has arrived, so the handlers read bean at
     * click time rather than when attached.
     */
    public View getHeader() {
        View header = View.inflate(GoodsDetailActivity.this, R.layout.header_goods_detail, null);
        holder = new ViewHolder(header);
        // Each header handler first asks ClickUtils.clickValid and ignores the tap when it returns
        // false.
        holder.tvGuize.setOnClickListener(v -> {
            if (ClickUtils.clickValid()) {
                Intent intent = new Intent(GoodsDetailActivity.this, YongJinHelpActivity.class);
                startActivity(intent);
            }
        });

        holder.rlLingQuan.setOnClickListener(v -> {
            if (!ClickUtils.clickValid()) {
                return;
            }
            quanBuy();
        });

        holder.tvTitle.setOnClickListener(v -> {
            if (ClickUtils.clickValid()) {
                ShareUtils.copyToClip(holder.tvTitle.getText().toString());
                showToast("标题已复制");
            }
        });

        holder.tvSave.setOnClickListener(v -> {
            if (ClickUtils.clickValid()) {
                // The favourite toggle checks the database on every tap instead of a cached flag,
                // so it always follows the stored row.
                if (isSave()) {
                    deleteGoods();
                } else {
                    saveGoods();
                }
            }
        });

        holder.rlDetail.setOnClickListener(v -> {
            if (!ClickUtils.clickValid()) {
                return;
            }
            // Flips the adapter's expanded state and the matching arrow. The offsets are then
            // recomputed after the list relays out, because the details section changes height.
            boolean expand = !adapter.isExpand();
            holder.ivHide.setImageResource(expand ? R.mipmap.arrow_down : R.mipmap.arrow_right);
            adapter.setExpand(expand);
            esv.post(this::calcHeight);
        });


        return header;
    }

    /**
     * headerHeight is the header's height minus 70 dp and getTopHeight(). rvHeight is the
     * recommendation grid's top minus 80 dp and the same getTopHeight(). Example: where 70 dp is
     * 210 px, a 1800 px header and a top height of 60 px give headerHeight 1530.
     */
    private void calcHeight() {
        int i = adapter.getHeaderLayout().getHeight();

        headerHeight = i - DpUtils.dpToPx(70, getResources()) - getTopHeight();
        rvHeight = rvLike.getTop() -  DpUtils.dpToPx(80, getResources()) - getTopHeight();
    }

    /**
     * Builds a GoodsContent from bean only to get its num_iid, then checks whether the dao holds a
     * row under that key.
     */
    public boolean isSave() {
        GoodsContent content = GoodsContent.fromGoodsBean(bean);
        GoodsContent saved = dao.load(content.getNum_iid());
        if (saved != null) {
            return true;
        }
        return false;
    }

    /**
     * Stores the item with the shop name read from the header, which setupHeader fills from
     * bean.getNick, then shows the saved icon. The tvSave handler calls this only when isSave is
     * false.
     */
    private void saveGoods() {
        GoodsContent content = GoodsContent.fromGoodsBean(bean);
        content.setShopname(holder.tvShoppingName.getText().toString());
        dao.insert(content);
        holder.tvSave.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ico_save_old, 0, 0);
    }

    /**
     * Removes the stored row for this item and restores the unsaved icon.
     */
    private void deleteGoods() {
        GoodsContent content = GoodsContent.fromGoodsBean(bean);
        content.setShopname(holder.tvShoppingName.getText().toString());
        dao.delete(content);
        holder.tvSave.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ico_save, 0, 0);
    }

    /**
     * Runs only when LoginUtils.isLoginThree reports true and bean is loaded. It opens the shared
     * loading dialog, then either buys at once with the stored click URL, or first fetches a token
     * for num_iid, stores the token and click URL in bean, and buys.
     */
    private void quanBuy() {
        boolean loginThree = LoginUtils.isLoginThree(this, -1);
        if (loginThree && bean != null) {
            showShareDialog();
            if (StringUtils.isEmpty(bean.getClick_url())) {
                DiscountCouponModels.getInstance()
                        .getGoodsToken(bean.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            showToast(throwable.getMessage());
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .doOnNext(bean1 -> {

                            // A null token result is only reported to analytics. No purchase
                            // starts, and doOnComplete closes the dialog.
                            if (bean1 == null) {
                                MobclickAgent.reportError(getContext(), "num_iid:" + bean.getNum_iid() + "没有找到优惠券");

                            } else {
                                bean.setToken(bean1.getToken());
                                bean.setClick_url(bean1.getClick_url());
                                buy();
                            }
                        })
                        .doOnComplete(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .subscribe();
            } else {
                buy();
            }

        }
    }

    /**
     * Opens the trade page for bean's click URL through BaiChuan. Both the success and the failure
     * callback close the loading dialog that quanBuy opened.
     */
    private void buy() {
        Loge.log(bean.getClick_url());
        BaiChuan.forAlibcTrade(bean.getClick_url(), getContext(), new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                Loge.log("回调");
                hideShareDialog();
            }

            @Override
            public void onFailure(int i, String s) {
                Loge.log("回调" + s);
                hideShareDialog();
            }
        });
    }

    /**
     * Fills every header view from bean; setResultBean calls it once the detail arrives. The pager
     * shows the main picture followed by each |-separated small image. For example, pic p with
     * small_images "a|b" gives p, a, b and three page dots.
     */
    private void setupHeader() {
        setImageHeight();

        holder.tvBuyNum.setText(GoodsUtils.setNumsIsThousands(bean.getVolume()));
        holder.tvTitle.setText(GoodsUtils.getTextIcon(this, bean.getTitle(), bean.getShop_type()));

        ArrayList<String> list = new ArrayList<>();
        list.add(bean.getPic_url());
        String small_images = bean.getSmall_images();
        if (!StringUtils.isEmpty(small_images)) {
            String[] split = small_images.split("\\|");
            for (String s :
                    split) {
                list.add(s);
            }
        }

        holder.vpGoodsImg.setAdapter(new ImageViewPagerAdapter(getContext(), list));
        setPoint(list);
        holder.tvQuanhouMoney.setText(GoodsUtils.getMoney(bean.getCoupon_price()));
        holder.tvYuanMoney.setText(String.format("原价 ¥%s", GoodsUtils.getMoney(bean.getPrice())));
        holder.tvYuanMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvQuanValue.setText(bean.getQuan());

        holder.tvTime.setText(GoodsUtils.dateFormat(bean.getCoupon_start_time()) + "  -  " + GoodsUtils.dateFormat(bean.getCoupon_end_time()));
        holder.tvShoppingName.setText(bean.getNick());
        // Shop type "B" picks one icon; any other value picks the other.
        Glide.with(this).
                load(bean.getShop_type().equals("B") ? R.mipmap.tianmao : R.mipmap.taobao)
                .into(holder.iv_shopping_icon);

        holder.rlTabShare.setVisibility(View.VISIBLE);
        holder.tvYongjin.setText(String.format("佣金 ¥%s", GoodsUtils.getMoney(bean.getCommission_fee())));

        tvTabShare.setText(String.format("分享赚¥%s", GoodsUtils.getMoney(bean.getCommission_fee())));
        tvLingQuan.setText(String.format("购买返¥%s", GoodsUtils.getMoney(bean.getCommission_fee())));
        // The upgrade row is hidden when the top commission fee is 0 or the cached user's level is
        // 2. Otherwise, no user or level 0 gets the first prompt, level 1 gets the second, and any
        // other level keeps the layout's text.
        if (bean.getTop_commission_fee() == 0 ||
                (MyApp.getInstance().getUserBean() != null && MyApp.getInstance().getUserBean().getLevel() == 2)) {
            holder.rlUp.setVisibility(View.GONE);
        } else {
            holder.rlUp.setVisibility(View.VISIBLE);
            // A logged-out user is sent to login. Anyone else goes through upLevel, which
            // refreshes the level before choosing a page.
            holder.rlUp.setOnClickListener(v -> {
                if (MyApp.getInstance().getUserBean() == null) {
                    startActivity(new Intent(getContext(), LoginHomeActivity.class));
                } else {
                    upLevel();
                }


            });
            if (MyApp.getInstance().getUserBean() == null) {
                holder.tv_up_type.setText("现在升级钻石VIP，最高可得佣金");
            } else {
                switch (MyApp.getInstance().getUserBean().getLevel()) {
                    case 0:
                        holder.tv_up_type.setText("现在升级钻石VIP，最高可得佣金");
                        break;
                    case 1:
                        holder.tv_up_type.setText("现在升级运营商，最高可得佣金");
                        break;
                    default:
                        break;
                }
            }
            holder.tv_up_money.setText("¥" + String.valueOf(bean.getTop_commission_fee()));
        }
        // A non-zero getIsCoupon hides rlLingQuan; zero shows it.
        if (bean.getIsCoupon() != 0) {
            holder.rlLingQuan.setVisibility(View.GONE);
        } else {
            holder.rlLingQuan.setVisibility(View.VISIBLE);
        }

        // The save icon starts from the database state for this num_iid.
        holder.tvSave.setCompoundDrawablesWithIntrinsicBounds(0, isSave() ? R.mipmap.ico_save_old : R.mipmap.ico_save, 0, 0);
    }

    /**
     * Shows a loading dialog and fetches the current user. It opens UpVipActivity for level 0 and
     * UpCarrierActivity for any other level, then caches the fresh user in MyApp. The dialog
     * closes on both success and error.
     */
    private void upLevel() {
        Dialog dialog = new LoadingDialog(getContext());
        dialog.show();
        UserModels.getInstance()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Loge.log("获取用户信息失败");
                    dialog.dismiss();
                })
                .doOnNext(userBean -> {
                    dialog.dismiss();
                    if (userBean.getLevel() == 0) {
                        startActivity(new Intent(GoodsDetailActivity.this, UpVipActivity.class));
                    } else {
                        startActivity(new Intent(GoodsDetailActivity.this, UpCarrierActivity.class));
                    }
                    MyApp.getInstance().setUserBean(userBean);
                })
                .subscribe();
    }

    @Override
    public void setNotData() {
        // Only these two methods make the overlay visible; the shown code never hides it again.
        llNoGoods.setVisibility(View.VISIBLE);
        ((TextView) llNoGoods.findViewById(R.id.tv)).setText("商品已下架");
    }

    @Override
    public void setNotNet() {
        llNoGoods.setVisibility(View.VISIBLE);
        ((TextView) llNoGoods.findViewById(R.id.tv)).setText("无法连接服务器");
    }

    /**
     * Hiding tvTuiJian also turns off the last branch of setTabAnim, so scrolling never selects a
     * hidden tab.
     */
    @Override
    public void hideRecommend() {
        ivLike.setVisibility(View.GONE);
        rvLike.setVisibility(View.GONE);
        tvTuiJian.setVisibility(View.GONE);
    }

    /**
     * A null or empty list only hides the loading bar and leaves the recommendation views as they
     * were. Otherwise they become visible in a two-column grid. Tapping an item opens a new
     * instance of this activity with that item as data and isLike set to true.
     */
    @Override
    public void showRecommend(List<GoodsItemBean.ResultsBean> likeBeans) {
        Loge.log(likeBeans);
        if (likeBeans == null || likeBeans.size() == 0) {
            hideLoading();
        } else {
            ivLike.setVisibility(View.VISIBLE);
            rvLike.setVisibility(View.VISIBLE);
            tvTuiJian.setVisibility(View.VISIBLE);

            rvLike.setLayoutManager(new GridLayoutManager(getContext(), 2));
            GoodsGridAdapter gridAdapter = new GoodsGridAdapter(likeBeans);
            rvLike.setAdapter(gridAdapter);
            gridAdapter.setOnGoodsItemClickListener(bean -> {
                startActivity(new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class)
                        .putExtra("data", bean)
                        .putExtra("isLike", true));
            });
        }

    }

    /**
     * Rebuilds one 5 dp dot per image in llPoint and enlarges the first. With one image or none,
     * no dots are shown and no page listener is added, so setSelectPoint never runs on an empty
     * row.
     */
    private void setPoint(ArrayList<String> imgStr) {
        int size = imgStr.size();
        holder.llPoint.removeAllViews();
        if (size > 1) {
            int pointSize = DpUtils.dpToPx(5, getResources());
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointSize, pointSize);
            pointParams.setMargins(10, 0, 10, 0);
            for (int i = 0; i < size; i++) {
                View view = new View(this);
                view.setBackgroundResource(R.drawable.point_red_goods);
                view.setLayoutParams(pointParams);
                holder.llPoint.addView(view);
            }
            setSelectPoint(0);
            holder.vpGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setSelectPoint(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Index of the enlarged dot, or -1 before the first selection.
     */
    int lastIndex = -1;

    /**
     * Shrinks the previous dot back to 5 dp square with 10 px margins, and widens the new one to
     * 15 by 5 dp with 15 px margins. index must be below llPoint's child count.
     */
    private void setSelectPoint(int index) {
        int dpToPx = DpUtils.dpToPx(5, getResources());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx, dpToPx);
        layoutParams.setMargins(10, 0, 10, 0);

        if (lastIndex != -1) {
            holder.llPoint.getChildAt(lastIndex).setSelected(false);
            holder.llPoint.getChildAt(lastIndex).setLayoutParams(layoutParams);
        }
        LinearLayout.LayoutParams nowLayoutParams = new LinearLayout.LayoutParams(dpToPx * 3, dpToPx);
        nowLayoutParams.setMargins(15, 0, 15, 0);
        holder.llPoint.getChildAt(index).setSelected(true);
        holder.llPoint.getChildAt(index).setLayoutParams(nowLayoutParams);
        lastIndex = index;
    }

    /**
     * 描述图获取不到时用小图代替
     */
    private void setDefaultImage() {
        // An empty small_images leaves the list as it was. So does a value made only of
        // separators: "||" splits to an empty array, because String.split drops trailing empty
        // strings. Otherwise each piece becomes one list entry.
        if (StringUtils.isEmpty(bean.getSmall_images())
                || bean.getSmall_images().split("\\|").length == 0) {

        } else {
            String[] split = bean.getSmall_images().split("\\|");
            List<StringImageAdapter.ImageSizeBean> list = new ArrayList<>();
            for (String s :
                    split) {
                list.add(new StringImageAdapter.ImageSizeBean(s));
            }
            adapter.setNewData(list);
        }
    }

    /**
     * Makes the image pager square at the screen's width by changing its existing layout params in
     * place, without calling setLayoutParams.
     */
    private void setImageHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vpGoodsImg.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().widthPixels;

    }

    @OnClick({R.id.iv_back,
            R.id.iv_back_black,
            R.id.tv_back,
            R.id.ll_share,
            R.id.iv_top,
            R.id.tv_copy,
            R.id.rl_back,
            R.id.iv_home,
            R.id.tv_ling_quan
    })
    public void onViewClicked(View view) {
        // Debounced by ClickUtils. The four back controls share one case, and sharing goes through
        // the storage permission request first.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_black:
            case R.id.rl_back:
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_share:
                requestPermissions();
                break;
            case R.id.iv_top:
                esv.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_copy:
                copy();
                break;
            case R.id.iv_home:
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case R.id.tv_ling_quan:
                quanBuy();
                break;
        }
    }

    /**
     * Used when the detail has no desc. It fetches description pages for num_iid and falls back to
     * the small images on error, or when the result, its data, its content or its pages are null
     * or empty.
     */
    private void queryTaobaoImage() {
        TaoBaoImageModel.getInstance()
                .getTaobaoImage(bean.getNum_iid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Loge.log(throwable.getMessage());
                    setDefaultImage();
                })
                .doOnNext(taoBaoImageBean -> {
                    if (taoBaoImageBean == null
                            || taoBaoImageBean.getData() == null
                            || taoBaoImageBean.getData().getWdescContent() == null
                            || taoBaoImageBean.getData().getWdescContent().getPages() == null
                            || taoBaoImageBean.getData().getWdescContent().getPages().size() <= 0) {
                        setDefaultImage();
                    } else {
                        setTaoBaoImage(taoBaoImageBean);
                    }
                })
                .subscribe();
    }

    /**
     * From each page string, takes the text from the first "//img" up to the first "</img>" and
     * prefixes "http:". For example, a page "x//imgY</img>" gives "http:" followed by "//imgY".
     */
    private void setTaoBaoImage(TaoBaoImageBean taoBaoImageBean) {
        try {
            int start = 0;
            int end = 0;
            List<StringImageAdapter.ImageSizeBean> strings = new ArrayList<>();

            for (String str :
                    taoBaoImageBean.getData().getWdescContent().getPages()) {
                start = str.indexOf("//img");
                end = str.indexOf("</img>");
                // Pages missing either marker, or with the closing tag before the opening one, are
                // skipped.
                if (start == -1 || end == -1) {

                } else if (start < end) {
                    StringImageAdapter.ImageSizeBean imageSizeBean = new StringImageAdapter.ImageSizeBean(0, 0, "http:" + str.substring(start, end));
                    strings.add(imageSizeBean);
                }
            }
            if (strings.size() == 0) {
                setDefaultImage();
            } else {
                adapter.setNewData(strings);
                // After showing the images, joins their URLs with | (the final separator is
                // trimmed), then sends the string with num_iid through updateGoodsDetailImage on
                // io threads. The result of that call is not observed.
                Observable.create(emitter -> {
                    StringBuffer sb = new StringBuffer();
                    for (StringImageAdapter.ImageSizeBean s :
                            strings) {
                        sb.append(s.getUrl() + "|");
                    }
                    emitter.onNext(sb.substring(0, sb.length() - 1));
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnError(throwable -> Loge.log(throwable.getMessage()))
                        .doOnNext(o -> {
                            DiscountCouponModels.getInstance()
                                    .updateGoodsDetailImage(bean.getNum_iid(), o.toString())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe();
                        })
                        .subscribe();

            }
        } catch (Exception e) {
            Glide.get(getContext()).clearMemory();
            setDefaultImage();
        }
    }

    /**
     * Sharing proceeds only once WRITE_EXTERNAL_STORAGE is granted. A denial shows a ToastDialog
     * and nothing more.
     */
    private void requestPermissions() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(permission -> {
                    if (permission.granted) {
                        share();
                    } else {
                        new ToastDialog(GoodsDetailActivity.this, "权限被禁止，无法正常分享！").show();
                    }
                })
                .subscribe();

    }


    /**
     * Needs bean and a login. It uses the stored token, or fetches the token and click URL first,
     * then copies share text to the clipboard. A result missing the token or click URL is reported
     * to analytics and nothing is copied.
     */
    private void copy() {
        if (bean == null) {
            return;
        }
        Loge.log(bean.getNum_iid());
        boolean loginThree = LoginUtils.isLoginThree(this, -1);
        if (loginThree) {
            // The coupon price is read before the fetch, and the callback uses this captured
            // value.
            double couponPrice = bean.getCoupon_price();
            if (StringUtils.isEmpty(bean.getToken())) {
                Dialog dialog = new LoadingDialog(this);
                dialog.show();
                DiscountCouponModels.getInstance().getGoodsToken(bean.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            showToast(throwable.getMessage());
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .doOnNext(bean2 -> {
                            if (bean2 == null || bean2.getToken() == null || bean2.getClick_url() == null) {
                                MobclickAgent.reportError(getContext(), "num_iid:" + bean.getNum_iid() + "没有找到优惠券");
                            } else {
                                bean.setToken(bean2.getToken());
                                bean.setClick_url(bean2.getClick_url());
                                copyToken(couponPrice);
                            }
                        })
                        .doOnComplete(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .subscribe();
            } else {
                copyToken(couponPrice);
            }
        }
    }

    /**
     * price is the coupon price. ShareUtils builds the text from bean's original price, this price
     * and bean's token.
     */
    private void copyToken(double price) {
        String shareContent = ShareUtils.getShareContent(bean.getPrice(), price, bean.getToken());
        ShareUtils.copyToClip(shareContent);
        showToast("复制完成");
    }


    /**
     * Uses the same token step as copy, but ends in mPresenter.createShareImage, which answers
     * through share(ArrayList<Uri>). The loading dialog here is local, separate from the one
     * showShareDialog manages.
     */
    private void share() {

        boolean loginThree = LoginUtils.isLoginThree(GoodsDetailActivity.this, -1);
        if (loginThree) {
            if (!StringUtils.isEmpty(bean.getToken())) {
                mPresenter.createShareImage(bean);
            } else {
                Dialog dialog = new LoadingDialog(GoodsDetailActivity.this);
                dialog.show();
                DiscountCouponModels.getInstance().getGoodsToken(bean.getNum_iid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            Loge.log(throwable.getMessage());
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .doOnNext(bean1 -> {
                            if (bean1 == null || bean1.getToken() == null || bean1.getClick_url() == null) {
                                MobclickAgent.reportError(getContext(), "num_iid:" + bean.getNum_iid() + "没有找到优惠券");
                            } else {
                                bean.setToken(bean1.getToken());
                                bean.setClick_url(bean1.getClick_url());
                                mPresenter.createShareImage(bean);
                            }
                        })
                        .doOnComplete(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .subscribe();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first start.
        showPaste();

    }

    @Override
    public void showLoading() {
        lodingbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        lodingbar.setVisibility(View.GONE);
    }


    @Override
    protected GoodsDetailPresenter initPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * The presenter's source for the item id: uid first, then bean's num_iid, and null when
     * neither is set.
     */
    @Override
    public String getUid() {
        if (uid != null) {
            return uid;
        }
        if (bean != null) {
            return bean.getNum_iid();
        }
        return null;
    }

    /**
     * Replaces bean with the loaded detail and fills the header. A non-empty desc is split on |
     * into image entries directly; an empty one triggers queryTaobaoImage instead.
     */
    @Override
    public void setResultBean(GoodsItemBean.ResultsBean bean) {
        this.bean = bean;
        setupHeader();
        if (StringUtils.isEmpty(this.bean.getDesc())) {
            queryTaobaoImage();
        } else {
            String desc = this.bean.getDesc();
            String[] split = desc.split("\\|");
            List<StringImageAdapter.ImageSizeBean> strings = new ArrayList<>();
            for (String str :
                    split) {
                strings.add(new StringImageAdapter.ImageSizeBean(0, 0, str));
            }

            adapter.setNewData(strings);
            Loge.log("来自于desc的数据");
        }

    }


    /**
     * Passes the generated share images and bean to ShareActivity.
     */
    @Override
    public void share(ArrayList<Uri> uris) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putParcelableArrayListExtra("images", uris);
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    /**
     * Opens a new LoadingDialog and keeps it in dialog, where hideShareDialog and quanBuy's
     * callbacks can dismiss it. A second call replaces the reference.
     */
    @Override
    public void showShareDialog() {
        dialog = new LoadingDialog(this);
        dialog.show();
    }

    @Override
    public void hideShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Copies the token and click URL from the presenter's result into bean, so bean must already
     * be set.
     */
    @Override
    public void setToken(TokenBean bean2) {
        bean.setToken(bean2.getToken());
        bean.setClick_url(bean2.getClick_url());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the shop authorisation returns OK, the details are reloaded.
        if (requestCode == LoginUtils.REQUEST_AUTH && resultCode == Activity.RESULT_OK) {
            mPresenter.questDetail();
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Header views, bound by ButterKnife against the inflated header.
     * GoodsDetailActivity$ViewHolder_ViewBinding does the lookups and the clearing.
     */
    static class ViewHolder {
        View itemView;
        @BindView(R.id.ll_point)
        LinearLayout llPoint;
        @BindView(R.id.tv_save)
        TextView tvSave;
        @BindView(R.id.vp_goods_img)
        ViewPager vpGoodsImg;
        @BindView(R.id.tv_yongjin)
        TextView tvYongjin;
        @BindView(R.id.tv_guize)
        TextView tvGuize;
        @BindView(R.id.rl_tab_share)
        RelativeLayout rlTabShare;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv_quanhou_money)
        TextView tvQuanhouMoney;
        @BindView(R.id.tv_yuan_money)
        TextView tvYuanMoney;
        @BindView(R.id.tv_buy_num)
        TextView tvBuyNum;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv_quan_value)
        TextView tvQuanValue;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_ling_quan)
        RelativeLayout rlLingQuan;
        @BindView(R.id.tv_shopping_name)
        TextView tvShoppingName;
        @BindView(R.id.iv_shopping_icon)
        ImageView iv_shopping_icon;
        @BindView(R.id.rl_up)
        RelativeLayout rlUp;
        @BindView(R.id.tv_up_type)
        TextView tv_up_type;
        @BindView(R.id.tv_up_money)
        TextView tv_up_money;
        @BindView(R.id.rl_detail)
        RelativeLayout rlDetail;
        @BindView(R.id.iv_hide)
        ImageView ivHide;

        /**
         * Binding happens in the constructor, so every field is ready as soon as getHeader creates
         * the holder. The Unbinder that ButterKnife.bind returns is not kept.
         */
        ViewHolder(View view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }
    }


}
