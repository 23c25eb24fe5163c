/*
 * Renders one brand-goods list row. ButterKnife fills the view fields in the constructor, and the
 * adapter then calls bindView for each item. bindView copies the item's title, shop name, prices,
 * commission, coupon, sales volume and remaining count from the bean into those views. Rows are
 * recycled, so each conditional block sets visibility in every branch and no state is left over
 * from the item shown before. getIvImg exposes the product image to code outside the holder.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.StringUtils;

public class BrandLinearViewHolder extends BaseViewHolder {

    @BindView(R.id.rl)
    RelativeLayout rl;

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

    @BindView(R.id.tv_up)
    TextView tvUp;

    @BindView(R.id.tv_shopping_name)
    TextView tvShoppingName;

    @BindView(R.id.tv_shengyu)
    TextView tvShengYu;

    public BrandLinearViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(Context context, BrandGoodsBean.ItemListBean goodsBean) {
        tvTitle.setText(goodsBean.getS_title());
        tvShoppingName.setText(goodsBean.getNick());
        // A shop type of exactly "B" selects one of the two shop icons, and any other value
        // selects the other.
        Glide.with(context).load(StringUtils.equals(goodsBean.getShop_type(), "B") ? R.mipmap.icon_tianmao : R.mipmap.icon_taobao).into(ivType);
        tvShoppingName.setGravity(Gravity.CENTER);
        Glide.with(context).load(Urls.getImageUrl(goodsBean.getPic_url())).apply(GoodsUtils.getImageDefault()).into(ivImg);
        tvDiscount.setText(GoodsUtils.getMoney(goodsBean.getCoupon_price()));
        // The padding spaces sit inside the struck-through text, so the line drawn by the flag
        // below runs slightly past the digits.
        tvOriginal.setText(" " + GoodsUtils.getMoney(goodsBean.getPrice()) + " ");
        tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // There are three commission cases. A zero commission hides both badges. A commission with
        // no upgrade amount shows only tvShare, with its own background and text color. Otherwise
        // both badges show, and tvShare is set back to the neutral style because a reused view may
        // still carry the highlighted one.
        if (goodsBean.getCommission_fee() == 0) {
            tvShare.setVisibility(View.INVISIBLE);
            tvUp.setVisibility(View.INVISIBLE);
        } else if (goodsBean.getTop_commission_fee() == 0) {
            tvShare.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.INVISIBLE);
            tvShare.setBackgroundResource(R.drawable.sp_jiang_bg);
            tvShare.setTextColor(Color.parseColor("#FFFB4061"));
            tvShare.setText(String.format("佣金 ¥ %s", GoodsUtils.getMoney(goodsBean.getCommission_fee())));
        } else {
            tvShare.setTextColor(Color.parseColor("#FF444444"));
            tvShare.setBackgroundResource(R.drawable.sp_goods_left);
            tvShare.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.VISIBLE);
            tvShare.setText(String.format("佣金 ¥ %s", GoodsUtils.getMoney(goodsBean.getCommission_fee())));
            tvUp.setText(String.format("升级 ¥ %s", GoodsUtils.getMoney(goodsBean.getTop_commission_fee())));
        }
        // The coupon row shows only when getIsCoupon() is 0 and the coupon amount is not the
        // string "0". Any exception in this check, such as equals on a null amount, also hides it.
        // For example, isCoupon 0 with quan "5" shows "5元券".
        try {
            if (goodsBean.getIsCoupon() == 0 && !goodsBean.getQuan().equals("0")) {
                tvCoupon.setText(goodsBean.getQuan() + "元券");
                rl.setVisibility(View.VISIBLE);
            } else {
                rl.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            rl.setVisibility(View.INVISIBLE);
        }
        tvBuys.setText(GoodsUtils.setNumsIsThousands(goodsBean.getVolume()));

        // A positive remaining count shows tvShengYu. Zero or a negative count uses GONE rather
        // than INVISIBLE, so the view takes up no space in the row.
        if (goodsBean.getQuan_surplus() > 0) {
            tvShengYu.setVisibility(View.VISIBLE);
            tvShengYu.setText(String.format("仅剩%s件", GoodsUtils.getSurplus(goodsBean.getQuan_surplus())));
        } else {
            tvShengYu.setVisibility(View.GONE);
        }
    }

    public ImageView getIvImg() {
        return ivImg;
    }
}
