/*
 * Binds UpLevelNewActivity's annotated fields and click handler to the views of a layout. The
 * constructor finds each required view by id, casts it and assigns it to the activity. For the
 * seven clickable ids, it also installs a ButterKnife DebouncingOnClickListener that forwards to
 * onViewClicked, where the activity switches on the id. unbind clears every field and listener and
 * may run only once.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.weights.LodingBar;

public class UpLevelNewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the bindings as cleared.
     */
    private UpLevelNewActivity target;

    /**
     * This and the six fields below each keep one clickable view found in the constructor, so
     * unbind can detach its listener.
     */
    private View view7f0902f2;

    private View view7f09011b;

    private View view7f09011c;

    private View view7f09028c;

    private View view7f09028d;

    private View view7f09028e;

    private View view7f0900de;

    @UiThread
    public UpLevelNewActivity_ViewBinding(UpLevelNewActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpLevelNewActivity_ViewBinding(final UpLevelNewActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has another type. The description string names
        // the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Clickable views are found and cast in two steps, so the raw view can also be stored for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
        target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
        view7f0902f2 = view;
        // All seven listeners call the same onViewClicked, which decides the action from the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_vp_left, "field 'ivVpLeft' and method 'onViewClicked'");
        target.ivVpLeft = Utils.castView(view, R.id.iv_vp_left, "field 'ivVpLeft'", ImageView.class);
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vp_right, "field 'ivVpRight' and method 'onViewClicked'");
        target.ivVpRight = Utils.castView(view, R.id.iv_vp_right, "field 'ivVpRight'", ImageView.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
        target.tvQuanhouMoney = Utils.findRequiredViewAsType(source, R.id.tv_quanhou_money, "field 'tvQuanhouMoney'", TextView.class);
        target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tvYuanMoney'", TextView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jf_1, "field 'tvJf1' and method 'onViewClicked'");
        target.tvJf1 = Utils.castView(view, R.id.tv_jf_1, "field 'tvJf1'", TextView.class);
        view7f09028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJfNum1 = Utils.findRequiredViewAsType(source, R.id.tv_jf_num_1, "field 'tvJfNum1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jf_2, "field 'tvJf2' and method 'onViewClicked'");
        target.tvJf2 = Utils.castView(view, R.id.tv_jf_2, "field 'tvJf2'", TextView.class);
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJfNum2 = Utils.findRequiredViewAsType(source, R.id.tv_jf_num_2, "field 'tvJfNum2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jf_3, "field 'tvJf3' and method 'onViewClicked'");
        target.tvJf3 = Utils.castView(view, R.id.tv_jf_3, "field 'tvJf3'", TextView.class);
        view7f09028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUpText = Utils.findRequiredViewAsType(source, R.id.tv_up_text, "field 'tvUpText'", TextView.class);
        target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
        target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImage'", LinearLayout.class);
        target.lodingbar = Utils.findRequiredViewAsType(source, R.id.lodingbar, "field 'lodingbar'", LodingBar.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        // iv_back has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpLevelNewActivity target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once nulled, any activity method that touches these fields sees null.
        target.tvTitle = null;
        target.tvMoney = null;
        target.tvTime = null;
        target.tvUp = null;
        target.ivPic = null;
        target.ivVpLeft = null;
        target.ivVpRight = null;
        target.vp = null;
        target.llPoint = null;
        target.tvQuanhouMoney = null;
        target.tvYuanMoney = null;
        target.tvGoodsTitle = null;
        target.tvJf1 = null;
        target.tvJfNum1 = null;
        target.tvJf2 = null;
        target.tvJfNum2 = null;
        target.tvJf3 = null;
        target.tvUpText = null;
        target.ivCursor = null;
        target.llImage = null;
        target.lodingbar = null;
        target.ivProgress = null;

        // Each listener is detached before its view reference is dropped, so the views no longer
        // call into the activity.
        view7f0902f2.setOnClickListener(null);
        view7f0902f2 = null;
        view7f09011b.setOnClickListener(null);
        view7f09011b = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09028c.setOnClickListener(null);
        view7f09028c = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
    }
}
