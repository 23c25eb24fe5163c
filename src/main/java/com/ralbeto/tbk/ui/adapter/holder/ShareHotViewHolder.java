/*
 * Fills the avatar, name, HTML title, time and commission of a shared-item card from a
 * ShareDataBean. The share count, shenqian, image frame, token and copy views are not touched by
 * bindView. Callers reach them through the getters. ButterKnife binds every annotated field in the
 * constructor, tvCopy included.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.UserUtils;

public class ShareHotViewHolder extends BaseViewHolder {

    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_shenqian)
    TextView tvShenqian;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_img_content)
    FrameLayout flImgContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_moeny)
    TextView tvMoeny;
    @BindView(R.id.tv_token)
    TextView tvToken;

    public ShareHotViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(Context context, ShareDataBean bean) {
        UserUtils.setUserDefault(context, bean.getAvatar(), ivUserImg);
        UserUtils.setUserName(bean.getUsername(), tvUserName);

        // The title is parsed as HTML, so tags in it render as formatting rather than as literal
        // text.
        tvContent.setText(Html.fromHtml(bean.getTitle()));

        tvTime.setText(bean.getCreate_time());

        // Without a user bean in MyApp, the commission is hidden but keeps its space. Otherwise it
        // reads "佣金 ¥" plus GoodsUtils.getMoney of the commission fee. Both branches set
        // visibility, so a recycled card follows the current user state.
        if(MyApp.getInstance().getUserBean() == null){
            tvMoeny.setVisibility(View.INVISIBLE);
        }else{
            tvMoeny.setVisibility(View.VISIBLE);
            tvMoeny.setText(String.format("佣金 ¥%s", GoodsUtils.getMoney(bean.getCommission_fee())));
        }
    }

    /**
     * These getters hand the bound views to callers that fill or wire them beyond what bindView
     * sets.
     */
    public ImageView getIvUserImg() {
        return ivUserImg;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvShareNum() {
        return tvShareNum;
    }

    public TextView getTvShenqian() {
        return tvShenqian;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public FrameLayout getFlImgContent() {
        return flImgContent;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvMoeny() {
        return tvMoeny;
    }

    public TextView getTvToken() {
        return tvToken;
    }

    public TextView getTvCopy() {
        return tvCopy;
    }

    public RelativeLayout getRlCopy() {
        return rlCopy;
    }

    /**
     * Binding goes by the annotation, not by field position, so this field declared after the
     * getters is bound like the rest.
     */
    @BindView(R.id.tv_copy)
    TextView tvCopy;
}
