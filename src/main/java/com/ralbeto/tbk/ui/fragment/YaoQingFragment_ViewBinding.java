/*
 * Connects YaoQingFragment's invite image, QR image, invite-code label and loading indicator to
 * the fragment's fields through ButterKnife, then nulls them on unbind. Only a constructor taking
 * an explicit root view is provided.
 */
package com.ralbeto.tbk.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class YaoQingFragment_ViewBinding implements Unbinder {
    private YaoQingFragment target;

    @UiThread
    public YaoQingFragment_ViewBinding(YaoQingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvYqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tvYqm'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.loading, "field 'iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YaoQingFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.ivCode = null;
        target.tvYqm = null;
        target.iv = null;
    }
}
