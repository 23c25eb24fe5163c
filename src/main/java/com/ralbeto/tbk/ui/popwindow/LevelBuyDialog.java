/*
 * Bottom purchase dialog for a membership item. It shows the item's image, title and price, lets
 * the user pick a count of at least 1, and passes that count to the caller's
 * OnLevelupWindowClickListener when Buy is tapped. Tapping the close icon or the area outside the
 * panel dismisses it.
 */
package com.ralbeto.tbk.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ScoreItemListBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.GoodsUtils;

/**
 * 描述:会员弹窗
 */
public class LevelBuyDialog extends Dialog {


    /**
     * The chosen count starts at 1. The minus button never takes it below 1, while plus has no
     * upper bound.
     */
    int num = 1;

    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_value)
    TextView tvValue;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ll)
    LinearLayout ll;


    public LevelBuyDialog(Context context, ScoreItemListBean.ResultsBean bean, String money,
                          String value, OnLevelupWindowClickListener onLevelupWindowClickListener) {
        super(context, R.style.DialogFullStyle);

        View v = View.inflate(context, R.layout.pop_bottom_level, null);
        setContentView(v);

        // Must come after setContentView, because the binding looks views up in the dialog
        // window's decor view.
        ButterKnife.bind(this);

        //初始化数据
        Glide.with(context).load(Urls.getImageUrl(bean.getImg())).apply(GoodsUtils.getImageDefault()).into(ivImg);
        tvTitle.setText(bean.getTitle());
        tvMoney.setText(money);

        //加
        tvAdd.setOnClickListener(v1 -> {
            num++;
            tvNum.setText(num + "");
            // With num at 2, the text is the template filled with 2 and the caller's value, so
            // each press updates both the number field and this description.
            tvValue.setText(String.format("赠送%d年%s权益", num, value));
        });
        //减
        tvSub.setOnClickListener(v1 -> {
            if (num > 1) {
                num--;
                tvNum.setText(num + "");
                tvValue.setText(String.format("赠送%d年%s权益", num, value));
            }
        });

        //购买
        tvBuy.setOnClickListener(v1 -> {

            if (ClickUtils.clickValid()) {
                // Passes the current count and leaves the dialog open, so closing it after a
                // purchase is up to the caller.
                onLevelupWindowClickListener.buy(num);
            }
        });


        ivClose.setOnClickListener(v12 -> dismiss());
        root.setOnClickListener(v13 -> dismiss());
        // The empty listener makes the content panel consume taps, so only taps outside it reach
        // root and dismiss the dialog.
        ll.setOnClickListener(v13 -> {
        });
    }

    /**
     * Implemented by the caller to start a purchase of count units.
     */
    public interface OnLevelupWindowClickListener {
        void buy(int count);
    }

}
