package com.ralbeto.tbk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.ListItemAdapter;
import com.ralbeto.tbk.bean.ItemCateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类下拉框的格子：第一格是 "精选"，后面依次是各分类，所以格子下标就是首页 ViewPager 的页码。
 */
public class PopGridAdapter extends ListItemAdapter<ItemCateBean.ResultsBean> {

    public PopGridAdapter(Context context, List<ItemCateBean.ResultsBean> list) {
        super(context, withChoice(list));
    }

    /**
     * A copy of list with the "精选" page in front; the caller's list is left as it is.
     */
    private static List<ItemCateBean.ResultsBean> withChoice(List<ItemCateBean.ResultsBean> list) {
        List<ItemCateBean.ResultsBean> all = new ArrayList<>();
        ItemCateBean.ResultsBean choice = new ItemCateBean.ResultsBean();
        choice.setName("精选");
        all.add(choice);
        if (list != null) {
            all.addAll(list);
        }
        return all;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pop_grid, null);
        }
        TextView tv = convertView.findViewById(R.id.tv);
        tv.setText(getItem(position).getName());
        return convertView;
    }
}
