/*
 * Fills one ranking row from a PaimingListBean: money, user name and avatar, an invite count for
 * partners, and a rank marker. Ranks 1 to 3 show a medal image, and all other ranks show the
 * number as text. Every branch sets both the image and text visibility, so a recycled row never
 * keeps the previous rank's marker.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.PaiMingBean;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.UserUtils;

public class PaiMingViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_child_count)
    TextView tvChild;

    public PaiMingViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * isPartner, together with the bean's child count, decides whether the invite count appears.
     */
    public void bindView(Context context, PaiMingBean.PaimingListBean bean, boolean isPartner) {
        tvMoney.setText(GoodsUtils.getMoney(bean.getMoney()));
        UserUtils.setUserName(bean.getName(), tvName);
        UserUtils.setUserDefault(context, bean.getHeadpic(), ivImg);

        // Hidden when the count is zero or the row is not for a partner. A partner row with count
        // 4 shows "邀请4个好友".
        if (bean.getChild_count() == 0 || !isPartner) {
            tvChild.setVisibility(View.GONE);
        } else {
            tvChild.setVisibility(View.VISIBLE);
            tvChild.setText(String.format("邀请%d个好友", bean.getChild_count()));
        }

        switch (bean.getIndex()) {
            case 1: {
                tvNum.setVisibility(View.GONE);
                ivNum.setVisibility(View.VISIBLE);
                ivNum.setImageResource(R.mipmap.event_carrier_1);
                break;
            }
            case 2: {
                tvNum.setVisibility(View.GONE);
                ivNum.setVisibility(View.VISIBLE);
                ivNum.setImageResource(R.mipmap.event_carrier_2);
                break;
            }
            case 3: {
                tvNum.setVisibility(View.GONE);
                ivNum.setVisibility(View.VISIBLE);
                ivNum.setImageResource(R.mipmap.event_carrier_3);
                break;
            }
            // Any other index, including 0 or a negative one, shows as text. Index 12 sets tvNum
            // to "12" and hides ivNum.
            default: {
                tvNum.setVisibility(View.VISIBLE);
                ivNum.setVisibility(View.GONE);
                tvNum.setText(String.valueOf(bean.getIndex()));
                break;
            }
        }
    }
}
