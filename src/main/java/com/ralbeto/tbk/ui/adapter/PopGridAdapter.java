/*
 * Turns each category bean into a single-TextView cell whose text is the bean's name.
 */
package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.ListItemAdapter;
import com.ralbeto.tbk.bean.ItemCateBean;

import java.util.List;

/**
 * 首页分类下拉框的格子：每格一个分类（不含 "精选" 页）。
 */
public class PopGridAdapter extends ListItemAdapter<ItemCateBean.ResultsBean> {

    public PopGridAdapter(Context context, List<ItemCateBean.ResultsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent only when the grid offers no view to recycle; a recycled cell
        // just gets its text replaced.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pop_grid, null);
        }
        TextView tv = convertView.findViewById(R.id.tv);
        tv.setText(getItem(position).getName());
        return convertView;
    }
}
