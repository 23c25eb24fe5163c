/*
 * Finds 36 views of EarningsActivity in a root view and stores each in the activity field of that
 * name. Six views, tvEarnings, ivBackWhite, iv_back, the two question icons and tv_detail, each
 * get a debounced listener that calls onViewClicked(View) with the clicked view. unbind nulls all
 * 36 fields, then removes the six listeners through the views held here; four of those views are
 * never stored on the activity. target is cleared first in unbind, so a second call throws.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.ui.weights.stretch.StretchContainer;
import com.ralbeto.tbk.ui.weights.stretch.StretchScrollView;
import com.ralbeto.tbk.R;

/**
 * ButterKnife binding for EarningsActivity: finds its bound views and routes the listed clicks to
 * onViewClicked, keeping those views so unbind can detach them.
 */
public class EarningsActivity_ViewBinding implements Unbinder {
  private EarningsActivity target;

  /**
   * tvEarnings and ivBackWhite are also activity fields; these two references repeat them so
   * unbind can still reach the views after nulling those fields.
   */
  private View tvEarningsView;

  private View ivBackWhiteView;

  /**
   * iv_back, iv_quest_js, iv_quest_yg and tv_detail have no activity field, so these four
   * references are unbind's only way to them.
   */
  private View ivBackView;

  private View ivQuestJsView;

  private View ivQuestYgView;

