/*
 * Lays out one shared-material row: the holder binds the text, the item's picture field is split
 * on "|" into image URIs, and the holder's image frame gets either one aspect-scaled picture or a
 * three-column grid of thumbnails. The URI list built in convert goes to the share listener and,
 * for grid taps, to the grid click listener, so both callbacks see the images in field order. Both
 * listeners are optional fields set after construction. They are read only when a tap happens, so
 * setting them late still reaches rows that are already bound.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.ListItemAdapter;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.ui.adapter.holder.ShareMaterialViewHolder;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShareMaterialAdapter extends BaseQuickAdapter<ShareDataBean, ShareMaterialViewHolder> {
    /**
     * Gets the row's URI list and title when the share-count view is tapped; while null, those
     * taps do nothing.
     */
    private OnShareListener onShareListener;
    /**
     * Gets image taps from both the single-image view and the grid; while null, those taps do
     * nothing.
     */
    OnGridViewClickListener onGridViewClickListener;

    public ShareMaterialAdapter(int layoutResId, @Nullable List<ShareDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ShareMaterialViewHolder helper, ShareDataBean bean) {
        helper.bindView(mContext, bean);
        // Built fresh on each bind, so every row's callbacks capture their own list rather than
        // one list shared across recycled rows.
        ArrayList<Uri> list = new ArrayList<>();
        // The Observable runs synchronously on subscribe, so the list is fully filled before
        // setImage reads its size; "a|b|c" gives three URIs in that order.
        Observable.fromArray(bean.getPicUrl().split("\\|")).doOnNext(s ->
                list.add(Uri.parse(Urls.getImageUrl(s)))
        ).subscribe();
        setImage(helper, list);
        // Forwards the tap only when ClickUtils.clickValid() returns true and a share listener is
        // set.
        helper.getTvShareNum().setOnClickListener(v -> {
            if (ClickUtils.clickValid()&&onShareListener!=null)
                onShareListener.onShareClick(list, bean.getTitle());
        });
        // Long press copies the content text and returns true, which consumes the event so no
        // normal click follows.
        helper.getTvContent().setOnLongClickListener(v -> {
            ShareUtils.copyToClip(helper.getTvContent().getText().toString());
            Toast.makeText(mContext, "文本已复制", Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void setListener(OnGridViewClickListener onGridViewClickListener) {
        this.onGridViewClickListener = onGridViewClickListener;
    }

    public interface OnShareListener {
        void onShareClick(ArrayList<Uri> list, String title);
    }

    /**
     * Chooses the layout by count: exactly one URI gets a single scaled image, and any other count
     * gets a grid.
     */
    private void setImage(ShareMaterialViewHolder helper, List<Uri> list) {
        // Recycled rows still hold the previous item's images, so the frame is cleared before new
        // views are added.
        helper.getFlImgContent().removeAllViews();
        if (list.size() == 1) {
            setSize(list.get(0), helper.getFlImgContent());
        } else {
            GridView gridView = getGridView(list);
            helper.getFlImgContent().addView(gridView);
            // This cast holds only while the frame sits inside a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getFlImgContent().getLayoutParams();
            // Rows are n / 3 rounded up, at 75dp each: 4 images give 4 % 3 = 1, so 4 / 3 + 1 = 2
            // rows and 150dp; 6 images give exactly 2 rows; an empty list gives 0.
            params.height = DpUtils.dpToPx(75, mContext.getResources()) * (list.size() % 3 == 0 ? list.size() / 3 : list.size() / 3 + 1);
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Adds the ImageView at once but sizes the frame only after the bitmap arrives, because the
     * height depends on the picture's aspect ratio.
     */
    private void setSize(Uri uri, FrameLayout layout) {
        ImageView imageView = getImageView();
        layout.addView(imageView);
        Glide.with(mContext).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The row may have been rebound since the request started; its views are then gone.
                if (imageView.getParent() != layout) return false;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                imageView.setImageBitmap(resource);
                // A tap on the single image reports a one-element list at position 0, the same
                // shape the grid listener uses.
                imageView.setOnClickListener(v -> {
                    if (onGridViewClickListener != null) {
                        ArrayList<Uri> list = new ArrayList<>();
                        list.add(uri);
                        onGridViewClickListener.click(list, imageView, 0);
                    }
                });
                // Width is fixed at 140dp and height keeps the aspect ratio: a 400x300 bitmap with
                // a 420px width gives 300 * (420 / 400.0) = 315px.
                int width = DpUtils.dpToPx(140, mContext.getResources());
                params.height = (int) (resource.getHeight() * (width * 1.0 / resource.getWidth()));
                params.width = width;
                layout.setLayoutParams(params);
                // Returning false leaves the bitmap to Glide's normal delivery instead of marking
                // it consumed.
                return false;
            }
        }).submit();
    }

    /**
     * 拼接多图视图
     */
    private GridView getGridView(List<Uri> list) {
        GridView gridView = new GridView(mContext);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setFadingEdgeLength(0);
        gridView.setAdapter(new GridViewAdapter(mContext, list));
        // The cast holds because GridViewAdapter returns ImageViews, and position indexes the same
        // list that the adapter shows.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (onGridViewClickListener != null)
                onGridViewClickListener.click(list, (ImageView) view, position);
        });
        gridView.setNumColumns(3);
        // These spacings are raw pixels, not dp.
        gridView.setHorizontalSpacing(10);
        gridView.setVerticalSpacing(10);
        return gridView;
    }

    /**
     * The inflated layout's root must be an ImageView; FIT_XY with adjustViewBounds lets the
     * frame's size set the picture's shape.
     */
    private ImageView getImageView() {
        ImageView imageView = (ImageView) View.inflate(mContext, R.layout.imageview, null);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    public interface OnGridViewClickListener {
        void click(List<Uri> list, ImageView view, int position);
    }

    private class GridViewAdapter extends ListItemAdapter<Uri> {

        public GridViewAdapter(Context mContext, List<Uri> list) {
            super(mContext, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new 75dp square view on every call and lets Glide load that position's
            // URI into it.
            ImageView imageView = (ImageView) View.inflate(mContext, R.layout.imageview, null);
            int dp = DpUtils.dpToPx(75, mContext.getResources());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(dp, dp);
            Glide.with(mContext).load((Uri) getItem(position)).into(imageView);
            imageView.setLayoutParams(params);
            return imageView;
        }
    }
}
