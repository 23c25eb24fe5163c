/*
 * Shows one withdrawal record: its creation time, the amount formatted by GoodsUtils.getMoney with
 * a unit suffix, and a status label looked up in STATUS.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.UserDrawBean;
import com.ralbeto.tbk.utils.GoodsUtils;

public class DrawViewHolder extends BaseViewHolder {

    public final static String[] STATUS = {"审核中", "提现成功", "拒绝"};

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    public DrawViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(UserDrawBean drawBean) {
        tvTime.setText(drawBean.getCreate_time());
        tvMoney.setText(GoodsUtils.getMoney(drawBean.getMoney()) + "元");
        // The status code indexes STATUS modulo its length. Codes 0, 1 and 2 map directly, and a
        // code of 4 wraps to index 1.
        tvStatus.setText(STATUS[drawBean.getStatus() % STATUS.length]);
    }
}
