/*
 * Binds share posts, each with text, one or more images, a share action, a copy action and a
 * detail action, and reports taps to two optional listeners. The picture field is split on '|'
 * into Uris: one image gets its own view sized to the picture's aspect ratio, and several images
 * are placed in a three-column grid of 75dp cells. Binding a row also starts a request for a goods
 * token and writes the returned link and token back into that item. The holder's image container
 * is cleared on every bind, because rows are reused.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralbeto.tbk.bean.TokenBean;
import com.ralbeto.tbk.net.models.DiscountCouponModels;
import com.ralbeto.tbk.ui.adapter.holder.ShareHotViewHolder;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.DpUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆文，海报界面适配器
 */

public class ShareHotAdapter extends BaseQuickAdapter<ShareDataBean, ShareHotViewHolder> {

    /**
     * Receives row, copy and share taps, and each one is sent only if ClickUtils.clickValid passes
     * and a listener has been set.
     */
    OnItemClickListener listener;
    /**
     * Receives image taps from both the single-image view and the grid, together with the list of
     * Uris and the tapped index.
     */
    OnGridViewClickListener onGridViewClickListener;

    public ShareHotAdapter(int layoutResId, @Nullable List<ShareDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ShareHotViewHolder helper, ShareDataBean item) {
        helper.bindView(mContext, item);
        List<Uri> list = new ArrayList<>();

        if(item.getPicUrl()!=null) {
            // With no scheduler set, fromArray emits on the calling thread, so the list is
            // complete before setImage runs; for example "a|b|c" gives three Uris, and the pipe
            // must be escaped because split takes a regex.
            Observable.fromArray(item.getPicUrl().split("\\|")).doOnNext(s -> {
                list.add(Uri.parse(s));
            }).subscribe();
        }
        setImage(helper,list);
        helper.getTvShareNum().setOnClickListener(v -> {
            if (ClickUtils.clickValid() && listener != null) {
                // The cast holds because the list is always created as an ArrayList above.
                listener.onShareClick(item,(ArrayList<Uri>) list);
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (ClickUtils.clickValid() && listener != null) {
                listener.onItemClick(item.getNum_iid());
            }
        });
        helper.getRlCopy().setOnClickListener(v -> {
            if (ClickUtils.clickValid() && listener != null) {
                listener.onCopyClick(item);
            }
        });

        // The request runs on the io scheduler and the result is applied on the main thread, where
        // it updates the bound item in place; it starts again each time a row is bound, and
        // failures are only logged.
        DiscountCouponModels.getInstance()
                .getGoodsToken(item.getNum_iid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<TokenBean>() {
                    @Override
                    public void accept(TokenBean tokenBean) throws Exception {
                        item.setCheckUrl(tokenBean.getClick_url());
                        item.setToken(tokenBean.getToken());
                    }
                })
                .doOnError(throwable -> {
                    Loge.log("获取失败"+throwable);
                }).subscribe();

        // A long press copies the displayed text rather than the raw item field, and returning
        // true consumes the event so no normal click follows.
        helper.getTvContent().setOnLongClickListener(v -> {
            ShareUtils.copyToClip(helper.getTvContent().getText().toString());
            Toast.makeText(mContext, "文本已复制", Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    private void setImage(ShareHotViewHolder helper,List<Uri> list) {
        // Reused holders still contain the previous row's images, so the container is cleared
        // before new ones are added.
        helper.getFlImgContent().removeAllViews();
        // An empty list, for example when picUrl is null, takes the grid branch; 0 % 3 is 0 and 0
        // / 3 is 0 rows, so the container height becomes 0.
        if(list.size() == 1){
            setSize(list.get(0), helper.getFlImgContent());
        }else{
            //先写死
            GridView gridView = getGridView(list);
            helper.getFlImgContent().addView(gridView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getFlImgContent().getLayoutParams();
            // The row count is the ceiling of size / 3; for example 4 images give 4 % 3 = 1, so 4
            // / 3 + 1 = 2 rows, which is 150dp converted to pixels.
            layoutParams.height = DpUtils.dpToPx(75, mContext.getResources())*(list.size()%3==0?list.size()/3: list.size()/3+1);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Loads the bitmap with submit() instead of into a view, so onResourceReady sets the image
     * itself and resizes the container to a fixed 140dp width with the picture's aspect ratio.
     */
    private void setSize(Uri uri, FrameLayout layout) {
        final ImageView imageView = getImageView();
        layout.addView(imageView);
        Glide.with(mContext)
                .asBitmap()
                .load(uri)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {//资源加载失败的回调
                        // Returning false leaves failure handling to Glide and does not mark the
                        // event as handled.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {//资源被加载时的回调
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                        imageView.setImageBitmap(resource);
                        imageView.setOnClickListener(v -> {
                            if(onGridViewClickListener!=null){
                                ArrayList<Uri> list = new ArrayList<>();
                                list.add(uri);
                                // A single image is reported as a one-element list with index 0,
                                // matching what the grid sends for its first cell.
                                onGridViewClickListener.click(list, imageView,0);
                            }
                        });
                        int width = DpUtils.dpToPx(140,mContext.getResources());

                        // The height is scaled by width / picture width; for example a 600x900
                        // bitmap at width w gives a height of 900 * (w / 600) = 1.5w.
                        layoutParams.height = (int)(resource.getHeight()*(width*1.0/resource.getWidth()));
                        layoutParams.width = width;
                        return false;
                    }
                }).submit();
    }

    /**
     * 设置监听
     */
    public void setListener(ShareHotAdapter.OnItemClickListener listener) {
        // The two overloads are told apart by the listener type, so a lambda argument would need a
        // cast to choose one.
        this.listener = listener;
    }

    public void setListener(ShareHotAdapter.OnGridViewClickListener listener) {
        this.onGridViewClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(String url);
        void onCopyClick(ShareDataBean item);
        void onShareClick(ShareDataBean item, ArrayList<Uri> imageUri);
    }

    /**
     * Each cell is inflated fresh as a 75dp square, which is the same cell size setImage uses to
     * work out the grid height.
     */
    private class GridViewAdapter extends ListItemAdapter<Uri> {

        public GridViewAdapter(Context context, List<Uri> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) View.inflate(mContext, R.layout.imageview,null);
            int width = DpUtils.dpToPx(75,mContext.getResources());
            GridView.LayoutParams layoutParams = new GridView.LayoutParams(width, width);
            Glide.with(mContext).load(getItem(position)).into(imageView);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }
    }

    public interface OnGridViewClickListener{
        void click(List<Uri> uris,ImageView imageView,int postion);
    }

    /**
     * The grid shows three columns with 10px spacing, and a tap passes the whole Uri list along
     * with the tapped position.
     */
    private GridView getGridView(List<Uri> list){
        GridView gridView = new GridView(mContext);
        gridView.setVerticalScrollBarEnabled(false);
        //设置Fade去掉滑动时候的渐变
        gridView.setFadingEdgeLength(0);
        gridView.setAdapter(new GridViewAdapter(mContext, list));
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            if(onGridViewClickListener!=null){
                onGridViewClickListener.click(list, (ImageView) v,position);
            }
        });
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(10);
        gridView.setVerticalSpacing(10);
        return gridView;
    }

    /**
     * FIT_XY with adjusted view bounds makes the bitmap fill exactly the size that setSize assigns
     * to the container.
     */
    private ImageView getImageView() {
        ImageView view = (ImageView)View.inflate(mContext, R.layout.imageview,null);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setAdjustViewBounds(true);
        return view;
    }
}
