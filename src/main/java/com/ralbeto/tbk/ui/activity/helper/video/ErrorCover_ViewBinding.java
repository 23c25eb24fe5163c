/*
 * Connects an ErrorCover to its views: the constructor finds the info text and retry image inside
 * the given source view and stores them on the target. It also sends retry taps through a
 * debouncing listener to onViewClick. unbind undoes this exactly once by clearing the target's
 * fields and the listener, and a second call throws because target is already null.
 */
package com.ralbeto.tbk.ui.activity.helper.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class ErrorCover_ViewBinding implements Unbinder {
    private ErrorCover target;

    /**
     * Held only so unbind can remove the retry listener after the target's own field has been
     * nulled.
     */
    private View view2131296517;

    @UiThread
    public ErrorCover_ViewBinding(ErrorCover target, View source) {
        this.target = target;

        View view;
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_retry, "field 'mRetry' and method 'onViewClick'");
        target.mRetry = Utils.castView(view, R.id.iv_retry, "field 'mRetry'", ImageView.class);
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorCover target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfo = null;
        target.mRetry = null;

        view2131296517.setOnClickListener(null);
        view2131296517 = null;
    }
}
