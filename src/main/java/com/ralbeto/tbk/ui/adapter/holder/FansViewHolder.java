/*
 * Binds one fan row. For every item, bindView fills the avatar, masked phone, name, registration
 * time and level icon. It then uses the caller's list type to decide whether the invitation block,
 * llContent, appears and what it shows.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.FansBean;
import com.ralbeto.tbk.utils.PhoneUtils;
import com.ralbeto.tbk.utils.StringUtils;
import com.ralbeto.tbk.utils.UserUtils;

public class FansViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_userImg)ImageView ivUserImg;
    @BindView(R.id.tv_name)TextView tvName;
    @BindView(R.id.tv_phone)TextView tvPhone;
    @BindView(R.id.tv_time)TextView tvTime;
    @BindView(R.id.iv_level)ImageView ivLevel;

    @BindView(R.id.ll_content)LinearLayout llContent;
    @BindView(R.id.tv_yq_name)TextView tvYqName;
    @BindView(R.id.tv_yq_num)TextView tvYqNum;
    @BindView(R.id.tv_yqr)TextView tvYQR;
    @BindView(R.id.iv_sq)ImageView ivSq;

    public FansViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public void bindView(Context context, FansBean bean, int type){
        // UserUtils writes the avatar and the name directly into the views passed to it.
        UserUtils.setUserDefault(context,bean.getHeadpic(),ivUserImg);
        tvPhone.setText(PhoneUtils.phoneHide(bean.getPhone()));
        UserUtils.setUserName(bean.getUsername(),tvName);
        tvTime.setText(bean.getRegTime());
        ivLevel.setImageResource(UserUtils.getUserLevelImgId(bean.getUserLevel()));
        // A positive relation id shows ivSq. Both branches set visibility because the row may be
        // reused.
        if (bean.getRelationId()>0){
            ivSq.setVisibility(View.VISIBLE);
        }else {
            ivSq.setVisibility(View.INVISIBLE);
        }
        // Types 1 and 4 hide the invitation block. Type 2 shows the invite count only and blanks
        // any inviter name left from a reused row. Type 3 also shows the inviter label and name,
        // using "***" when the parent username is empty. Any other type leaves llContent as the
        // previous binding set it.
        switch (type){
            case 1:
            case 4:
                llContent.setVisibility(View.GONE);
                break;
            case 2:
                llContent.setVisibility(View.VISIBLE);
                tvYQR.setVisibility(View.GONE);
                tvYqNum.setText(String.format("邀请人数%d人",bean.getInvite_count()));
                tvYqName.setText("");
                break;
            case 3:
                llContent.setVisibility(View.VISIBLE);
                tvYQR.setVisibility(View.VISIBLE);
                tvYqNum.setText(String.format("邀请人数%d人",bean.getInvite_count()));
                tvYqName.setText(StringUtils.isEmpty(bean.getParent_username())?"***":bean.getParent_username());
                break;
        }

    }

}