  private View tvDetailView;

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any of the 40 ids missing from the layout, or present with another view type, makes this
   * constructor throw.
   */
  @UiThread
  public EarningsActivity_ViewBinding(final EarningsActivity target, View source) {
    this.target = target;

    View view;
    // rbOne to rbThree and their RadioGroup rgTab are bound as separate fields. This binding adds
    // no listener to the group or to the buttons.
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    // tvDaiJs, tvYiJs and tvJrYugu are bound as plain TextViews with no listeners.
    target.tvDaiJs = Utils.findRequiredViewAsType(source, R.id.tv_dai_js, "field 'tvDaiJs'", TextView.class);
    target.tvYiJs = Utils.findRequiredViewAsType(source, R.id.tv_yi_js, "field 'tvYiJs'", TextView.class);
    target.tvJrYugu = Utils.findRequiredViewAsType(source, R.id.tv_jr_yugu, "field 'tvJrYugu'", TextView.class);
    // llSelf, llI and llII each come with four TextViews named in the same order: OrderNum, Money,
    // JsOrderNum and JsMoney.
    target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    target.tvSelfOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_self_order_num, "field 'tvSelfOrderNum'", TextView.class);
    target.tvSelfMoney = Utils.findRequiredViewAsType(source, R.id.tv_self_money, "field 'tvSelfMoney'", TextView.class);
    target.tvSelfJsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_self_js_order_num, "field 'tvSelfJsOrderNum'", TextView.class);
    target.tvSelfJsMoney = Utils.findRequiredViewAsType(source, R.id.tv_self_js_money, "field 'tvSelfJsMoney'", TextView.class);
    target.llI = Utils.findRequiredViewAsType(source, R.id.ll_i, "field 'llI'", LinearLayout.class);
    target.tvIOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_i_order_num, "field 'tvIOrderNum'", TextView.class);
    target.tvIMoney = Utils.findRequiredViewAsType(source, R.id.tv_i_money, "field 'tvIMoney'", TextView.class);
    target.tvIJsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_i_js_order_num, "field 'tvIJsOrderNum'", TextView.class);
    target.tvIJsMoney = Utils.findRequiredViewAsType(source, R.id.tv_i_js_money, "field 'tvIJsMoney'", TextView.class);
    // The field is llII while its id is ll_ii. The following Ii-prefixed TextViews are its four.
    target.llII = Utils.findRequiredViewAsType(source, R.id.ll_ii, "field 'llII'", LinearLayout.class);
    target.tvIiOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_ii_order_num, "field 'tvIiOrderNum'", TextView.class);
    target.tvIiMoney = Utils.findRequiredViewAsType(source, R.id.tv_ii_money, "field 'tvIiMoney'", TextView.class);
    target.tvIiJsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_ii_js_order_num, "field 'tvIiJsOrderNum'", TextView.class);
    target.tvIiJsMoney = Utils.findRequiredViewAsType(source, R.id.tv_ii_js_money, "field 'tvIiJsMoney'", TextView.class);
    // elasticSv must be the project's StretchScrollView and stretchContainer its StretchContainer.
    // Both are type-checked, so a different view type at either id fails at bind time.
    target.elasticSv = Utils.findRequiredViewAsType(source, R.id.elastic_sv, "field 'elasticSv'", StretchScrollView.class);
    target.ivScrollbar = Utils.findRequiredViewAsType(source, R.id.iv_scrollbar, "field 'ivScrollbar'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Found once, then cast to TextView and stored, and the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings' and method 'onViewClicked'");
    target.tvEarnings = Utils.castView(view, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    tvEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBackWhite is stored and clickable. iv_back below is a second back control that is only
    // clickable, and both reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite' and method 'onViewClicked'");
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llJr = Utils.findRequiredViewAsType(source, R.id.ll_jr, "field 'llJr'", LinearLayout.class);
    // The Bysy views come in Sr and Yg key/value TextView pairs, bound without listeners.
    target.tvBysySrKey = Utils.findRequiredViewAsType(source, R.id.tv_bysy_sr_key, "field 'tvBysySrKey'", TextView.class);
    target.tvBysySrValue = Utils.findRequiredViewAsType(source, R.id.tv_bysy_sr_value, "field 'tvBysySrValue'", TextView.class);
    target.tvBysyYgKey = Utils.findRequiredViewAsType(source, R.id.tv_bysy_yg_key, "field 'tvBysyYgKey'", TextView.class);
    target.tvBysyYgValue = Utils.findRequiredViewAsType(source, R.id.tv_bysy_yg_value, "field 'tvBysyYgValue'", TextView.class);
    target.llBysy = Utils.findRequiredViewAsType(source, R.id.ll_bysy, "field 'llBysy'", LinearLayout.class);
    target.ivSv = Utils.findRequiredViewAsType(source, R.id.iv_sv, "field 'ivSv'", ImageView.class);
    // The field is stretchContainer but the id is R.id.stretch. The description string uses the
    // field name for the error message.
    target.stretchContainer = Utils.findRequiredViewAsType(source, R.id.stretch, "field 'stretchContainer'", StretchContainer.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two question icons and tv_detail are click-only like iv_back, so nothing is written into
    // the activity for them.
    view = Utils.findRequiredView(source, R.id.iv_quest_js, "method 'onViewClicked'");
    ivQuestJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quest_yg, "method 'onViewClicked'");
    ivQuestYgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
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
    EarningsActivity target = this.target;
    // unbind may run only once: target is nulled here, so a repeat call hits the check above and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rgTab = null;
    target.tvDaiJs = null;
    target.tvYiJs = null;
    target.tvJrYugu = null;
    target.llSelf = null;
    target.tvSelfOrderNum = null;
    target.tvSelfMoney = null;
    target.tvSelfJsOrderNum = null;
    target.tvSelfJsMoney = null;
    target.llI = null;
    target.tvIOrderNum = null;
    target.tvIMoney = null;
    target.tvIJsOrderNum = null;
    target.tvIJsMoney = null;
    target.llII = null;
    target.tvIiOrderNum = null;
    target.tvIiMoney = null;
    target.tvIiJsOrderNum = null;
    target.tvIiJsMoney = null;
    target.elasticSv = null;
    target.ivScrollbar = null;
    target.tvMoney = null;
    target.tvEarnings = null;
    target.ivBackWhite = null;
    target.rlTitle = null;
    target.llJr = null;
    target.tvBysySrKey = null;
    target.tvBysySrValue = null;
    target.tvBysyYgKey = null;
    target.tvBysyYgValue = null;
    target.llBysy = null;
    target.ivSv = null;
    target.stretchContainer = null;

    // Listeners are removed in the order they were set, after all 36 fields are nulled. Each held
    // view is then dropped.
    tvEarningsView.setOnClickListener(null);
    tvEarningsView = null;
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivQuestJsView.setOnClickListener(null);
    ivQuestJsView = null;
    ivQuestYgView.setOnClickListener(null);
    ivQuestYgView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
