/*
 * Implements the goods and coupon calls on Retrofit through one lazily made instance that holds a
 * DiscountCouponServices proxy. Each call packs its arguments into a request bean, converts it
 * with toJsonBean and getRequestBody, and returns the service Observable through filterStatus. The
 * overloads delegate: loadItemCates() uses category 0 and getHotItems(size) passes a null query.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.bean.TokenBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.DiscountCouponModelPresenter;
import com.ralbeto.tbk.net.services.DiscountCouponServices;

import io.reactivex.Observable;

import java.util.List;

public class DiscountCouponModels extends BaseRetrofit implements DiscountCouponModelPresenter {

    private static DiscountCouponModels models;

    /**
     * Built from getRetrofit when the instance is constructed and shared by all of its calls.
     */
    DiscountCouponServices services = getRetrofit().create(DiscountCouponServices.class);

    private DiscountCouponModels() {

    }

    public static DiscountCouponModels getInstance() {
        if (models == null) {
            models = new DiscountCouponModels();
        }
        return models;
    }

    @Override
    public Observable<ItemCateBean> loadItemCates(int cid) {
        // loadItemCates and loadItemCates2 send the same kind of ParentIdBean and differ only in
        // the service method, getItemCates versus getItemCates2.
        DiscountCouponServices.ParentIdBean idBean = new DiscountCouponServices.ParentIdBean(cid);
        return filterStatus(services.getItemCates(getRequestBody(idBean.toJsonBean())));
    }

    @Override
    public Observable<ItemCateBean> loadItemCates2(int id) {
        DiscountCouponServices.ParentIdBean idBean = new DiscountCouponServices.ParentIdBean(id);
        return filterStatus(services.getItemCates2(getRequestBody(idBean.toJsonBean())));
    }

    @Override
    public Observable<ItemCateBean> loadItemCates() {
        // Sends a ParentIdBean built with 0.
        return loadItemCates(0);
    }

    @Override
    public Observable<GoodsItemBean> loadGoodsItems(int cid, int pageNo) {
        // Both loadGoodsItems overloads put a fixed 20 between cid and pageNo; for example,
        // loadGoodsItems(3, 2) builds GoodsQuestBean(3, 20, 2).
        DiscountCouponServices.GoodsQuestBean bean = new DiscountCouponServices.GoodsQuestBean(cid, 20, pageNo);
        return filterStatus(services.getGoodsItems(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<GoodsItemBean> loadGoodsItems(int cid, int pageNo, String title) {
        // Adds title as a fourth bean argument and goes to the same getGoodsItems call.
        DiscountCouponServices.GoodsQuestBean bean = new DiscountCouponServices.GoodsQuestBean(cid, 20, pageNo, title);
        return filterStatus(services.getGoodsItems(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<GoodsItemBean.ResultsBean> loadGoodsDetail(String id) {
        // loadGoodsDetail, findItemById, getGoodsToken and getRecommendItems all wrap the id in a
        // DetailQuestBean and differ only in the service method and the result type.
        DiscountCouponServices.DetailQuestBean bean = new DiscountCouponServices.DetailQuestBean(id);
        return filterStatus(services.getGoodsDetail(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<GoodsItemBean.ResultsBean> findItemById(String id) {
        DiscountCouponServices.DetailQuestBean bean = new DiscountCouponServices.DetailQuestBean(id);
        return filterStatus(services.findItemById(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<TokenBean> getGoodsToken(String id) {
        DiscountCouponServices.DetailQuestBean bean = new DiscountCouponServices.DetailQuestBean(id);
        return filterStatus(services.getGoodsToken(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<GoodsItemBean> getHotItems(int size, String q) {
        DiscountCouponServices.HotQuestBean bean;
        // The first bean argument is always 1, and a null q picks the two-argument HotQuestBean;
        // getHotItems(10) builds HotQuestBean(1, 10), while getHotItems(10, "tea") builds
        // HotQuestBean(1, 10, "tea").
        if (q == null) {
            bean = new DiscountCouponServices.HotQuestBean(1, size);
        } else {
            bean = new DiscountCouponServices.HotQuestBean(1, size, q);
        }
        return filterStatus(services.getHotItems(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<GoodsItemBean> getHotItems(int size) {
        // Delegates with a null query, which takes the two-argument bean branch above.
        return getHotItems(size, null);
    }

    @Override
    public Observable<String> updateGoodsDetailImage(String id, String image) {
        DiscountCouponServices.UpGoodsBean bean = new DiscountCouponServices.UpGoodsBean(id, image);
        return filterStatus(services.updateGoodsDetailImage(getRequestBody(bean.toJsonBean())));
    }

    @Override
    public Observable<List<GoodsItemBean.ResultsBean>> getRecommendItems(String id) {
        DiscountCouponServices.DetailQuestBean bean = new DiscountCouponServices.DetailQuestBean(id);
        return filterStatus(services.getRecommendItems(getRequestBody(bean.toJsonBean())));
    }

}
