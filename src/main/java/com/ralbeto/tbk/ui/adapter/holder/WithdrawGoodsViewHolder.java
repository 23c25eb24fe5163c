/*
 * Fills one list row for an earnings record, choosing its layout from the record's type. bindView
 * sends type 1 to setSubordinate, type 2 to setRegister and any other value to setNormal. Each
 * branch first sets the avatar and name through setUser, then writes the order number, a source or
 * order-amount line, the money with a 元 suffix and the date. The two reward branches hide the
 * status view, while setNormal shows it and colours it by its text. The view fields are filled by
 * ButterKnife in the constructor, before bindView can run.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

public class WithdrawGoodsViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    public WithdrawGoodsViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the @BindView fields from itemView; without it every view field
        // stays null and the first setText in bindView throws.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Example: a type of 1 shows the invitation reward, 2 the registration reward, and 0, 3 or any
     * other value the normal order layout.
     */
    public void bindView(Context context, DetailWithdrawBean item) {
        switch (item.getType()) {
            case 1:
                setSubordinate(context,item);
                break;
            case 2:
                setRegister(context,item );
                break;
            default:
                setNormal(context, item);
                break;
        }
    }

    private void setRegister(Context context, DetailWithdrawBean item) {
        setUser(context, item);
        // When StringUtils.isEmpty reports the order id as empty, a dash is shown so the label is
        // never left with nothing after the colon.
        if (StringUtils.isEmpty(item.getOrderid())) {
            tvOrder.setText("订单编号：-");
        } else {
            tvOrder.setText("订单编号：" + item.getOrderid());
        }
        tvOrderName.setText("收入来源：");
        // The colour is set on every bind because rows are reused: setNormal gives this view a
        // darker colour, and without this a reused row would keep it.
        tvOrderMoney.setTextColor(Color.parseColor("#999999"));
        tvOrderMoney.setText("注册奖励");
        tvType.setText("奖励金额：");
        tvMoney.setText(GoodsUtils.getMoney(item.getMoney()) + "元");
        tvTime.setText(item.getOrder_date());

        // Reward rows carry no order status; setNormal makes the view visible again when the row
        // is reused.
        tvStatus.setVisibility(View.GONE);
    }

    private void setSubordinate(Context context, DetailWithdrawBean item) {
        setUser(context, item);
        if (StringUtils.isEmpty(item.getOrderid())) {
            tvOrder.setText("订单编号：-");
        } else {
            tvOrder.setText("订单编号：" + item.getOrderid());
        }
        tvOrderName.setText("收入来源：");
        tvOrderMoney.setTextColor(Color.parseColor("#999999"));
        tvOrderMoney.setText("邀请奖励");
        tvType.setText("奖励金额：");
        tvMoney.setText(GoodsUtils.getMoney(item.getMoney()) + "元");
        tvTime.setText(item.getOrder_date());

        tvStatus.setVisibility(View.GONE);
    }

    private void setNormal(Context context, DetailWithdrawBean item) {
        setUser(context, item);
        if (StringUtils.isEmpty(item.getOrderid())) {
            tvOrder.setText("订单编号：-");
        } else {
            tvOrder.setText("订单编号：" + item.getOrderid());
        }
        tvOrderName.setText("订单金额：");
        tvOrderMoney.setTextColor(Color.parseColor("#FF444444"));
        tvOrderMoney.setText(GoodsUtils.getMoney(item.getAmount()));
        // Status 1 is labelled as settled income; any other value, for example 0 or 2, is labelled
        // as estimated income.
        tvType.setText(item.getStatus() != 1 ? "预估收益：" : "结算收益：");
        tvMoney.setText(GoodsUtils.getMoney(item.getMoney()) + "元");
        tvTime.setText(item.getOrder_date());

        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(item.getStatus_desc());

        // The checks run in order, so a description that holds both 无效 and 付款 gets the grey
        // colour. A null description throws here, because contains is called on it.
        if (item.getStatus_desc().contains("无效")) {
            tvStatus.setTextColor(Color.parseColor("#FF999999"));
        } else if (item.getStatus_desc().contains("付款")) {
            tvStatus.setTextColor(Color.parseColor("#FFFB4061"));
        } else {
            tvStatus.setTextColor(Color.parseColor("#FF3CBC39"));
        }
    }

    /**
     * This is shared by all three branches, so avatar and name appear the same way whatever the
     * type.
     */
    private void setUser(Context context, DetailWithdrawBean item) {
        UserUtils.setUserDefault(context, item.getHeadpic(), ivUserImg);
        UserUtils.setUserName(item.getUsername(), tvPhone);
    }
}
