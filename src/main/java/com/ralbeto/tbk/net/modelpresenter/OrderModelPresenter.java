/*
 * Declares order calls as RxJava Observables: a paged order goods list, a lookup by String order
 * id that yields a list, and order confirmation.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.FindOrderBean;
import com.ralbeto.tbk.bean.OrderGoodsBean;

import io.reactivex.Observable;

import java.util.List;

public interface OrderModelPresenter {

    Observable<List<OrderGoodsBean>> loadOrderBeanList(int page);

    Observable<List<FindOrderBean>> getOrderInfoByOrderId(String orderId);

    Observable<String> confirmOrder(String orderId);

}
