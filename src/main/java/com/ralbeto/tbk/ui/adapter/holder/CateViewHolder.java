/*
 * Binds one category cell. It loads the image URL built by Urls.getImageUrl into the icon through
 * Glide, using the shared default request options from GoodsUtils, then shows the category name.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;

public class CateViewHolder extends BaseViewHolder {

    @BindView(R.id.iv)ImageView iv;
    @BindView(R.id.tv)TextView tv;
    public CateViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public void bindView(Context context, ItemCateBean.ResultsBean bean){
        // Glide is bound to the given context, so the load follows that context's lifecycle.
        Glide.with(context).load(Urls.getImageUrl(bean.getCateimg())).apply(GoodsUtils.getImageDefault()).into(iv);
        tv.setText(bean.getName());
    }
}
