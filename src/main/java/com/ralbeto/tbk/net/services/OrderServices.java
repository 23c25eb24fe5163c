/*
 * Retrofit interface for order lookup by id, order confirmation and a paged order list; each call
 * POSTs a caller-built RequestBody and emits a BaseHttpBean wrapper. FindOrderQuestBean and
 * PageIndexBean hold the order id and page index for those bodies.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.bean.OrderGoodsBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：订单
 * <p>
 */

public interface OrderServices {
    /**
     * A lookup by one id still returns a list of FindOrderBean.
     */
    @POST("/getOrderInfoByOrderId")
    Observable<BaseHttpBean<List<FindOrderBean>>> getOrderInfoByOrderId(@Body RequestBody requestBody);

    /**
     * The result payload is a plain String.
     */
    @POST("/confirmOrder")
    Observable<BaseHttpBean<String>> confirmOrder(@Body RequestBody requestBody);

    @POST("/getOrderList")
    Observable<BaseHttpBean<List<OrderGoodsBean>>> getOrderList(@Body RequestBody requestBody);

    class FindOrderQuestBean extends BaseQuestBean {

        /**
         * orderId : str:订单id
         */

        String orderId;

        public FindOrderQuestBean(String orderId) {
            this.orderId = orderId;
        }

    }

    class PageIndexBean extends BaseQuestBean {
        /**
         * pageIndex : int 页码
         */

        int pageIndex;
        public PageIndexBean(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }
}
