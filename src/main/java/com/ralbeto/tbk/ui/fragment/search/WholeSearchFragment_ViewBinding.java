/*
 * Connects WholeSearchFragment to its layout: the constructor looks up each required view in
 * source, assigns it to the fragment's field, and attaches debouncing click listeners that forward
 * to onViewClicked. Three views get listeners: the default label, the sales label and the price
 * area. Those three are kept in fields so unbind can detach them, and unbind clears the fragment's
 * view fields. It may be called only once.
 */
package com.ralbeto.tbk.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sd.lib.switchbutton.FSwitchButton;
import com.ralbeto.tbk.R;

public class WholeSearchFragment_ViewBinding implements Unbinder {
    private WholeSearchFragment target;

    /**
     * The three views with click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296983;
    private View view2131296987;
    private View view2131296702;

    @UiThread
    public WholeSearchFragment_ViewBinding(final WholeSearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_sort_default, "field 'tvSortDefault' and method 'onViewClicked'");
        target.tvSortDefault = Utils.castView(view, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_volume, "field 'tvSortVolume' and method 'onViewClicked'");
        target.tvSortVolume = Utils.castView(view, R.id.tv_sort_volume, "field 'tvSortVolume'", TextView.class);
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views have no listener, so only the fragment's field is set.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.fsbQuan = Utils.findRequiredViewAsType(source, R.id.fsb_quan, "field 'fsbQuan'", FSwitchButton.class);
        // The price area is bound only for clicks; the price text is the separate tvPrice field.
        view = Utils.findRequiredView(source, R.id.rl_sort_price, "method 'onViewClicked'");
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WholeSearchFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSortDefault = null;
        target.tvSortVolume = null;
        target.tvPrice = null;
        target.rv = null;
        target.srl = null;
        target.ivTop = null;
        target.fsbQuan = null;

        // Removing the listeners drops their references to the fragment.
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
    }
}
