/*
 * Loads paged order lists, looks up an order by id and confirms an order. Each call builds a small
 * JSON body from an OrderServices bean, sends it through a proxy created per call from
 * getRetrofit, and returns the result through filterStatus. getInstance hands out one lazily
 * created instance.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.bean.OrderGoodsBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.OrderModelPresenter;
import com.ralbeto.tbk.net.services.OrderServices;

import io.reactivex.Observable;

import java.util.List;

public class OrderModels extends BaseRetrofit implements OrderModelPresenter {


    /**
     * Public as well as static, so code outside the class can read or replace the shared instance
     * directly.
     */
    public static OrderModels instance;

    private OrderModels() {

    }

    public static OrderModels getInstance() {
        if (instance == null) {
            instance = new OrderModels();
        }
        return instance;
    }

    @Override
    public Observable<List<OrderGoodsBean>> loadOrderBeanList(int page) {
        String json = new OrderServices.PageIndexBean(page).toJsonBean();
        return filterStatus(getRetrofit().create(OrderServices.class).getOrderList(getRequestBody(json)));
    }

    @Override
    public Observable<List<FindOrderBean>> getOrderInfoByOrderId(String orderId) {
        // FindOrderQuestBean carries only the order id; confirmOrder builds the same body for a
        // different endpoint.
        String json = new OrderServices.FindOrderQuestBean(orderId).toJsonBean();
        return filterStatus(getRetrofit().create(OrderServices.class).getOrderInfoByOrderId(getRequestBody(json)));
    }

    @Override
    public Observable<String> confirmOrder(String orderId) {
        String json = new OrderServices.FindOrderQuestBean(orderId).toJsonBean();
        return filterStatus(getRetrofit().create(OrderServices.class).confirmOrder(getRequestBody(json)));
    }
}
