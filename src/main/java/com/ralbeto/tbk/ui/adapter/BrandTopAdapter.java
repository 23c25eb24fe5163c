/*
 * Splits brand entries into pages of eight logos for a ViewPager; each page is a vertical layout
 * with two rows of four images. Every page is built once in the constructor and held in views.
 * getCount, instantiateItem and destroyItem only add or remove those same view objects, so later
 * changes to list do not change the pages. Tapping a logo passes its brand id to the listener from
 * the constructor.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralbeto.tbk.bean.BrandTopBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.GoodsUtils;
import com.ralbeto.tbk.utils.Loge;

import java.util.ArrayList;
import java.util.List;

public class BrandTopAdapter extends PagerAdapter {
    Context mContext;
    List<BrandTopBean> list;
    List<View> views = new ArrayList<>();
    private OnImageItemClickListener onImageItemClickListener;

    public BrandTopAdapter(Context mContext, List<BrandTopBean> list, OnImageItemClickListener onImageItemClickListener) {
        this.mContext = mContext;
        this.list = list;
        this.onImageItemClickListener = onImageItemClickListener;
        // A null or empty list leaves views empty, so the pager has zero pages.
        if (this. list != null && this.list.size() > 0) {
            // 每页8个，计算页数
            int size = 0;
            // The page count is size / 8 rounded up. For example, 17 entries give 17 / 8 = 2, plus
            // 1 for the remainder, so 3 pages.
            if (list.size() % 8 == 0) {
                size = list.size() / 8;
            } else {
                size = list.size() / 8 + 1;
            }
            for (int i = 0; i < size; i++) {
                // Full pages take eight entries each and the last page takes what is left. With 17
                // entries the third page is subList(16, 17), which holds one entry.
                if(this.list.size() >= (i+1)*8) {
                    views.add(getLinearLayout(this.list.subList(i*8, (i+1)*8)));
                } else {
                    views.add(getLinearLayout(this.list.subList(i*8, this.list.size())));
                }
            }
        }
    }


    /**
     * Always builds eight image views so that a short last page keeps the same grid. Slots past
     * the end of the list get no image and no click listener. Indices 0 to 3 go in the top row and
     * 4 to 7 in the bottom row.
     */
    public View getLinearLayout(List<BrandTopBean> list) {
        // 创建分页ViewPage的linearLayout线性布局
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 makes the two rows share the page height equally.
        LinearLayout.LayoutParams linlayoutpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        LinearLayout linearLayouttop = new LinearLayout(mContext);
        LinearLayout linearLayoutbottom = new LinearLayout(mContext);
        linearLayouttop.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutbottom.setOrientation(LinearLayout.HORIZONTAL);
        linearLayouttop.setLayoutParams(linlayoutpm);
        linearLayoutbottom.setLayoutParams(linlayoutpm);
        linearLayout.addView(linearLayouttop);
        linearLayout.addView(linearLayoutbottom);
        // A width of 0 with weight 1 makes the four images in a row share its width equally.
        LinearLayout.LayoutParams llparms = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < 8; i++) {
            Loge.log(i + "  " + list.size());
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(llparms);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setPadding(5, 5, 5, 5);
            if(list.size() > i) {
                Glide.with(mContext).load(Urls.getImageUrl(list.get(i).getLogo())).apply(GoodsUtils.getImageNoRound()).into(imageView);
                int finalI = i;
                imageView.setOnClickListener((v) -> onImageItemClickListener.onImageClick(list.get(finalI).getBrand_id()));
                Loge.log(list.get(i).getTitle());
            }

            if (i < 4) {
                linearLayouttop.addView(imageView);
            } else {
                linearLayoutbottom.addView(imageView);
            }
        }
        return linearLayout;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, because instantiateItem returns the view itself, so an
        // identity comparison matches them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the stored view but keeps it in views, so the same instance is added again when
        // the page comes back.
        container.removeView(views.get(position));
    }

    public interface OnImageItemClickListener {
        void onImageClick(int brandId);
    }
}
