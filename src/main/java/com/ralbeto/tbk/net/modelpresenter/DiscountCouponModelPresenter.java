/*
 * Declares goods and coupon calls as RxJava Observables: item lookup and token by id, category
 * lists, paged goods lists, goods detail and a detail-image update, and hot and recommended items.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.bean.TokenBean;

import io.reactivex.Observable;

import java.util.List;

public interface DiscountCouponModelPresenter {

    Observable<GoodsItemBean.ResultsBean> findItemById(String id);

    Observable<TokenBean> getGoodsToken(String id);

    Observable<ItemCateBean> loadItemCates2(int id);

    Observable<ItemCateBean> loadItemCates(int cid);

    /**
     * DiscountCouponModels answers this no-argument form by calling loadItemCates with 0.
     */
    Observable<ItemCateBean> loadItemCates();

    Observable<GoodsItemBean> loadGoodsItems(int cid, int pageNo);

    Observable<GoodsItemBean> loadGoodsItems(int cid, int pageNo, String title);

    Observable<GoodsItemBean.ResultsBean> loadGoodsDetail(String id);

    Observable<String> updateGoodsDetailImage(String id, String image);

    /**
     * DiscountCouponModels answers this one-argument form by calling the two-argument form with a
     * null query.
     */
    Observable<GoodsItemBean> getHotItems(int size);

    Observable<GoodsItemBean> getHotItems(int size, String q);

    Observable<List<GoodsItemBean.ResultsBean>> getRecommendItems(String id);
}
