/*
 * Runs goods searches and keyword lookups as Observables. Every search method fills a
 * SearchQuestBean through one of its constructors: keyword and page, then optionally a square id,
 * a fixed 1 with a sort, an added type, or a coupon flag. It serializes the bean and posts it to
 * searchGoodsBean, except search2, which uses searchGoodsBean2. Results pass through filterStatus,
 * except getSearchKey, which uses a different base URL and returns its response unfiltered. A new
 * SearchServices proxy is created on each call.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.HotSearchBean;
import com.ralbeto.tbk.bean.SearchKeyBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.modelpresenter.SearchModelPresenter;
import com.ralbeto.tbk.net.services.SearchServices;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;

import java.util.List;

public class SearchModels extends BaseRetrofit implements SearchModelPresenter {


    public static SearchModels instance;

    private SearchModels() {

    }

    public static SearchModels getInstance() {
        if (instance == null) {
            instance = new SearchModels();
        }
        return instance;
    }

    @Override
    public Observable<GoodsItemBean> searchItems(String keyWord, int currentIndex) {
        // Two-argument constructor, so only the keyword and page index are set.
        String json = new SearchServices.SearchQuestBean(keyWord,currentIndex).toJsonBean();
        return filterStatus(getRetrofit().create(SearchServices.class).searchGoodsBean(getRequestBody(json)));
    }

    @Override
    public Observable<GoodsItemBean> searchItemsLocal(String keyWord, int currentIndex, String ytkSquareId) {
        // Adds ytkSquareId as a third constructor argument and hits the same endpoint as
        // searchItems.
        String json = new SearchServices.SearchQuestBean(keyWord,currentIndex,ytkSquareId).toJsonBean();
        return filterStatus(getRetrofit().create(SearchServices.class).searchGoodsBean(getRequestBody(json)));
    }

    @Override
    public Observable<GoodsItemBean> searchItemsWhole(String keyWord, int currentIndex, String sort) {
        // Passes a fixed 1 ahead of the sort value, and the JSON is logged before it is sent.
        String json = new SearchServices.SearchQuestBean(keyWord,currentIndex,1,sort).toJsonBean();
        Loge.log(json);
        return filterStatus(getRetrofit().create(SearchServices.class).searchGoodsBean(getRequestBody(json)));
    }

    @Override
    public Observable<GoodsItemBean> search2(String keyWord, int currentIndex, String sort, int type) {
        // Same body as searchItemsWhole plus a trailing type, but it goes to searchGoodsBean2
        // instead of searchGoodsBean.
        String json = new SearchServices.SearchQuestBean(keyWord,currentIndex,1,sort,type).toJsonBean();
        Loge.log(json);
        return filterStatus(getRetrofit().create(SearchServices.class).searchGoodsBean2(getRequestBody(json)));

    }

    /**
     * 只搜索优惠券
     * */
    @Override
    public Observable<GoodsItemBean> searchItemsWholeHasCoupon(String keyWord, int currentIndex, String sort) {
        // The trailing true selects the constructor overload used for coupon-only searches.
        String json = new SearchServices.SearchQuestBean(keyWord,currentIndex,1,sort,true).toJsonBean();
        return filterStatus(getRetrofit().create(SearchServices.class).searchGoodsBean(getRequestBody(json)));
    }

    @Override
    public Observable<List<HotSearchBean>> getHotSearchKey() {
        return filterStatus(getRetrofit().create(SearchServices.class).getHotSearchKey());
    }

    @Override
    public Observable<SearchKeyBean> getSearchKey(String key) {
        // Uses getBaseRetrofit with Urls.SEARCH_URL rather than getRetrofit. It passes the key and
        // the literal charset "utf-8" as plain arguments and returns the raw Observable without
        // filterStatus.
        return getBaseRetrofit(Urls.SEARCH_URL).create(SearchServices.class).getSearchKey(key,"utf-8");
    }
}
