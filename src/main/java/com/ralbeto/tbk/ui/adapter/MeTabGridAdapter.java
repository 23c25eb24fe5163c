/*
 * Fills a grid of menu entries, showing each entry's name and an icon loaded from the URL that
 * Urls.getImageUrl builds from the entry's icon path.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.ListItemAdapter;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.net.base.Urls;

import java.util.ArrayList;

/**
 * 个人中心底部类目适配器
 */

public class MeTabGridAdapter extends ListItemAdapter<AppMenuBean> {
    public MeTabGridAdapter(Context context, ArrayList<AppMenuBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no state from a
        // previous entry can carry over into this row.
        convertView = View.inflate(mContext, R.layout.item_user_appmenu,null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        ImageView imageView = convertView.findViewById(R.id.iv);
        tv.setText(getItem(position).getName());
        Glide.with(mContext).load(Urls.getImageUrl(getItem(position).getIcon())).into(imageView);
        return convertView;
    }
}
