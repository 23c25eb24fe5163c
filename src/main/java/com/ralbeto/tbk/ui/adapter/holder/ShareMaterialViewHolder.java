/*
 * Fills a material card's avatar, name, plain-text title and time from a ShareDataBean. Tapping
 * the share count opens ShareActivity. The image frame and the other views are exposed through
 * getters, so callers can fill or wire them further.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.ui.activity.ShareActivity;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.UserUtils;

public class ShareMaterialViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_userImg)
    ImageView ivUserImg;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_img_content)
    FrameLayout flImgContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public ShareMaterialViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindView(Context context, ShareDataBean bean) {
        UserUtils.setUserDefault(context, bean.getAvatar(), ivUserImg);
        UserUtils.setUserName(bean.getUsername(), tvUserName);

        // Unlike ShareHotViewHolder, the title is set as plain text here, so any HTML tags show as
        // written.
        tvContent.setText(bean.getTitle());

        tvTime.setText(bean.getCreate_time());

        // The tap returns without doing anything when ClickUtils.clickValid() is false. Otherwise
        // it starts ShareActivity from the context passed to bindView. A rebind replaces this
        // listener.
        tvShareNum.setOnClickListener(v -> {
            if (!ClickUtils.clickValid()) {
                return;
            }
            context.startActivity(new Intent(context, ShareActivity.class));
        });
    }

    public ImageView getIvUserImg() {
        return ivUserImg;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvShareNum() {
        return tvShareNum;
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
}
