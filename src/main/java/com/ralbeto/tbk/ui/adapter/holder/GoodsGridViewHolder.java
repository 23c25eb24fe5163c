/*
 * Fills one grid cell of a goods list from a GoodsItemBean.ResultsBean. The constructor binds the
 * annotated views once. bindView runs again each time the holder is reused for another item, and
 * writes the image, title, prices, commission, coupon badge, sales volume and remaining count.
 * Each conditional view is set both ways on every bind, so nothing from the previous item carries
 * over. getIvImg hands the product image view to callers.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.StringUtils;

public class GoodsGridViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_original)
    TextView tvOriginal;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_buys)
    TextView tvBuys;
    @BindView(R.id.tv_shopping_name)
    TextView tvShoppingName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_sp_type)
    ImageView ivSpType;

    @BindView(R.id.tv_shengyu)
    TextView tvShengYu;

    public GoodsGridViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the @BindView fields through GoodsGridViewHolder_ViewBinding, and
        // they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    public void bindView(Context context, GoodsItemBean.ResultsBean bean) {
        // Sizes the image from the screen width: on a 1080 px wide display the view is 1080 / 2 -
        // 3 = 537 px wide and 540 px tall.
        ViewGroup.LayoutParams params1 = new RelativeLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels / 2 - 3, context.getResources().getDisplayMetrics().widthPixels / 2);
        ivImg.setLayoutParams(params1);


        tvTitle.setText("     " + bean.getS_title());
        // A shop type of "B" picks the icon_tianmao image, and any other value picks icon_taobao.
        ivSpType.setImageResource(StringUtils.equals(bean.getShop_type(), "B") ? R.mipmap.icon_tianmao : R.mipmap.icon_taobao);

        Glide.with(context).load(Urls.getImageUrl(bean.getPic_url())).apply(GoodsUtils.getImageDefault()).into(ivImg);

        tvDiscount.setText(GoodsUtils.getMoney(bean.getCoupon_price()));

        // The original price is padded with one space on each side, and the next line draws it
        // struck through.
        tvOriginal.setText(" " + GoodsUtils.getMoney(bean.getPrice()) + " ");
        tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A commission of exactly 0.0 hides the label with INVISIBLE, which keeps its space so the
        // cell layout does not shift.
        if (bean.getCommission_fee() == 0.0) {
            tvShare.setVisibility(View.INVISIBLE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setText(String.format("佣金 ¥%s", GoodsUtils.getMoney(bean.getCommission_fee())));
        }
        try {
            // The coupon badge shows only when isCoupon is 0 and quan is not "0", so a quan of "5"
            // gives "5元券". Any exception here, such as quan being null, falls to the catch and
            // hides the badge.
            if (bean.getIsCoupon() == 0 && !bean.getQuan().equals("0")) {
                tvCoupon.setText(bean.getQuan() + "元券");
                rl.setVisibility(View.VISIBLE);
            } else {
                rl.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            rl.setVisibility(View.INVISIBLE);
        }


        tvBuys.setText(GoodsUtils.setNumsIsThousands(bean.getVolume()));

        // The remaining count uses GONE instead of INVISIBLE, so a zero or negative count gives up
        // its layout space.
        if (bean.getQuan_surplus() > 0) {
            tvShengYu.setVisibility(View.VISIBLE);
            tvShengYu.setText(String.format("仅剩%s件", GoodsUtils.getSurplus(bean.getQuan_surplus())));
        } else {
            tvShengYu.setVisibility(View.GONE);
        }
    }

    public ImageView getIvImg() {
        return ivImg;
    }
}
