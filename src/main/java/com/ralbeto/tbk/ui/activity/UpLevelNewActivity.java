/*
 * Runs an upgrade screen that offers three plans and a pager of goods. After preInit asks the
 * presenter for the upgrade condition, the View callbacks setLevelTitleImage, setSetMealBtn and
 * setUpGoods fill in the title, the plan buttons and the goods. setupBtn records the chosen plan
 * in lastBtn and redraws the prices, the tip and the cursor. The pager listener records the shown
 * goods in lastPoint and reloads that goods' detail images. The upgrade button combines both
 * indexes into an order. setSetMealBtn and setupBtn read upLevelSwitchBean, so setLevelTitleImage
 * must run before either of them.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseMVPActivity;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelGoodsBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.activity.contract.UpLevelContract;
import com.ralbeto.tbk.ui.activity.presenter.UpLevelPresenter;
import com.ralbeto.tbk.ui.activity.uplevel.ConfirmOrderActivity;
import com.ralbeto.tbk.ui.weights.LodingBar;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UpLevelNewActivity extends BaseMVPActivity<UpLevelContract.Presenter> implements UpLevelContract.View {
    /**
     * Holds one RelativeLayout rule for each plan index from 0 to 2. setImageCursor applies it so
     * the cursor sits under the left, middle or right button.
     */
    public static final int[] IMAGE_INDEX = {RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_RIGHT};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_vp_left)
    ImageView ivVpLeft;
    @BindView(R.id.iv_vp_right)
    ImageView ivVpRight;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_quanhou_money)
    TextView tvQuanhouMoney;
    @BindView(R.id.tv_yuan_money)
    TextView tvYuanMoney;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_jf_1)
    TextView tvJf1;
    @BindView(R.id.tv_jf_num_1)
    TextView tvJfNum1;
    @BindView(R.id.tv_jf_2)
    TextView tvJf2;
    @BindView(R.id.tv_jf_num_2)
    TextView tvJfNum2;
    @BindView(R.id.tv_jf_3)
    TextView tvJf3;
    @BindView(R.id.tv_up_text)
    TextView tvUpText;
    @BindView(R.id.iv_cursor)
    ImageView ivCursor;
    @BindView(R.id.ll_images)
    LinearLayout llImage;
    @BindView(R.id.lodingbar)
    LodingBar lodingbar;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    /**
     * Holds the three plan buttons in index order, filled in initView. setupBtn selects and
     * deselects them by the same index it uses on upLevelBeans.
     */
    TextView[] tvJf = new TextView[3];

    /**
     * Only indexes 0 to 2 are read, and setSetMealBtn closes the screen when fewer than three
     * plans arrive.
     */
    private List<UpLevelBean> upLevelBeans;
    /**
     * Supplies the target level (getUpLevel) and the number of users already invited
     * (getInvited_Count).
     */
    private UpLevelSwitchBean upLevelSwitchBean;
    private UpLevelGoodsBean upLevelGoodsBeans;

    /**
     * Size of an unselected dot, 4x4 dp, built in addPoint. It stays null when there is only one
     * goods item, because no dots are added then.
     */
    LinearLayout.LayoutParams params;
    /**
     * Size of the selected dot, 4 dp wide and 16 dp tall.
     */
    LinearLayout.LayoutParams params_selected;
    /**
     * Index of the selected plan. The starting value of -1 tells setupBtn there is no previous
     * button to deselect.
     */
    int lastBtn = -1;
    /**
     * Index of the goods page shown. It starts at 0 to match the first dot and is updated only
     * when dots exist.
     */
    int lastPoint = 0;

    @Override
    protected void initView() {
        tvJf[0] = tvJf1;
        tvJf[1] = tvJf2;
        tvJf[2] = tvJf3;
        // The layout must give ivProgress an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivProgress.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void preInit() {
        // Starts the load. Results return through the View methods below rather than as a return
        // value.
        mPresenter.getUpLevelCondition();
    }

    @Override
    protected UpLevelPresenter initPresenter() {
        return new UpLevelPresenter();
    }

    @Override
    public void showLoading() {
        lodingbar.showLoading();
    }

    @Override
    public void hideLoading() {
        lodingbar.hideLoading();
    }


    @OnClick({R.id.iv_back, R.id.iv_vp_right, R.id.iv_vp_left, R.id.tv_jf_1, R.id.tv_jf_2, R.id.tv_jf_3, R.id.tv_up})
    public void onViewClicked(View view) {
        // When ClickUtils rejects the click, none of the actions below run.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_vp_left:
                // ViewPager clamps the index, so tapping left on page 0 asks for -1 and stays on
                // page 0.
                vp.setCurrentItem(vp.getCurrentItem() - 1);
                break;
            case R.id.iv_vp_right:
                vp.setCurrentItem(vp.getCurrentItem() + 1);
                break;
            case R.id.tv_jf_1:
                setupBtn(0);

                break;
            case R.id.tv_jf_2:
                setupBtn(1);
                break;
            case R.id.tv_jf_3:
                setupBtn(2);
                break;
            case R.id.tv_up:
                uplevel();
                break;
        }
    }

    private void uplevel() {
        // Uses the goods page the listener last recorded. With a single goods item, lastPoint
        // stays 0.
        UpLevelGoodsBean.ResultsBean resultsBean = upLevelGoodsBeans.getResults().get(lastPoint);
        // A paid plan goes to the confirm-order screen with the goods shown; a plan with a payment
        // amount of 0 opens nothing here.
        UpLevelBean plan = upLevelBeans.get(lastBtn);
        if (plan.getPayAmount() != 0) {//支付
            // goodsMoney is the plan's payment amount, not the goods price, and goodsNum is fixed
            // at 1.
            startActivity(new Intent(getContext(), ConfirmOrderActivity.class)
                    .putExtra("goodsUrl", resultsBean.getImg()).putExtra("goodsTitle", resultsBean.getTitle())
                    .putExtra("goodsMoney", plan.getPayAmount()).putExtra("goodsId", resultsBean.getId())
                    .putExtra("goodsNum", 1).putExtra("levelId", plan.getId()).putExtra("levelName", plan.getName()));
        }
    }

    @Override
    public void setLevelTitleImage(UpLevelSwitchBean upLevelSwitchBean) {
        this.upLevelSwitchBean = upLevelSwitchBean;
        // Level 2 picks one image and every other level picks the other.
        ivPic.setImageResource(upLevelSwitchBean.getUpLevel() == 2 ? R.mipmap.pay_hehuoren : R.mipmap.pay_zongcai);
        tvTitle.setText(String.format("购买商品 赠送%s权益", getType(upLevelSwitchBean.getUpLevel())));
    }

    @Override
    public void setSetMealBtn(List<UpLevelBean> upLevelBeans) {
        // Closes the screen before any index from 0 to 2 is read.
        if (upLevelBeans.size() < 3) {
            finish();
            showToast("暂时无法升级");
            return;
        }
        // lastType is the target level, and lastType - 1 names the level of users to invite. For
        // example, target 3 gives getType(2), and target 2 gives getType(1), which falls through
        // to the default label.
        int lastType = upLevelSwitchBean.getUpLevel();
        this.upLevelBeans = upLevelBeans;
        // A zero amount shows a fixed label, otherwise the yuan sign and the amount, for example
        // 99 becomes "¥99". The third plan gets no invite-count text.
        tvJf1.setText(upLevelBeans.get(0).getPayAmount() == 0 ? "免费" : "¥" + upLevelBeans.get(0).getPayAmount());
        tvJf2.setText(upLevelBeans.get(1).getPayAmount() == 0 ? "免费" : "¥" + upLevelBeans.get(1).getPayAmount());
        tvJf3.setText(upLevelBeans.get(2).getPayAmount() == 0 ? "免费" : "¥" + upLevelBeans.get(2).getPayAmount());

        tvJfNum1.setText(String.format("邀请%s个%s", upLevelBeans.get(0).getInviteCount(), getType(lastType - 1)));
        tvJfNum2.setText(String.format("邀请%s个%s", upLevelBeans.get(1).getInviteCount(), getType(lastType - 1)));
        // Selects the first plan as the default; lastBtn is still -1 on the first call.
        setupBtn(0);
    }

    /**
     * 设置button事件
     */
    private void setupBtn(int i) {
        int lastType = upLevelSwitchBean.getUpLevel();
        // Tapping the plan that is already selected redraws nothing.
        if (i == lastBtn) return;
        if (lastBtn != -1)
            tvJf[lastBtn].setSelected(false);
        tvJf[i].setSelected(true);
        setImageCursor(IMAGE_INDEX[i]);
        String tips;
        // The invite check runs first, so a plan with both invite count and amount equal to 0 gets
        // the purchase-only tip. An amount of 0 with invites gives the invite-only tip, and
        // anything else needs both.
        if (upLevelBeans.get(i).getInviteCount() == 0) {
            tips = "无需邀请用户，购买商品 直接升级为" + getType(lastType);
        } else if (upLevelBeans.get(i).getPayAmount() == 0) {
            tips = "直属邀请" + upLevelBeans.get(i).getInviteCount() + "个" + getType(lastType - 1) + " 即可免费升级为" + getType(lastType);
        } else {
            tips = String.format("直属邀请%d个%s，购买商品 \n可升级成为%s", upLevelBeans.get(i).getInviteCount(), getType(lastType - 1), getType(lastType));
        }
        // Shortfall is the required invites minus those already made. For example, 5 required and
        // 2 invited gives 3, which is appended in red and disables upgrading. Zero or a negative
        // value enables upgrading.
        int lastNum = upLevelBeans.get(i).getInviteCount() - upLevelSwitchBean.getInvited_Count();
        if (lastNum > 0) {
            tips += String.format("<font color='#FB4061'>（您还需邀请%d个%s才符合条件）</font>", lastNum, getType(lastType - 1));
            tvUp.setEnabled(false);
        } else {
            tvUp.setEnabled(true);

        }
        // Html.fromHtml is what turns the appended font tag into colored text.
        tvUpText.setText(Html.fromHtml(tips));
        // Plans 0 and 1 show the third plan's amount as a struck-through original price. The line
        // is hidden when plan 2 itself is selected.
        if (i == 2) {
            tvYuanMoney.setVisibility(View.GONE);
        } else {
            tvYuanMoney.setVisibility(View.VISIBLE);
            tvYuanMoney.setText("¥" + upLevelBeans.get(2).getPayAmount());
            tvYuanMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Both views print the bare amount with no currency sign.
        tvQuanhouMoney.setText(upLevelBeans.get(i).getPayAmount() + "");
        tvMoney.setText(upLevelBeans.get(i).getPayAmount() + "");
        tvTime.setText(String.format("赠送一年期%s", getType(upLevelSwitchBean.getUpLevel())));


        // Updated last, so the next call deselects this button.
        lastBtn = i;
    }

    /**
     * 设置按钮指针位置
     */
    private void setImageCursor(int rule) {
        // Built fresh on each call, so the previous alignment rule does not carry over. The cursor
        // is 14 dp tall with 60 dp side margins.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                DpUtils.dpToPx(14, getResources()));
        int space = DpUtils.dpToPx(60, getResources());
        buttonParams.setMargins(space, 1, space, 0);
        // -1 equals RelativeLayout.TRUE, so the rule anchors against the parent.
        buttonParams.addRule(rule, -1);
        ivCursor.setLayoutParams(buttonParams);
    }

    @Override
    public void setUpGoods(final UpLevelGoodsBean upLevelGoodsBeans) {
        // Stored before the check, so uplevel and setGoodsDetailList read the same object.
        this.upLevelGoodsBeans = upLevelGoodsBeans;
        // A null bean, null results or an empty list closes the screen, and nothing below runs.
        if (upLevelGoodsBeans == null || upLevelGoodsBeans.getResults() == null || upLevelGoodsBeans.getResults().size() == 0) {
            showToast("未获取到升级商品");
            finish();
            return;
        }
        tvGoodsTitle.setText(upLevelGoodsBeans.getResults().get(0).getTitle());
        // With one goods item, both arrows are hidden and no dots are added, so the listener's dot
        // branch is skipped.
        if (upLevelGoodsBeans.getResults().size() == 1) {
            ivVpLeft.setVisibility(View.INVISIBLE);
            ivVpRight.setVisibility(View.INVISIBLE);
        } else {
            ivVpRight.setVisibility(View.VISIBLE);
            // The dot count comes from getResultsCount, while the page count comes from
            // getResults().size().
            addPoint(upLevelGoodsBeans.getResultsCount());
        }
        vp.setAdapter(new VPAdapter(upLevelGoodsBeans.getResults()));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arrows hide at the ends. With 3 goods, page 0 hides left and page 2 hides right.
                if (position == 0) {
                    ivVpLeft.setVisibility(View.INVISIBLE);
                } else {
                    ivVpLeft.setVisibility(View.VISIBLE);
                }
                if (position == upLevelGoodsBeans.getResults().size() - 1) {
                    ivVpRight.setVisibility(View.INVISIBLE);
                } else {
                    ivVpRight.setVisibility(View.VISIBLE);
                }
                if (llPoint.getChildCount() > 0) {
                    // Shrinks the previous dot back to half alpha and makes the new one tall and
                    // opaque before lastPoint moves.
                    llPoint.getChildAt(lastPoint).setLayoutParams(params);
                    llPoint.getChildAt(lastPoint).setAlpha(0.5f);
                    llPoint.getChildAt(position).setLayoutParams(params_selected);
                    llPoint.getChildAt(position).setAlpha(1f);
                    lastPoint = position;
                }
                tvGoodsTitle.setText(upLevelGoodsBeans.getResults().get(position).getTitle());
                // Replaces the detail images with those of the newly shown goods.
                setGoodsDetailList(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener runs only on page changes, so page 0's details are loaded here directly.
        setGoodsDetailList(0);
    }

    //图片链接
    private void setGoodsDetailList(int index) {
        // Splits info on "|" into image keys and resolves each through Urls.getImageUrl. Each
        // bitmap is loaded with Glide's blocking submit().get() on an io thread. toList keeps the
        // split order, and the views are built on the main thread.
        Observable.fromArray(upLevelGoodsBeans.getResults().get(index).getInfo().split("\\|"))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(s -> Glide.with(getContext()).asBitmap().load(Urls.getImageUrl(s)).submit().get())
                .observeOn(AndroidSchedulers.mainThread())
                .toList().doOnSuccess(bitmaps -> {
            // Clears the previous goods' images before adding the new ones.
            llImage.removeAllViews();
            for (Bitmap bitmap : bitmaps) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                llImage.addView(imageView);
            }
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Replaces the container's layout params so it fills its parent in both directions.
            llImage.setLayoutParams(linearLayoutParams);

        }).subscribe();
    }

    private void addPoint(int size) {

        params = new LinearLayout.LayoutParams(
                DpUtils.dpToPx(4, getResources()), DpUtils.dpToPx(4, getResources()));
        params_selected = new LinearLayout.LayoutParams(
                DpUtils.dpToPx(4, getResources()), DpUtils.dpToPx(16, getResources()));
        // The 5 margin is in raw pixels, while the dot sizes are in dp.
        params.setMargins(5, 0, 0, 0);
        params_selected.setMargins(5, 0, 0, 0);
        for (int i = 0; i < size; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_goods);
            view.setLayoutParams(params);
            view.setAlpha(0.5f);
            llPoint.addView(view);
        }
        // Marks the first dot selected to match the initial page and lastPoint of 0.
        llPoint.getChildAt(0).setLayoutParams(params_selected);
        llPoint.getChildAt(0).setAlpha(1f);
    }

    /**
     * Level 2 and level 3 get their own labels, and any other value, including 1 or 0, gets the
     * VIP label.
     */
    public String getType(int lastType) {
        switch (lastType) {
            case 2:
                return "合伙人";
            case 3:
                return "总裁";
            default:
                return "VIP";
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_level_up_new;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Builds one ImageView per goods item up front, with Glide loading each main image. The same
     * views are added and removed as pages change.
     */
    class VPAdapter extends PagerAdapter {
        List<ImageView> list = new ArrayList<>();

        public VPAdapter(List<UpLevelGoodsBean.ResultsBean> imgUrls) {
            for (UpLevelGoodsBean.ResultsBean bean : imgUrls) {
                ImageView imageView = new ImageView(getContext());
                Glide.with(getContext()).load(Urls.getImageUrl(bean.getImg())).into(imageView);
                list.add(imageView);
            }

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the view itself as the page key, so the identity check in isViewFromObject
            // matches it.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view but keeps it in the list so it can be added again later.
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

}
