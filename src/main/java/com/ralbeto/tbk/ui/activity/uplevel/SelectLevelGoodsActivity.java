/*
 * Shows upgrade packages as tabs and pages through the goods of the checked package. initView
 * shows a loading dialog and fetches the packages off the main thread. setTop turns them into
 * radio buttons and checks the first one, which calls getGoods; setupGoods then uses the result to
 * fill the pager, price, page dots and detail images. Page changes keep the arrows, dots, price
 * and detail images in step through lastPoint. uplevel reads lastPoint to pick the item for the
 * buy dialog, whose callback opens ConfirmOrderActivity.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.ScoreItemListBean;
import com.ralbeto.tbk.bean.UpgradeInfoBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.ui.popwindow.LevelBuyDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectLevelGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_vp_left)
    ImageView ivVpLeft;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_vp_right)
    ImageView ivVpRight;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.rl_top)
    RadioGroup rl_top;

    /**
     * Created in showDialog and left open through setTop; only getGoods dismisses it, on either
     * result or error.
     */
    LoadingDialog dialog;
    /**
     * Index of the highlighted dot, updated by onPageSelected only when dots exist; uplevel uses
     * it as the chosen goods index, so with a single item it stays 0.
     */
    int lastPoint = 0;
    /**
     * Goods of the currently checked package, replaced on each setupGoods call.
     */
    ScoreItemListBean bean;
    /**
     * Params shared by every dot: unselected dots are 4x4 dp and the selected one is 4 dp wide and
     * 16 dp tall; both are built in addPoint.
     */
    LinearLayout.LayoutParams params;
    LinearLayout.LayoutParams params_selected;
    /**
     * Packages kept so the RadioGroup listener can map a checked button's child index back to its
     * package id.
     */
    List<UpgradeInfoBean> list;

    @Override
    public int getViewId() {
        return R.layout.activity_select_goods;
    }

    @Override
    protected void initView() {
        showDialog();
        // The request runs on the io scheduler and is observed on the main thread so views can be
        // touched; an error shows a toast and closes the screen.
        LevelModels.getInstance().getUpgradeInfoListByLevel(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showToast("获取商品套餐失败");
                    finish();
                })
                .doOnNext(list -> {
                    setTop(list);
                })
                .subscribe();
    }

    private void setTop(List<UpgradeInfoBean> list) {
        this.list = list;
        // With no packages there is nothing to pick, so the screen closes instead of indexing an
        // empty list.
        if (list == null || list.size() == 0) {
            showToast("商品套餐获取失败");
            finish();
            return;
        }
        for (UpgradeInfoBean bean : list) {
            RadioButton rb = new RadioButton(getContext());
            rb.setText(bean.getName());
            // Removing the radio circle leaves the selector background and text colour to mark the
            // checked package.
            rb.setButtonDrawable(0);
            rb.setBackgroundResource(R.drawable.sel_rb_level_goods);
            rb.setTextSize(14);
            rb.setTextColor(getResources().getColorStateList(R.color.sel_level_goods));
            rl_top.addView(rb);
        }
        // Checking a package loads its goods; the first one is checked to start.
        rl_top.setOnCheckedChangeListener((group, checkedId) ->
                getGoods(list.get(group.indexOfChild(group.findViewById(checkedId))).getId()));
        ((RadioButton) rl_top.getChildAt(0)).setChecked(true);
    }

    private void showDialog() {
        dialog = new LoadingDialog(getContext());
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Loads the goods of one package id. Both paths dismiss the loading dialog; an error is only
     * logged, which leaves the current views as they were.
     */
    private void getGoods(int id) {
        LevelModels.getInstance().getScoreItemListById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    dialog.dismiss();
                    Loge.log(throwable.getMessage());

                }).doOnNext(scoreItemListBean -> {
            dialog.dismiss();
            setupGoods(scoreItemListBean);
        }).subscribe();
    }

    private void setupGoods(ScoreItemListBean bean) {
        this.bean = bean;
        // The pager, price and uplevel all index into results, so a missing or empty list closes
        // the screen.
        if (bean == null || bean.getResults() == null || bean.getResults().size() == 0) {
            showToast("未获取到升级商品");
            finish();
            return;
        }
        // The price starts at the first item to match the pager's initial page 0.
        tvMoney.setText(String.valueOf(bean.getResults().get(0).getCoupon_price()));
        // A single item needs no arrows or dots. Otherwise only the right arrow is set visible,
        // since page 0 has nothing to its left.
        if (bean.getResults().size() == 1) {
            ivVpLeft.setVisibility(View.INVISIBLE);
            ivVpRight.setVisibility(View.INVISIBLE);
        } else {
            ivVpRight.setVisibility(View.VISIBLE);
            addPoint(bean.getResultsCount());
        }
        vp.setAdapter(new VPAdapter(bean.getResults()));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Arrows hide at the ends: for 3 items, page 0 hides the left one, page 2 hides
                // the right one, and page 1 shows both.
                if (i == 0) {
                    ivVpLeft.setVisibility(View.INVISIBLE);
                } else {
                    ivVpLeft.setVisibility(View.VISIBLE);
                }
                if (i == bean.getResults().size() - 1) {
                    ivVpRight.setVisibility(View.INVISIBLE);
                } else {
                    ivVpRight.setVisibility(View.VISIBLE);
                }
                // Dots exist only for more than one item. The old dot is shrunk and dimmed, the
                // new one is stretched and made opaque, and then lastPoint follows the page.
                if (llPoint.getChildCount() > 0) {
                    llPoint.getChildAt(lastPoint).setLayoutParams(params);
                    llPoint.getChildAt(lastPoint).setAlpha((float) 0.5);
                    llPoint.getChildAt(i).setLayoutParams(params_selected);
                    llPoint.getChildAt(i).setAlpha(1);
                    lastPoint = i;
                }
                tvMoney.setText(String.valueOf(bean.getResults().get(i).getCoupon_price()));
                setGoodsDetailList(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 fires no page-selected event, so its details are loaded here directly.
        setGoodsDetailList(0);
    }

    /**
     * Adds one dimmed dot per item to llPoint and highlights the first one, matching page 0 and
     * lastPoint 0. The margins are 10 raw pixels, not dp.
     */
    private void addPoint(int size) {
        params = new LinearLayout.LayoutParams(DpUtils.dpToPx(4, getResources()),
                DpUtils.dpToPx(4, getResources()));
        params_selected = new LinearLayout.LayoutParams(DpUtils.dpToPx(4, getResources()),
                DpUtils.dpToPx(16, getResources()));
        params.setMargins(10, 0, 0, 0);
        params_selected.setMargins(10, 0, 0, 0);
        for (int i = 0; i < size; i++) {
            View v = new View(SelectLevelGoodsActivity.this);
            v.setBackgroundResource(R.drawable.point_goods);
            v.setLayoutParams(params);
            v.setAlpha((float) 0.5);
            llPoint.addView(v);
        }
        llPoint.getChildAt(0).setLayoutParams(params_selected);
        llPoint.getChildAt(0).setAlpha(1);
    }

    /**
     * Inflates one page per goods item up front and keeps all of them in a list, so
     * instantiateItem and destroyItem just add and remove the stored view at that position.
     */
    class VPAdapter extends PagerAdapter {

        List<View> list = new ArrayList<>();

        public VPAdapter(List<ScoreItemListBean.ResultsBean> datas) {
            for (ScoreItemListBean.ResultsBean data : datas) {
                View view = View.inflate(getContext(), R.layout.item_level_goods, null);
                ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
                TextView tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
                TextView tvGoodsMoney = (TextView) view.findViewById(R.id.tv_goods_money);
                Glide.with(getContext()).load(Urls.getImageUrl(data.getImg())).apply(GoodsUtils.getImageDefault()).into(ivImg);
                tvGoodsTitle.setText(data.getTitle());
                // The page shows the price formatted by GoodsUtils.getMoney, while tvMoney shows
                // the raw coupon_price.
                tvGoodsMoney.setText("¥" + GoodsUtils.getMoney(data.getCoupon_price()));
                list.add(view);
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(list.get(position));
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * Rebuilds llImages with one image view per path in the item's info, in order; for
     * "a.jpg|b.jpg" the split yields two paths and so two images. The pipe is escaped because
     * split takes a regex.
     */
    private void setGoodsDetailList(int index) {
        llImages.removeAllViews();
        // info holds the detail image paths separated by '|'
        Observable.fromArray(bean.getResults().get(index).getInfo().split("\\|")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Loge.log("图片加载失败"))
                .doOnNext(s -> {
                    ImageView iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setAdjustViewBounds(true);
                    // The placeholder shows while loading, and the error image replaces it if the
                    // load fails.
                    Glide.with(getContext()).load(Urls.getImageUrl(s)).apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.error_img)).into(iv);
                    llImages.addView(iv);
                }).subscribe();
    }

    @OnClick({R.id.iv_back, R.id.iv_vp_left, R.id.iv_vp_right, R.id.tv_up})
    public void onViewClicked(View view) {
        // When ClickUtils.clickValid returns false the click does nothing.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_vp_left:
                // The arrows move one page; ViewPager clamps the index to the valid range, and
                // onPageSelected updates everything else.
                vp.setCurrentItem(vp.getCurrentItem() - 1);
                break;
            case R.id.iv_vp_right:
                vp.setCurrentItem(vp.getCurrentItem() + 1);
                break;
            case R.id.tv_up:
                uplevel();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    private void uplevel() {
        // lastPoint is taken as the current page index. The dialog callback's value s is passed on
        // as the goodsNum extra.
        ScoreItemListBean.ResultsBean resultsBean = bean.getResults().get(lastPoint);
        new LevelBuyDialog(this, resultsBean, "¥ " + resultsBean.getCoupon_price(), "运营商", (s) -> {
            Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
            intent.putExtra("goodsUrl", resultsBean.getImg());
            intent.putExtra("goodsTitle", resultsBean.getTitle());
            intent.putExtra("goodsMoney", resultsBean.getCoupon_price());
            intent.putExtra("goodsId", resultsBean.getId());
            intent.putExtra("goodsNum", s);
            startActivity(intent);
        }).show();
    }
}
