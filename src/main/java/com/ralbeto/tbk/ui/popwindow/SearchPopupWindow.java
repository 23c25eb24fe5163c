/*
 * Full-screen search suggestion popup holding a ListView inside an ElasticScrollView. The caller's
 * list is shared with the ArrayAdapter, so setItems replaces its contents in place and notifies
 * the same adapter instead of building a new one. Item taps and vertical scroll changes go
 * straight to the caller's listeners.
 */
package com.ralbeto.tbk.ui.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.ElasticScrollView;
import com.ralbeto.tbk.utils.DpUtils;

import java.util.List;

public class SearchPopupWindow extends PopupWindow {

    /**
     * This is the same list object the adapter reads; it must be mutable, because setItems clears
     * and refills it.
     */
    List<String> items;
    ListView lv;


    ArrayAdapter adapter;


    public SearchPopupWindow(Context context, List<String> items, AdapterView.OnItemClickListener onItemClickListener, ElasticScrollView.OnScrollYChangedListener onScrollYChangedListener) {
        // Defaults to the square style with an opaque background.
        this(false, context, items, onItemClickListener, onScrollYChangedListener);
    }


    public SearchPopupWindow(boolean isRounded, Context context, List<String> items, AdapterView.OnItemClickListener onItemClickListener, ElasticScrollView.OnScrollYChangedListener onScrollYChangedListener) {
        this.items = items;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        ElasticScrollView view = (ElasticScrollView) View.inflate(context, R.layout.popup_serach, null);
        view.setOnScrollYChangedListener(onScrollYChangedListener);
        // Rounded style uses a white rounded shape with 17 dp side padding and a transparent
        // window background so the corners show; otherwise the window gets a solid opaque color.
        if (isRounded) {
            view.setBackgroundResource(R.drawable.sp_s_white_round_17);

            int dp17 = DpUtils.dpToPx(17, context.getResources());
            view.setPadding(dp17, 0, dp17, 0);
            setBackgroundDrawable(new ColorDrawable(0));

        } else {
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff2f2f2")));
        }


        lv = (ListView) view.findViewById(R.id.lv);
        lv.setSelected(true);


        adapter = new ArrayAdapter<String>(context, R.layout.item_tv, R.id.tv, items);
        lv.setAdapter(adapter);
        lv.setVerticalScrollBarEnabled(false);
        lv.setDivider(null);

        lv.setOnItemClickListener(onItemClickListener);
        setContentView(view);

        setOutsideTouchable(true);//设置外部可以触摸

        // Lets the window extend past the screen edges instead of being clipped to them.
        setClippingEnabled(false);
        //键盘影响窗口大小
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // Together with INPUT_METHOD_NEEDED, this lets the window work while the soft keyboard is
        // open and resize rather than be covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    public void setItems(List<String> items) {
        // Clearing and then adding keeps the adapter bound to the same list; an empty argument
        // leaves the popup with no rows.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
