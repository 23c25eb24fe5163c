/*
 * Binds SearchNewActivity's search field, clear icon, tab strip and pager from a layout root, and
 * routes clicks on the clear, back and search views to target.onViewClicked. The constructor does
 * every lookup and sets up every listener. unbind undoes this once: it clears the target's fields
 * and the three listeners, and it throws if it is called again.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ralbeto.tbk.R;

public class SearchNewActivity_ViewBinding implements Unbinder {
    private SearchNewActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View view7f0900e8;
    private View view7f0900de;
    private View view7f0902c2;

    @UiThread
    public SearchNewActivity_ViewBinding(SearchNewActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchNewActivity_ViewBinding(final SearchNewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout change fails at bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f0900e8 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, then calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shareTab = Utils.findRequiredViewAsType(source, R.id.share_tab, "field 'shareTab'", XTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // Back and search bind no field; only their click is wired.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f0902c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchNewActivity target = this.target;
        // Clearing target first makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivClear = null;
        target.shareTab = null;
        target.vp = null;

        // Listeners are removed so the views no longer hold references back to the target.
        view7f0900e8.setOnClickListener(null);
        view7f0900e8 = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
        view7f0902c2.setOnClickListener(null);
        view7f0902c2 = null;
    }
}
