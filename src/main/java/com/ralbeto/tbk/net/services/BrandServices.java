/*
 * Retrofit interface for brand endpoints: two POST calls take a caller-built okhttp RequestBody
 * and one takes none, and each emits a BaseHttpBean wrapper. The nested BaseQuestBean subclasses
 * group the paging, brand id and sort values a caller fills in before building a body.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.BrandGoodsBean;
import com.ralbeto.tbk.bean.BrandHotBean;
import com.ralbeto.tbk.bean.BrandTopBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：品牌
 * <p>
 */


public interface BrandServices {
    @POST("/getBrandInfoById")
    Observable<BaseHttpBean<BrandGoodsBean>> getBrandInfoById(@Body RequestBody requestBody);

    @POST("/getHotBrandList")
    Observable<BaseHttpBean<List<BrandHotBean>>> getHotBrandList(@Body RequestBody requestBody);

    /**
     * This POST declares no body parameter, so Retrofit sends an empty request body.
     */
    @POST("/getTopBrandList")
    Observable<BaseHttpBean<List<BrandTopBean>>> getTopBrandList();

    class HotBrandQuestBean extends BaseQuestBean {
        int pageIndex;//页码

        public HotBrandQuestBean(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

    /**
     * All three values are fixed at construction and there are no setters, so each page or sort
     * change needs a new instance.
     */
    class BrandGoodsQuestBean extends BaseQuestBean {

        int brand_id;//品牌id
        int pageIndex;//页码
        String sort;//排序

        public BrandGoodsQuestBean(int brand_id, int pageIndex, String sort) {
            this.brand_id = brand_id;
            this.pageIndex = pageIndex;
            this.sort = sort;
        }
    }
}
