/*
 * Retrofit interface for search: a suggestion GET returning a bare SearchKeyBean, a hot keyword
 * list, and two POST searches that take a caller-built RequestBody. SearchQuestBean groups
 * keyword, page, search type, sort, parent id and coupon flag, and names two sets of sort strings.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.HotSearchBean;
import com.ralbeto.tbk.bean.SearchKeyBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * description：搜索
 * <p>
 */


public interface SearchServices {

    /**
     * Unlike the other calls, the result is not wrapped in BaseHttpBean, so it is parsed straight
     * into SearchKeyBean.
     */
    @GET("/sug")
    Observable<SearchKeyBean> getSearchKey(@Query("q") String q, @Query("code") String code);

    @GET("/getKeys")
    Observable<BaseHttpBean<List<HotSearchBean>>> getHotSearchKey();

    @POST("/searchItems")
    Observable<BaseHttpBean<GoodsItemBean>> searchGoodsBean(@Body RequestBody requestBody);

    /**
     * Same request and result types as searchGoodsBean; only the path differs.
     */
    @POST("/searchItems_v2")
    Observable<BaseHttpBean<GoodsItemBean>> searchGoodsBean2(@Body RequestBody requestBody);

    class SearchQuestBean extends BaseQuestBean {

        /**
         * content : str 搜索关键词
         * pageIndex : int 搜索页码
         * search_type : int 搜索类型是 (0是淘宝，1是全网)
         * sort:公共参数规定的[coupon_start_time desc（新品） volume desc（销量） coupon_price asc（券后价从低到高） coupon_price desc（券后价从高到低）
         * hasCoupon : boolean
         */
        public static final String SORT_DEFAULT = null;
        /**
         * These strings use the space-separated field and direction form shown in the sort doc
         * above.
         */
        public static final String SORT_NEW = "coupon_start_time desc";
        public static final String SORT_VOLUME = "volume desc";
        public static final String SORT_PRICE_ASC = "coupon_price asc";
        public static final String SORT_PRICE_DESC = "coupon_price desc";

        /**
         * The SORT_WHOLE_ strings use underscore-joined tokens instead of field and direction;
         * both default constants are null, the value sort holds when no sort is given.
         */
        public static final String SORT_WHOLE_DEFAULT = null;
        public static final String SORT_WHOLE_VOLUME = "total_sales_desc";
        public static final String SORT_WHOLE_PRICE_DESC = "price_des";
        public static final String SORT_WHOLE_PRICE_ASC = "price_asc";

        String content;
        int pageIndex;
        int parentid;
        int search_type;
        /**
         * Explicit false equals the Java default, and only the constructor ending in a boolean
         * changes it.
         */
        boolean hasCoupon = false;
        String sort;

        /**
         * Shortest overload: sort stays null, and search_type and parentid stay 0.
         */
        public SearchQuestBean(String content, int pageIndex) {
            this.content = content;
            this.pageIndex = pageIndex;
        }

        public SearchQuestBean(String content, int pageIndex, String sort) {
            this.content = content;
            this.pageIndex = pageIndex;
            this.sort = sort;
        }


        public SearchQuestBean(String content, int pageIndex, int search_type, String sort, boolean hasCoupon) {
            this.content = content;
            this.pageIndex = pageIndex;
            this.search_type = search_type;
            this.sort = sort;
            this.hasCoupon = hasCoupon;
        }

        public SearchQuestBean(String content, int pageIndex, int search_type, String sort) {
            this.content = content;
            this.pageIndex = pageIndex;
            this.search_type = search_type;
            this.sort = sort;
        }

        /**
         * Only this overload sets parentid, and hasCoupon keeps false.
         */
        public SearchQuestBean(String content, int pageIndex, int search_type, String sort, int parentid) {
            this.content = content;
            this.pageIndex = pageIndex;
            this.search_type = search_type;
            this.sort = sort;
            this.parentid = parentid;
        }
    }
}
