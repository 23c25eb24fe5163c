/*
 * Small dropdown listing fixed sort options; the caller receives taps through
 * setOnItemClickListener, where the position indexes into items.
 */
package com.ralbeto.tbk.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.utils.DpUtils;

/**
 * 更多排序
 */

public class OtherSortPopupWindow extends PopupWindow {

    /**
     * Order matters: the position handed to the click listener is the index in this array, from 0
     * for the first option to 4 for the last.
     */
    public static String[] items = {"综合排序", "销量优先", "价格从低到高", "价格从高到低", "佣金从高到低"};
    ListView lv;

    public OtherSortPopupWindow(Context context) {
        // The size is fixed at 150 by 170 dp, whatever the text width.
        setWidth(DpUtils.dip2px(context, 150));
        setHeight(DpUtils.dip2px(context, 170));
        lv = new ListView(context);
        lv.setAdapter(new ArrayAdapter(context, R.layout.item_tv, R.id.tv, items));
        lv.setDivider(null);
        lv.setBackgroundResource(R.drawable.sp_s_white_w_gray_1_round_5);
        setContentView(lv);

        setOutsideTouchable(true);//设置外部可以触摸
        // A transparent background keeps the list's rounded drawable visible and lets taps outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        lv.setOnItemClickListener(onItemClickListener);
    }

}
