/*
 * Entry point for finding an order by its number. A missing user sends the visitor to the login
 * screen. A search, from the keyboard action or the search button, checks that the input is all
 * digits, shows a loading dialog and asks OrderModels for matching orders. A non-empty result
 * opens FindHaveOrderActivity with the list. An empty result or an error opens
 * FindNoOrderActivity. Both paths first clear the input and dismiss the dialog.
 */
package com.ralbeto.tbk.ui.activity.find_order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.models.OrderModels;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindOrderHomeActivity extends BaseActivity {
    @BindView(R.id.et_order)
    EditText etOrder;
    /**
     * Kept as a field so that the result callbacks, which run later, can dismiss the dialog made
     * in search.
     */
    LoadingDialog dialog;

    @Override
    public int getViewId() {
        return R.layout.activity_find_order_home;
    }

    @Override
    protected void initView() {
        // finish is not followed by a return, so the editor listener below is still installed.
        if (MyApp.getInstance().getUserBean() == null) {
            startActivity(new Intent(getContext(), LoginHomeActivity.class));
            finish();
        }

        // The listener returns search()'s result, so the editor action counts as handled only when
        // a request was started.
        etOrder.setOnEditorActionListener((v, actionId, event) -> search());
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * 按订单号查询订单
     */
    boolean search() {
        String s = etOrder.getText().toString();
        // Input must be one or more ASCII digits; for example "123" passes, while "12a" and ""
        // show the toast and return false.
        if (StringUtils.isEmpty(s) || !s.matches("[\\d]+")) {
            showToast("请输入正确的订单号");
            return false;
        } else {
            dialog = new LoadingDialog(getContext());
            dialog.show();
            //请求数据
            OrderModels.getInstance()
                    .getOrderInfoByOrderId(s)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(err -> showNoOrder(err.getMessage()))
                    .doOnNext(list -> showListOrder(list))
                    .subscribe();
            return true;
        }
    }

    private void showListOrder(List<FindOrderBean> list) {
        dismissDialog();
        if (list.size() > 0) {
            // The result is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type.
            ArrayList<FindOrderBean> l = new ArrayList<>(list);
            startActivity(new Intent(getContext(), FindHaveOrderActivity.class)
                    .putParcelableArrayListExtra("list", l));
            overridePendingTransition(R.anim.slide_in_right, 0);
        } else {
            showNoOrder("没有找到商品");
        }
    }

    private void showNoOrder(String message) {
        dismissDialog();
        Loge.log(message);
        startActivity(new Intent(getContext(), FindNoOrderActivity.class));
        overridePendingTransition(R.anim.slide_in_right, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void dismissDialog() {
        // The order field is emptied on every result, so returning here shows an empty search box.
        etOrder.setText("");
        if (dialog != null) dialog.dismiss();
    }
}
