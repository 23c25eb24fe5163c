/*
 * Fills one message row from a MessageSyBean. bindView chooses between an avatar image and a title
 * by message type, then sets the formatted time, the title and the content text.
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
import com.ralbeto.tbk.bean.MessageSyBean;
import com.ralbeto.tbk.utils.StringConstant;
import com.ralbeto.tbk.utils.UserUtils;

public class MessageSyViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public MessageSyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(Context context, MessageSyBean bean) {
        // Type 0 shows the avatar loaded through UserUtils.setUserDefault and hides the title,
        // while any other type shows the title and hides the image. Both views are set each time,
        // so a reused row keeps neither state.
        if (bean.getType() == 0) {
            ivImg.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            UserUtils.setUserDefault(context, bean.getHeadpic(), ivImg);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
        }
        tvTime.setText(StringConstant.formatTime(bean.getCreate_time()));
        // The title text is written even when tvTitle is hidden.
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());

    }
}
