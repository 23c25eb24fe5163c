/*
 * Binds every view field of GoodsDetailActivity.ViewHolder to a view inside a given root, and
 * later clears those fields. The constructor looks up each field by resource id with ButterKnife's
 * Utils.findRequiredViewAsType, which also checks the view's class. unbind then sets the same
 * fields to null. The holder's view fields must not be used after unbind, and unbind succeeds only
 * once per binding.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class GoodsDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind sets it back to null; the null
   * value is how a second unbind is detected.
   */
  private GoodsDetailActivity.ViewHolder target;

  /**
   * Runs from ViewHolder's constructor through ButterKnife.bind, with the inflated header as
   * source. If an id is missing from that layout, or the view has a different type, the lookup
   * throws, and the quoted field name in the message identifies which field failed. Every field
   * listed here must therefore exist in the header layout.
   */
  @UiThread
  public GoodsDetailActivity$ViewHolder_ViewBinding(GoodsDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.ivHide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    target.rlUp = Utils.findRequiredViewAsType(source, R.id.rl_up, "field 'rlUp'", RelativeLayout.class);
    target.tv_up_type = Utils.findRequiredViewAsType(source, R.id.tv_up_type, "field 'tv_up_type'", TextView.class);
    target.tv_up_money = Utils.findRequiredViewAsType(source, R.id.tv_up_money, "field 'tv_up_money'", TextView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.iv_shopping_icon = Utils.findRequiredViewAsType(source, R.id.iv_shopping_icon, "field 'iv_shopping_icon'", ImageView.class);
    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_goods_img, "field 'vpGoodsImg'", ViewPager.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    target.rlTabShare = Utils.findRequiredViewAsType(source, R.id.rl_tab_share, "field 'rlTabShare'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvQuanhouMoney = Utils.findRequiredViewAsType(source, R.id.tv_quanhou_money, "field 'tvQuanhouMoney'", TextView.class);
    target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tvYuanMoney'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvQuanValue = Utils.findRequiredViewAsType(source, R.id.tv_quan_value, "field 'tvQuanValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlLingQuan = Utils.findRequiredViewAsType(source, R.id.rl_ling_quan, "field 'rlLingQuan'", RelativeLayout.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, so the holder no longer references any
    // header view.
    target.rlDetail = null;
    target.ivHide = null;
    target.rlUp = null;
    target.tv_up_type = null;
    target.tv_up_money = null;
    target.llPoint = null;
    target.tvSave = null;
    target.iv_shopping_icon = null;
    target.vpGoodsImg = null;
    target.tvYongjin = null;
    target.tvGuize = null;
    target.rlTabShare = null;
    target.tvTitle = null;
    target.tv = null;
    target.tv2 = null;
    target.tvQuanhouMoney = null;
    target.tvYuanMoney = null;
    target.tvBuyNum = null;
    target.tv3 = null;
    target.tvQuanValue = null;
    target.tvTime = null;
    target.rlLingQuan = null;
    target.tvShoppingName = null;
  }
}
