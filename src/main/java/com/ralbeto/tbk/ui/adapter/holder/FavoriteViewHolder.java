/*
 * Binds one saved-goods row from a GoodsContent record: the image, a title built with the shop
 * type, coupon and original prices, shop name, coupon text and sales volume. getIvCheck hands the
 * check image to callers, who set its state themselves, since bindView never touches it.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.module.GoodsContent;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;

public class FavoriteViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_name)
    TextView tvName;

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

    public FavoriteViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


    public void bindView(Context context, GoodsContent goodsBean) {
        Glide.with(context).load(Urls.getImageUrl(goodsBean.getPic_url())).apply(GoodsUtils.getImageDefault()).into(ivImg);
        // The title text comes from GoodsUtils.getTextSmallIcon, which also receives the context
        // and the shop type.
        tvTitle.setText(GoodsUtils.getTextSmallIcon(context, goodsBean.getTitle(), goodsBean.getShop_type()));
        tvDiscount.setText(GoodsUtils.getMoney(goodsBean.getCoupon_price()));
        // The padding spaces sit inside the struck-through original price, so the line extends
        // past its digits.
        tvOriginal.setText(" " + GoodsUtils.getMoney(goodsBean.getPrice()) + " ");
        tvName.setText(goodsBean.getShopname());
        tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The commission shows only when the application instance holds a user bean. Otherwise
        // tvShare is INVISIBLE, which keeps its space so the row layout does not shift.
        if (MyApp.getInstance().getUserBean() == null) {
            tvShare.setVisibility(View.INVISIBLE);
        } else {
            tvShare.setVisibility(View.VISIBLE);
            tvShare.setText(String.format("佣金 ¥%s", GoodsUtils.getMoney(goodsBean.getCommission_fee())));
        }
        // The coupon text is shown as stored, without the unit suffix that the brand list adds.
        tvCoupon.setText(goodsBean.getQuan());
        tvBuys.setText(GoodsUtils.setNumsIsThousands(goodsBean.getVolume()));
    }

    public ImageView getIvCheck() {
        return ivCheck;
    }
}
