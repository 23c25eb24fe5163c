/*
 * Holds a goods image and a check image for one row, bound in the constructor and reached through
 * getters and setters.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;

public class ShareViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    public ShareViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public ImageView getIvGoodsImg() {
        return ivGoodsImg;
    }

    /**
     * The setter replaces the bound reference, so later getters return the new view rather than
     * the one from the layout.
     */
    public void setIvGoodsImg(ImageView ivGoodsImg) {
        this.ivGoodsImg = ivGoodsImg;
    }

    public ImageView getIvCheck() {
        return ivCheck;
    }

    public void setIvCheck(ImageView ivCheck) {
        this.ivCheck = ivCheck;
    }
}
