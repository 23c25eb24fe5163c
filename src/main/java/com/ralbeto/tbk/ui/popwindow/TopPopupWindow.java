/*
 * Category grid popup spanning the screen width, with its height computed as if the grid shows
 * four items per row. A tapped cell's position is sent to the listener and the popup closes.
 * Tapping the background also closes it, and every dismissal calls the listener's onDismiss.
 */
package com.ralbeto.tbk.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.ui.adapter.PopGridAdapter;
import com.ralbeto.tbk.utils.DpUtils;

import java.util.List;

public class TopPopupWindow extends PopupWindow {

    private OnPopWindowItemListener onPopWindowItemListener;

    public interface OnPopWindowItemListener {
        void onPopWindowItemClick(int position);
        void onDismiss();
    }

    public TopPopupWindow(Context context, List<ItemCateBean.ResultsBean> list) {
        setWidth(context.getResources().getDisplayMetrics().widthPixels);
        // The row count is ceil(size/4) plus one extra row, each 66 dp, plus 70 dp. For 9 items
        // that is 2+1+1 = 4 rows, so 4*66+70 = 334 dp; for 8 items it is 3 rows, or 268 dp.
        setHeight(DpUtils.dpToPx((list.size() / 4 + 1 + (list.size() % 4 == 0 ? 0 : 1)) * 66 + 20 + 50, context.getResources()));
        TopPopupWindow window = this;
        View contentView = View.inflate(context, R.layout.pop_top, null);
        GridView gvPop = (GridView) contentView.findViewById(R.id.gv);
        setContentView(contentView);
        gvPop.setAdapter(new PopGridAdapter(context, list));
        setOutsideTouchable(true);
        // The listener is optional for item clicks, but the dismiss always follows.
        gvPop.setOnItemClickListener((parent, view, ii, id) -> {
            if (null != window.onPopWindowItemListener) {
                window.onPopWindowItemListener.onPopWindowItemClick(ii);
            }
            window.dismiss();

        });
        contentView.setOnClickListener(view ->{
            window.dismiss();
        });
        setBackgroundDrawable(new ColorDrawable(0));

        // There is no null check here, so a listener must be set before the popup can be dismissed
        // by any route, including an outside touch or an item tap.
        setOnDismissListener(()->{
            window.onPopWindowItemListener.onDismiss();
        });
    }

    public void setOnPopWindowItemClickListener(OnPopWindowItemListener onPopWindowItemListener) {
        this.onPopWindowItemListener = onPopWindowItemListener;
    }
}
