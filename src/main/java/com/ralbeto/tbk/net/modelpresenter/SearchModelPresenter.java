/*
 * Declares search calls as RxJava Observables: key lookup, hot keys, and several goods searches
 * that page by an int and take a String field, with search2 also taking a category id.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.HotSearchBean;
import com.ralbeto.tbk.bean.SearchKeyBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchModelPresenter {

    Observable<SearchKeyBean> getSearchKey(String key);

    Observable<GoodsItemBean> searchItemsWholeHasCoupon(String title, int page, String field);

    Observable<GoodsItemBean> searchItemsWhole(String title, int page, String field);

    /**
     * This is the only goods search here that takes no field argument.
     */
    Observable<GoodsItemBean> searchItems(String title, int page);

    Observable<GoodsItemBean> searchItemsLocal(String title, int page, String field);

    Observable<GoodsItemBean> search2(String title, int page, String field, int cid);

    Observable<List<HotSearchBean>> getHotSearchKey();

}
