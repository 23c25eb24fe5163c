/*
 * Fills one row of a goods list from a GoodsItemBean.ResultsBean, with more detail than the grid
 * cell. It adds a shop nickname, a shop-type icon and an upgrade-commission label beside the
 * commission. The constructor binds the views once, and bindView is called on each reuse. Each
 * conditional branch sets visibility, and in the visible cases style, so a recycled row does not
 * keep the previous item's state. getIvImg hands the product image to callers.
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
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.StringUtils;

public class GoodsLinearViewHolder extends BaseViewHolder {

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
    @BindView(R.id.tv_up)
    TextView tvUp;

    @BindView(R.id.tv_shengyu)
    TextView tvShengYu;

    public GoodsLinearViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields through GoodsLinearViewHolder_ViewBinding, and the fields are
        // null before this call.
        ButterKnife.bind(this, itemView);
    }

    public void bindView(Context context, GoodsItemBean.ResultsBean bean) {
        tvTitle.setText(bean.getS_title());

        String type = bean.getShop_type();
        tvShoppingName.setText(bean.getNick());
        // Glide loads the shop-type icon from a resource id: "B" chooses icon_tianmao and any
        // other value chooses icon_taobao.
        Glide.with(context).load(StringUtils.equals(type, "B") ? R.mipmap.icon_tianmao : R.mipmap.icon_taobao).into(ivType);

        // Centers the shop nickname both horizontally and vertically inside its TextView.
        tvShoppingName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


        Glide.with(context).load(Urls.getImageUrl(bean.getPic_url())).apply(GoodsUtils.getImageDefault()).into(ivImg);

        tvDiscount.setText(GoodsUtils.getMoney(bean.getCoupon_price()));

        // The original price is padded with one space on each side and drawn struck through.
        tvOriginal.setText(" " + GoodsUtils.getMoney(bean.getPrice()) + " ");
        tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // There are three cases by commission. A zero commission hides both the commission and
        // upgrade labels. A nonzero commission with zero top commission shows only the commission.
        // Both nonzero shows the commission next to the upgrade amount. For example, commission
        // 2.5 with top commission 0 takes the middle branch.
        if (bean.getCommission_fee() == 0.0) {
            tvShare.setVisibility(View.INVISIBLE);
            tvUp.setVisibility(View.INVISIBLE);
        } else if (bean.getTop_commission_fee() == 0.0) {
            tvShare.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.INVISIBLE);
            // The background and text color are set in both visible branches, because a reused row
            // would otherwise keep the other branch's style.
            tvShare.setBackgroundResource(R.drawable.sp_jiang_bg);
            tvShare.setTextColor(Color.parseColor("#FFFB4061"));
            tvShare.setText(String.format("佣金 ¥ %s", GoodsUtils.getMoney(bean.getCommission_fee())));
        } else {
            // This case uses a different color and the sp_goods_left background, and shows tvUp
            // alongside tvShare.
            tvShare.setTextColor(Color.parseColor("#FF444444"));
            tvShare.setBackgroundResource(R.drawable.sp_goods_left);
            tvShare.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.VISIBLE);
            tvShare.setText(String.format("佣金 ¥ %s", GoodsUtils.getMoney(bean.getCommission_fee())));
            tvUp.setText(String.format("升级 ¥ %s", GoodsUtils.getMoney(bean.getTop_commission_fee())));

        }

        try {
            // The coupon badge shows only when isCoupon is 0 and quan is not "0". Any exception,
            // such as a null quan, lands in the catch and hides the badge.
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

        // A positive remaining count shows "仅剩%s件". Otherwise the label is GONE and frees its
        // layout space.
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
