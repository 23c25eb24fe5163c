/*
 * Lists the orders found by a lookup and lets the user claim one. The list comes as a Parcelable
 * extra; if it is empty, the screen closes at once. Submit claims only the first order through
 * OrderModels on an IO thread and handles the result on the main thread. On success it opens
 * MainActivity on tab 3, on a server error it toasts and goes back, and on a network failure it
 * toasts and stays.
 */
package com.ralbeto.tbk.ui.activity.find_order;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.OrderModels;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.adapter.FindOrderAdapter;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FindHaveOrderActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    List<FindOrderBean> list;

    @Override
    public int getViewId() {
        return R.layout.activity_find_have_order;
    }

    @Override
    protected void initView() {
        // A missing or empty extra ends the screen here, so onViewClicked can assume list has at
        // least one element.
        list = getIntent().getParcelableArrayListExtra("list");
        if (list==null || list.size()==0) {
            finish();
            return;
        }
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv.setAdapter(new FindOrderAdapter(list));
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // ClickUtils.clickValid gates both buttons, so a fast repeat tap is ignored before any
        // request starts.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                LoadingDialog dialog = new LoadingDialog(getContext());
                dialog.show();
                // Only the first order is confirmed, even when the adapter shows several.
                FindOrderBean bean = list.get(0);
                OrderModels.getInstance()
                        .confirmOrder(bean.getOrderId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseErrorObserver<String>() {
                            @Override
                            public void error(String des) {
                                dialog.dismiss();
                                showToast("订单找回失败！");
                                // After a failed claim the screen closes with the same slide-out
                                // animation as a manual back press.
                                onBackPressed();
                            }

                            @Override
                            public void noNet() {
                                dialog.dismiss();
                                showToast("访问超时，请检查网络!");
                            }

                            // Only this path does not dismiss the dialog here, so any dismissal on
                            // success has to come from the inherited onNext or the screen change.
                            @Override
                            public void onNext() {
                                super.onNext();
                                showToast("订单找回成功！");
                                jumpOrderPage();
                            }
                        });
                break;
        }
    }

    /**
     * 跳转到订单页
     */
    private void jumpOrderPage() {
        // The "tab" extra 3 is read by MainActivity to pick which tab to open.
        startActivity(new Intent(this, MainActivity.class).putExtra("tab", 3));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after super.onBackPressed so that it replaces the default
        // transition of the finishing activity.
        overridePendingTransition(0, R.anim.slide_out_right);
    }
}
