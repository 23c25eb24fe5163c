/*
 * Adapts GoodsBean items to a classic list view and reuses row views through a holder stored in
 * each view's tag. The holder binds its widgets with ButterKnife. It fills them with the image, a
 * title led by a source icon, the discounted and struck-through original prices, share earnings,
 * coupon amount and buy count.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.ListItemAdapter;
import com.ralbeto.tbk.bean.GoodsBean;
import com.ralbeto.tbk.utils.GoodsUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsListAdapter extends ListItemAdapter<GoodsBean> {
    public GoodsListAdapter(Context context, List<GoodsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and a holder created only when no recycled view is offered. Otherwise
        // the holder saved in the tag is reused, which avoids looking up the views again.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindView(mContext, getItem(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_original)
        TextView tvOriginal;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.tv_buys)
        TextView tvBuys;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_shengyu)
        TextView tvShengYu;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view, so it must run before bindView uses
            // them.
            ButterKnife.bind(this, view);
        }

        public void bindView(Context context, GoodsBean bean) {
            Glide.with(context).load(bean.getGoodsImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(2, 0)))
                    .into(ivImg);
            setTitle(context, bean);
            tvDiscount.setText(GoodsUtils.getMoney(bean.getDiscount_price()));
            tvOriginal.setText("¥ " + GoodsUtils.getMoney(bean.getOriginal_price()));
            // Strikes through the original price. setPaintFlags replaces the view's whole flag set
            // with this one flag.
            tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvShare.setText("分享赚¥" + GoodsUtils.getMoney(bean.getShare_money()) + "元");
            tvCoupon.setText(GoodsUtils.getMoney(bean.getDiscount_coupon()));
            tvBuys.setText(GoodsUtils.setNumsIsThousands(bean.getBuy_nums()));
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        /**
         * The title gets three leading spaces, and the span over index 0 to 1 replaces the first
         * space with the source image. This leaves the icon followed by two spaces before the
         * title text.
         */
        private void setTitle(Context context, GoodsBean bean) {
            String space = "   ";
            SpannableString spannableString = new SpannableString(space + bean.getTitle());
            ImageSpan imageSpan = new ImageSpan(context, bean.getSourceImg());
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        }
    }
}
