/*
 * Retrofit interface for goods endpoints: share URL and token, hot, paged and recommended item
 * lists, item detail, categories and an image update. Every call POSTs a caller-built RequestBody
 * and emits a BaseHttpBean wrapper, with single-item results typed as GoodsItemBean.ResultsBean.
 * The nested BaseQuestBean subclasses hold the ids, paging and sort values a caller fills in, and
 * GoodsQuestBean also names the sort strings.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.ItemCateBean;
import com.ralbeto.tbk.bean.TokenBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：9.9专区
 * <p>
 */

public interface DiscountCouponServices {


    @POST("/getItemShareUrlAndToken")
    Observable<BaseHttpBean<TokenBean>> getGoodsToken(@Body RequestBody requestBody);//获取商品分享token

    @POST("/getHotItems")
    Observable<BaseHttpBean<GoodsItemBean>> getHotItems(@Body RequestBody requestBody);

    @POST("/getItems")
    Observable<BaseHttpBean<GoodsItemBean>> getGoodsItems(@Body RequestBody requestBody);

    @POST("/getItemDetail")
    Observable<BaseHttpBean<GoodsItemBean.ResultsBean>> getGoodsDetail(@Body RequestBody requestBody);

    @POST("/getItemCate")
    Observable<BaseHttpBean<ItemCateBean>> getItemCates(@Body RequestBody requestBody);

    /**
     * A second category call with the same ItemCateBean result type as getItemCates; only the path
     * differs.
     */
    @POST("/getItemCate_v2")
    Observable<BaseHttpBean<ItemCateBean>> getItemCates2(@Body RequestBody requestBody);

    @POST("/getRecommendItems")
    Observable<BaseHttpBean<List<GoodsItemBean.ResultsBean>>> getRecommendItems(@Body RequestBody requestBody);

    @POST("/UpdateItemsById")
    Observable<BaseHttpBean<String>> updateGoodsDetailImage(@Body RequestBody requestBody);//更新商品图片

    /**
     * Without a leading slash this path is resolved relative to the base URL's own path, while the
     * other paths here start from the host root.
     */
    @POST("FindItemsById")
    Observable<BaseHttpBean<GoodsItemBean.ResultsBean>> findItemById(@Body RequestBody requestBody);

    class DetailQuestBean extends BaseQuestBean {

        String num_iid;

        public DetailQuestBean(String num_iid) {
            this.num_iid = num_iid;
        }
    }

    /**
     * Each SORT_ string is a field name and a direction joined by a space, e.g. SORT_VOLUME orders
     * by volume descending.
     */
    class GoodsQuestBean extends BaseQuestBean {
        public static final String SORT_COMMISSION_DESC = "commission desc";
        public static final String SORT_NEW = "coupon_start_time desc";
        public static final String SORT_VOLUME = "volume desc";
        public static final String SORT_PRICE_ASC = "coupon_price asc";
        public static final String SORT_PRICE_DESC = "coupon_price desc";
        public static final String SORT_DEFAULT = null;

        //    cate_id : int 分类的id
        //    pageIndex : int 页码
        //    sort:公共参数规定的[coupon_start_time desc（新品） volume desc（销量） commission desc（收益从高到低） coupon_price asc（券后价从低到高） coupon_price desc（券后价从高到低）
        int cate_id;
        /**
         * pageSize appears here but in no other paged request class in this file.
         */
        int pageSize;
        int pageIndex;
        String sort;

        public GoodsQuestBean(int cate_id, int pageSize, int pageIndex, String sort) {
            this.cate_id = cate_id;
            this.pageSize = pageSize;
            this.pageIndex = pageIndex;
            this.sort = sort;
        }

        /**
         * Leaves sort at its default null, the same value as SORT_DEFAULT.
         */
        public GoodsQuestBean(int cate_id, int pageSize, int pageIndex) {
            this.cate_id = cate_id;
            this.pageSize = pageSize;
            this.pageIndex = pageIndex;
        }
    }

    class ParentIdBean extends BaseQuestBean {
        /*
          parentid : int 为父级分类id
         */
        int parentid;

        public ParentIdBean(int parentid) {
            this.parentid = parentid;
        }
    }

    class HotQuestBean extends BaseQuestBean {
        /*
         is_hot : int 类型
         */
        int is_hot;
        int pageIndex;
        String sort;

        public HotQuestBean(int is_hot, int pageIndex, String sort) {
            this.is_hot = is_hot;
            this.pageIndex = pageIndex;
            this.sort = sort;
        }

        /**
         * Overload without sort, leaving it null.
         */
        public HotQuestBean(int is_hot, int pageIndex) {
            this.is_hot = is_hot;
            this.pageIndex = pageIndex;
        }
    }

    class UpGoodsBean extends BaseQuestBean {
        String num_iid;
        String desc;

        public UpGoodsBean(String num_iid, String desc) {
            this.num_iid = num_iid;
            this.desc = desc;
        }
    }
}
