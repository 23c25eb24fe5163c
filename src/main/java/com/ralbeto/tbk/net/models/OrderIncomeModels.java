/*
 * Requests income lists by month, paged income details and the income total, each as an Observable
 * filtered by the inherited filterStatus. Unlike the models that keep a services field, every call
 * here creates a fresh OrderIncomeServices proxy from getRetrofit. getInstance hands out one
 * lazily created instance.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.DetailWithdrawBean;
import com.ralbeto.tbk.bean.IncomeBean;
import com.ralbeto.tbk.bean.IncomeSumBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.OrderIncomeModelPresenter;
import com.ralbeto.tbk.net.services.OrderIncomeServices;
import com.ralbeto.tbk.net.services.OrderServices;

import io.reactivex.Observable;

import java.util.List;

public class OrderIncomeModels extends BaseRetrofit implements OrderIncomeModelPresenter {

    private static OrderIncomeModels instance;

    private OrderIncomeModels() {

    }

    public static OrderIncomeModels getInstance() {
        if (instance == null) {
            instance = new OrderIncomeModels();
        }
        return instance;
    }

    @Override
    public Observable<List<IncomeBean>> getOrderIncomeList(int month) {
        // The month is wrapped in a DateTypeBean, serialized to JSON and sent as the request body.
        String json = new OrderIncomeServices.DateTypeBean(month).toJsonBean();
        return filterStatus(getRetrofit().create(OrderIncomeServices.class).getIncomeList(getRequestBody(json)));
    }

    @Override
    public Observable<List<DetailWithdrawBean>> getOrderIncomeDetail(int indexPage) {
        // Borrows OrderServices.PageIndexBean for the page index, even though the request goes to
        // an OrderIncomeServices endpoint.
        String json = new OrderServices.PageIndexBean(indexPage).toJsonBean();
        return filterStatus(getRetrofit().create(OrderIncomeServices.class).getIncomeDetail(getRequestBody(json)));
    }

    @Override
    public Observable<IncomeSumBean> getOrderIncomeSum() {
        // Sends no body, since the endpoint takes no arguments.
        return filterStatus(getRetrofit().create(OrderIncomeServices.class).getIncomeSum());
    }
}
