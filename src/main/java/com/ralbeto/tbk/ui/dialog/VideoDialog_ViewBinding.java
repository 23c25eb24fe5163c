/*
 * Connects VideoDialog's player view, surrounding RelativeLayout and close button to the dialog's
 * fields through ButterKnife. unbind nulls them again. VideoDialog's updateVideo and dismiss use
 * these fields, so they need the binding to be in place.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.ralbeto.tbk.R;

public class VideoDialog_ViewBinding implements Unbinder {
    private VideoDialog target;

    @UiThread
    public VideoDialog_ViewBinding(VideoDialog target) {
        // Looks the views up under the dialog window's decor view, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDialog_ViewBinding(VideoDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", BaseVideoView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vv = null;
        target.rl = null;
        target.iv_close = null;
    }
}
