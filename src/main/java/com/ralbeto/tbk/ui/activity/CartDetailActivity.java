package com.ralbeto.tbk.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.ui.adapter.GoodsAdapter;

import java.util.List;

/**
 * Lists the cart goods that BaiChuanCartActivity found with a coupon or rebate (extra "list");
 * a tap opens the goods detail with "data".
 */
public class CartDetailActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    public int getViewId() {
        return R.layout.activity_cart_detail;
    }

    @Override
    protected void initView() {
        // The list comes from the caller's intent and goes to the adapter unchanged.
        List<GoodsItemBean.ResultsBean> beans = getIntent().getParcelableArrayListExtra("list");
        GoodsAdapter adapter = new GoodsAdapter(beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The tapped bean is handed on to GoodsDetailActivity.
        adapter.setOnGoodsItemClickListener(bean -> jumpActivity(GoodsDetailActivity.class, bean));
    }

    /**
     * The back button only closes this screen; it does not return a result.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
