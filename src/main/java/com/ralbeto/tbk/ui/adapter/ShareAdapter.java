/*
 * Keeps a per-position selection of share images in a SparseBooleanArray and reports the new
 * selected count to an optional listener after every change. Position 0 starts selected, a tap can
 * never clear the last remaining selection, and the bulk methods rewrite the array and then
 * refresh all rows. getSelectImage turns the selected positions back into file paths from the same
 * list the adapter was given.
 */
package com.ralbeto.tbk.ui.adapter;

import android.net.Uri;
import android.util.SparseBooleanArray;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.adapter.holder.ShareViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter  extends BaseQuickAdapter<Uri,ShareViewHolder> {


    private OnCheckNumberChangedListener onCheckNumberChangedListener;

    /**
     * Holds selection keyed by adapter position, and a key that has never been set reads as false.
     */
    SparseBooleanArray sba = new SparseBooleanArray();
    /**
     * This is the same list reference that is passed to the base adapter, so the paths read in
     * getSelectImage line up with the displayed positions.
     */
    List<Uri> list;

    public ShareAdapter(OnCheckNumberChangedListener listener, List<Uri> data) {
        super(R.layout.item_share, data);
        this.list = data;
        this.onCheckNumberChangedListener = listener;
        sba.put(0,true);//主图必须选中
    }

    @Override
    protected void convert(ShareViewHolder helper, Uri item) {
        Glide.with(mContext).load(item).into(helper.getIvGoodsImg());
        helper.getIvCheck().setSelected(sba.get(helper.getAdapterPosition()));
        helper.getIvCheck().setOnClickListener(v -> {
            // This keeps at least one image selected: if only item 2 is selected, tapping it gives
            // check false while the count is 1, so the tap is ignored.
            boolean check = !sba.get(helper.getAdapterPosition());
            if(getSelectCount() == 1 && !check){
                return;
            }
            sba.put(helper.getAdapterPosition(), check);
            helper.getIvCheck().setSelected(check);
            if(onCheckNumberChangedListener!=null){
                onCheckNumberChangedListener.onChanged(getSelectCount());
            }
        });
        helper.addOnClickListener(R.id.iv_goods_img);
    }

    /**
     * 选中所有图片
     */
    public void checkedALl(){
        // Only positions below getItemCount are marked, so any entries stored for higher positions
        // are left as they were.
        for(int i=0;i<getItemCount();i++){
            sba.put(i,true);
        }
        notifyDataSetChanged();
        if(onCheckNumberChangedListener!=null){
            onCheckNumberChangedListener.onChanged(getSelectCount());
        }
    }

    /**
     * 获取选中的个数
     */
    public int getSelectCount(){
        // The count covers only positions below getItemCount, so any stored entries beyond the
        // current data do not add to it.
        int checkNum = 0;
        for(int i=0;i<getItemCount();i++){
            if(sba.get(i)){
                checkNum++;
            }
        }
        return checkNum;
    }

    /**
     * 取消选中除主图外的其他图片
     */
    public void checkRemoveAll(){
        // Position 0 is forced on and every other position off, so afterwards the count is 1
        // whenever the list is not empty.
        sba.put(0,true);
        for(int i=1;i<getItemCount();i++){
            sba.put(i,false);
        }
        notifyDataSetChanged();
        if(onCheckNumberChangedListener!=null){
            onCheckNumberChangedListener.onChanged(getSelectCount());
        }
    }

    /**
     * 获取选择的集合
     */
    public List<String> getSelectImage(){
        // This local list shadows the field, so the source list is reached through this.list.
        List<String> list = new ArrayList<>();
        for(int i=0;i<getItemCount();i++){
            if(sba.get(i)){
                list.add(this.list.get(i).getPath());
            }
        }

        return list;
    }

    /**
     * 选中某项
     */
    public void checkedPosition(int position){
        // This only ever marks a position as selected; unselecting goes through the tap handler in
        // convert.
        sba.put(position, true);
        notifyDataSetChanged();
        if(onCheckNumberChangedListener!=null){
            onCheckNumberChangedListener.onChanged(getSelectCount());
        }
    }


    public interface OnCheckNumberChangedListener {
        void onChanged(int checkNumber);
    }
}
