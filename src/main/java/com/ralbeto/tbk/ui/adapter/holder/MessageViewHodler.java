/*
 * A BaseViewHolder whose three TextViews are filled by ButterKnife in the constructor and then set
 * from a MessageBean by bindView.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.MessageBean;

/**
 * Row of the legacy message list: who, how long ago, and how much was earned.
 */
public class MessageViewHodler extends BaseViewHolder {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    public MessageViewHodler(View view) {
        super(view);
        // Must run before bindView, which dereferences the three fields; the Unbinder this returns
        // is not kept.
        ButterKnife.bind(this, view);
    }

    public void bindView(MessageBean bean) {
        tvName.setText(bean.getName());
        tvTime.setText(bean.getTime());
        tvMoney.setText(bean.getMoney());
    }
}
