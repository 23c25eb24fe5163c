/*
 * Fills a compact product item with its image, title, post-coupon price and struck-through
 * original price from a GoodsItemBean.ResultsBean. The constructor binds the four views. bindView
 * sets every one of them on each call, so a reused holder keeps nothing from its previous item.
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
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;

public class HotBeanViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_quanhou_money)
    TextView tvQuanhouMoney;
    @BindView(R.id.tv_yuan_money)
    TextView tvYuanMoney;


    public HotBeanViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(Context context, GoodsItemBean.ResultsBean bean) {
        // Glide loads the picture URL built by Urls.getImageUrl, with the default image options
        // from GoodsUtils.
        Glide.with(context).load(Urls.getImageUrl(bean.getPic_url())).apply(GoodsUtils.getImageDefault()).into(ivImg);
        tvTitle.setText(bean.getS_title());
        tvQuanhouMoney.setText(GoodsUtils.getMoney(bean.getCoupon_price()));
        tvYuanMoney.setText(GoodsUtils.getMoney(bean.getPrice()));
        // Setting the flag on the view's Paint draws the original price crossed out.
        tvYuanMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
