/*
 * Fills a text list in which each row shows a message and a user image cropped to a circle by
 * Glide. The context must be an Activity, because the row checks whether that activity is already
 * destroyed before it starts an image load.
 */
package com.ralbeto.tbk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.ListItemAdapter;
import com.ralbeto.tbk.bean.PopMessageBean;

import java.util.List;

/**
 * 通用文字列表
 */

public class PopMessageAdapter extends ListItemAdapter<PopMessageBean> {
    public PopMessageAdapter(Context context, List<PopMessageBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(mContext, R.layout.item_popmessage,null);
        TextView tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        tv_msg.setText(getItem(position).getMessage());
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        Activity activity = (Activity) mContext;
        // Activity.isDestroyed exists only from API 17, so older devices skip the check; when the
        // activity is gone the method returns null before any Glide load is started.
        if(Build.VERSION.SDK_INT>=17&&activity.isDestroyed()) {
            Log.e("THD_TAG","---------界面已销毁，无需加载");
            return null;
        }
        Glide.with(mContext).load(getItem(position).getUserImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_img);
        return convertView;
    }
}
