/*
 * Shows a brand block: the brand logo loaded as a circle, the brand title, and three featured
 * goods, each with a picture, title, coupon price and struck-through original price. The logo
 * bitmap also sets the block's background, tinted from its dark vibrant Palette swatch, with a
 * fixed fallback color when the load fails or no swatch exists. Tapping any of the three goods
 * opens the goods detail screen with that item's num_iid. ButterKnife fills the fields in the
 * constructor, so bindView works only on a constructed holder.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.utils.GoodsUtils;

public class BrandHotViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_yuan_money1)
    TextView tvYuanMoney1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_yuan_money2)
    TextView tvYuanMoney2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.tv_yuan_money3)
    TextView tvYuanMoney3;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;

    public BrandHotViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView, so a layout missing one of these ids fails
        // here rather than later in bindView.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Exposed so the owning adapter can attach its own handler to the "more" view.
     */
    public TextView getTvMore() {
        return tvMore;
    }

    public void setTvMore(TextView tvMore) {
        this.tvMore = tvMore;
    }

    /**
     * Expects getItem_list() to hold at least three entries; indexes 0 to 2 are read directly, and
     * a shorter list throws IndexOutOfBoundsException.
     */
    public void bindView(Context mContext, BrandHotBean item) {
        setImage(mContext, item);
        tvName.setText(item.getTitle());
        Glide.with(mContext).load(Urls.getImageUrl(item.getItem_list().get(0).getPic_url())).apply(GoodsUtils.getImageNoRound()).into(ivImg1);
        Glide.with(mContext).load(Urls.getImageUrl(item.getItem_list().get(1).getPic_url())).apply(GoodsUtils.getImageNoRound()).into(ivImg2);
        Glide.with(mContext).load(Urls.getImageUrl(item.getItem_list().get(2).getPic_url())).apply(GoodsUtils.getImageNoRound()).into(ivImg3);
        tvTitle1.setText(item.getItem_list().get(0).getTitle());
        tvTitle2.setText(item.getItem_list().get(1).getTitle());
        tvTitle3.setText(item.getItem_list().get(2).getTitle());
        tvMoney1.setText(GoodsUtils.getMoney(item.getItem_list().get(0).getCoupon_price()));
        tvMoney2.setText(GoodsUtils.getMoney(item.getItem_list().get(1).getCoupon_price()));
        tvMoney3.setText(GoodsUtils.getMoney(item.getItem_list().get(2).getCoupon_price()));
        tvYuanMoney1.setText(GoodsUtils.getMoney(item.getItem_list().get(0).getPrice()));
        tvYuanMoney2.setText(GoodsUtils.getMoney(item.getItem_list().get(1).getPrice()));
        tvYuanMoney3.setText(GoodsUtils.getMoney(item.getItem_list().get(2).getPrice()));
        // Original prices are drawn struck through to set them apart from the coupon price.
        tvYuanMoney1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYuanMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYuanMoney3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Each lambda reads the item at tap time and passes that good's num_iid to jumpDetail.
        ll1.setOnClickListener(v -> jumpDetail(mContext, item.getItem_list().get(0).getNum_iid()));
        ll2.setOnClickListener(v -> jumpDetail(mContext, item.getItem_list().get(1).getNum_iid()));
        ll3.setOnClickListener(v -> jumpDetail(mContext, item.getItem_list().get(2).getNum_iid()));


    }

    /**
     * Passes the id under the "str" extra key, which the detail screen has to read by that same
     * name.
     */
    private void jumpDetail(Context mContext, String num_iid) {
        mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("str", num_iid));
    }

    private void setImage(Context mContext, BrandHotBean item) {
        // Keeps a reference to this holder for use inside the anonymous listener.
        BrandHotViewHolder holder = this;
        Glide.with(mContext).asBitmap().load(Urls.getImageUrl(item.getLogo())).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed logo load still gives the block the fallback background.
                holder.flBg.setBackgroundColor(Color.parseColor("#FFEF3759"));
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Palette generates asynchronously, so the background changes only when its
                // callback runs, after the logo has already been handed on.
                Palette.from(resource).generate(palette -> {
                    if (palette != null) {
                        Palette.Swatch swatch = palette.getDarkVibrantSwatch();
                        // Uses the dark vibrant swatch when one is found, otherwise the fallback
                        // color.
                        @ColorInt int defaultColor = swatch != null ? swatch.getRgb() : Color.parseColor("#FFEF3759");
                        holder.flBg.setBackgroundColor(defaultColor);
                    } else {
                        holder.flBg.setBackgroundColor(Color.parseColor("#FFEF3759"));
                    }
                });
                // Returning false lets Glide still place the bitmap into ivBrand.
                return false;
            }
        }).apply(GoodsUtils.getImageCircle()).into(ivBrand);
    }
}
