/*
 * Fills one order row from an OrderGoodsBean: the goods image through Glide, the title, spent
 * amount, order number and date, then the income label or the invalid badge, chosen by status.
 * ButterKnife fills the view fields in the constructor, so bindView must run after construction.
 * Each bind sets visibility in both status branches and sets the click listeners again, because a
 * recycled holder keeps whatever the previous bean left on it.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.OrderGoodsBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.ShareUtils;

public class OrderViewHolder extends BaseViewHolder {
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

    public OrderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(Context context, OrderGoodsBean bean) {
        Glide.with(context)
                .load(Urls.getImageUrl(bean.getPic_url()))
                .apply(GoodsUtils.getImageDefault())
                .into(ivImg);
        tvTitle.setText(bean.getTitle());
        // Tapping the title copies it and shows a short "title copied" toast. The lambda captures
        // this bean, and a rebind replaces the listener.
        tvTitle.setOnClickListener(v -> {
            ShareUtils.copyToClip(bean.getTitle());
            Toast.makeText(context, "标题已复制",Toast.LENGTH_SHORT).show();
        });

        tvConsumeMoeny.setText(String.format("消费金额¥%s", bean.getAmount()));
        tvOrderId.setText(String.format("订单编号：%s", bean.getOrderid()));
        tvTime.setText(bean.getDate());

        //1 已结算
        //2 已失效
        if(bean.getStatus() == 2){ //失效不计算收益
            // Status 2 hides the income with INVISIBLE, which keeps its space, and shows the
            // invalid badge.
            tvIncomeMoney.setVisibility(View.INVISIBLE);
            ivWuXiao.setVisibility(View.VISIBLE);
        }else{
            // Any other status hides the badge with GONE and shows the income again, which undoes
            // a status-2 row left on a recycled holder.
            ivWuXiao.setVisibility(View.GONE);
            tvIncomeMoney.setVisibility(View.VISIBLE);

            // Status 1 gets the settled label and every other status the estimated one. For
            // example, status 0 gives "收益预估¥" followed by GoodsUtils.getMoney of the commission
            // fee.
            tvIncomeMoney.setText(bean.getStatus() == 1 ? "收益结算¥" + GoodsUtils.getMoney(bean.getCommission_fee()) : "收益预估¥" + GoodsUtils.getMoney(bean.getCommission_fee()));
        }

        // Tapping the order number copies the order id of the bean bound last.
        tvOrderId.setOnClickListener(v -> {
            ShareUtils.copyToClip(bean.getOrderid());
            Toast.makeText(context, "订单号已复制",Toast.LENGTH_SHORT).show();
        });
    }
}
