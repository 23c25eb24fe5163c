/*
 * Connects SelectLevelGoodsActivity to its layout. Each bound field is looked up by id and cast to
 * its type. The two arrows, the back button and the upgrade button get debouncing click listeners
 * that all call onViewClicked. The one-argument constructor searches the activity's decor view,
 * and unbind clears the fields and listeners; a second unbind throws IllegalStateException.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class SelectLevelGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeated call.
     */
    private SelectLevelGoodsActivity target;

    /**
     * The four views given click listeners, kept so unbind can detach them.
     */
    private View view2131296539;
    private View view2131296540;
    private View view2131296478;
    private View view2131297010;

    @UiThread
    public SelectLevelGoodsActivity_ViewBinding(SelectLevelGoodsActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLevelGoodsActivity_ViewBinding(final SelectLevelGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_vp_left, "field 'ivVpLeft' and method 'onViewClicked'");
        target.ivVpLeft = Utils.castView(view, R.id.iv_vp_left, "field 'ivVpLeft'", ImageView.class);
        view2131296539 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked,
        // on top of the activity's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_vp_right, "field 'ivVpRight' and method 'onViewClicked'");
        target.ivVpRight = Utils.castView(view, R.id.iv_vp_right, "field 'ivVpRight'", ImageView.class);
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RadioGroup.class);
        // The back and upgrade buttons have no field; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "method 'onViewClicked'");
        view2131297010 = view;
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
        SelectLevelGoodsActivity target = this.target;
        // Bindings can be cleared once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and detaching the listeners drops the links between the activity and
        // its views.
        target.ivVpLeft = null;
        target.vp = null;
        target.ivVpRight = null;
        target.llPoint = null;
        target.tvMoney = null;
        target.llImages = null;
        target.rl_top = null;

        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296540.setOnClickListener(null);
        view2131296540 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
    }
}
