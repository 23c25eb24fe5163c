/*
 * Looks up and clears the nine view fields of WithdrawGoodsViewHolder. The constructor finds each
 * id under the source view, casts it to the declared type and stores it in the holder. unbind
 * nulls those same fields and can succeed only once.
 */
package com.ralbeto.tbk.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class WithdrawGoodsViewHolder_ViewBinding implements Unbinder {
    private WithdrawGoodsViewHolder target;

    @UiThread
    public WithdrawGoodsViewHolder_ViewBinding(WithdrawGoodsViewHolder target, View source) {
        // The target is kept so unbind can clear the fields of this same holder later.
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent under source or
        // the view has a different type. Because of this, a layout that lacks any of these nine
        // ids fails at binding time.
        target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_userImg, "field 'ivUserImg'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawGoodsViewHolder target = this.target;
        // A second unbind hits this check and throws, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any repeat call is caught by the
        // check above.
        this.target = null;

        target.ivUserImg = null;
        target.tvPhone = null;
        target.tvOrder = null;
        target.tvMoney = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvStatus = null;
        target.tvOrderMoney = null;
        target.tvOrderName = null;
    }
}
