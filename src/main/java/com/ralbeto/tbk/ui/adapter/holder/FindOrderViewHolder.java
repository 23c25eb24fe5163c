/*
 * Binds one found-order row: the product image through Glide, the title, consumption amount, order
 * number, creation time and estimated income.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;

public class FindOrderViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_income_money)
    TextView tvIncomeMoney;

    @BindView(R.id.tv_consume_moeny)
    TextView tvConsumeMoeny;

    @BindView(R.id.iv_wuxiao)
    ImageView ivWuXiao;

    public FindOrderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(Context context, FindOrderBean bean) {
        Glide.with(context).load(Urls.getImageUrl(bean.getPic_url())).apply(GoodsUtils.getImageDefault()).into(ivImg);
        tvTitle.setText(bean.getTitle());
        // The amount is inserted exactly as returned, while the commission below is formatted
        // through GoodsUtils.getMoney.
        tvConsumeMoeny.setText(String.format("消费金额¥%s", bean.getAmount()));
        tvOrderId.setText(String.format("订单编号：%s", bean.getOrderId()));
        tvTime.setText(bean.getCreate_time());
        // Every bind forces the income text visible and ivWuXiao gone, so a reused row never keeps
        // another state from an earlier item.
        tvIncomeMoney.setVisibility(View.VISIBLE);
        ivWuXiao.setVisibility(View.GONE);
        tvIncomeMoney.setText("收益预估¥" + GoodsUtils.getMoney(bean.getCommission()));
    }
}
