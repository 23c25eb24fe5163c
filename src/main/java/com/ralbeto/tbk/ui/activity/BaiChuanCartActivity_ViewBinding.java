/*
 * Binds the cart activity's views by id and routes taps on the search and back icons to
 * onViewClicked. Views are looked up inside the given source view, or by default the window's
 * decor view, and each required lookup fails if the id is missing or has the wrong type. The
 * clicked views are kept so that unbind() can remove their listeners; unbind() also clears all
 * bound fields and throws if called a second time.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbeto.tbk.R;

public class BaiChuanCartActivity_ViewBinding implements Unbinder {
    private BaiChuanCartActivity target;
    /**
     * Holds the iv_back view so unbind() can clear its listener; the next field does the same for
     * iv_search.
     */
    private View view2131296478;
    private View view2131296520;

    @UiThread
    public BaiChuanCartActivity_ViewBinding(BaiChuanCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiChuanCartActivity_ViewBinding(final BaiChuanCartActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.tv_pmd = Utils.findRequiredViewAsType(source, R.id.tv_pmd, "field 'tv_pmd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131296520 = view;
        // DebouncingOnClickListener drops extra taps that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296478 = view;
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
        BaiChuanCartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind() fails the check above.
        this.target = null;

        target.mWebView = null;
        target.srl = null;
        target.tv_pmd = null;
        target.ivSearch = null;

        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
    }
}
