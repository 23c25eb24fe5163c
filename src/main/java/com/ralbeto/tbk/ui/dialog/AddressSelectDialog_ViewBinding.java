/*
 * Looks up and clears the seven view fields of AddressSelectDialog. The one-argument constructor
 * searches the dialog window's decor view; the two-argument one searches any given root. unbind
 * nulls the fields and can succeed only once.
 */
package com.ralbeto.tbk.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.whieel.WheelView;

public class AddressSelectDialog_ViewBinding implements Unbinder {
    private AddressSelectDialog target;

    @UiThread
    public AddressSelectDialog_ViewBinding(AddressSelectDialog target) {
        // The decor view holds the dialog's content, so setContentView must run before binding, as
        // it does in AddressSelectDialog.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSelectDialog_ViewBinding(AddressSelectDialog target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type;
        // this includes the WheelView casts below.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.pickerTitleId = Utils.findRequiredViewAsType(source, R.id.pickerTitleId, "field 'pickerTitleId'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.idProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'idProvince'", WheelView.class);
        target.idCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'idCity'", WheelView.class);
        target.idArea = Utils.findRequiredViewAsType(source, R.id.id_area, "field 'idArea'", WheelView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressSelectDialog target = this.target;
        // Repeat calls throw, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.pickerTitleId = null;
        target.tvConfirm = null;
        target.idProvince = null;
        target.idCity = null;
        target.idArea = null;
        target.root = null;
    }
}
