/*
 * Keeps the full image list in allData and hands the base adapter either that list or a fresh
 * empty one, depending on expand, so collapsing never loses the data. setExpand and setNewData
 * both make that same choice, and convert sizes each image row before binding it.
 */
package com.ralbeto.tbk.ui.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.ui.adapter.holder.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图列表。展开时显示全部图片，收起时只留头部；setNewData 的列表被记下，展开时再显示出来。
 * 图片知道宽高时按屏宽等比定高，否则高度随图片。
 */
public class StringImageAdapter extends BaseQuickAdapter<StringImageAdapter.ImageSizeBean, ImageViewHolder> {

    private boolean expand = true;
    /**
     * Starts empty; replaced by the constructor list when one is given and by each setNewData
     * call, with null turned into an empty list.
     */
    private List<ImageSizeBean> allData = new ArrayList<>();

    public StringImageAdapter(int layoutResId, @Nullable List<ImageSizeBean> data) {
        super(layoutResId, data);
        if (data != null) {
            allData = data;
        }
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        super.setNewData(expand ? allData : new ArrayList<>());
    }

    @Override
    public void setNewData(@Nullable List<ImageSizeBean> data) {
        allData = data == null ? new ArrayList<>() : data;
        super.setNewData(expand ? allData : new ArrayList<>());
    }

    @Override
    protected void convert(ImageViewHolder helper, ImageSizeBean item) {
        ViewGroup.LayoutParams lp = helper.iv.getLayoutParams();
        if (lp != null) {
            if (item.width > 0 && item.height > 0) {
                // Height scales with the screen width, not the view's width: on a 1080-pixel
                // screen, an image given as 750x1500 gets 1080*1500/750 = 2160. Multiplying first
                // keeps the integer division from dropping the fraction of the ratio.
                lp.height = mContext.getResources().getDisplayMetrics().widthPixels * item.height / item.width;
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            helper.iv.setLayoutParams(lp);
        }
        helper.bindView(mContext, item);
    }

    public static class ImageSizeBean {
        private final int width;
        private final int height;
        private final String url;

        public ImageSizeBean(String url) {
            this(0, 0, url);
        }

        public ImageSizeBean(int width, int height, String url) {
            this.width = width;
            this.height = height;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
