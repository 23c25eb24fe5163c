/*
 * Fills a row with a user's nickname, score and creation time from a WXNewBean.UserListBean.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.WXNewBean;
import com.ralbeto.tbk.utils.GoodsUtils;

public class WXNewViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public WXNewViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(WXNewBean.UserListBean bean){
        tvName.setText(bean.getNickname());
        // The score is formatted with GoodsUtils.getMoney, the same helper the other holders use
        // for amounts.
        tvMoney.setText(GoodsUtils.getMoney(bean.getScore()));
        tvTime.setText(bean.getCreateTime());
    }
}
