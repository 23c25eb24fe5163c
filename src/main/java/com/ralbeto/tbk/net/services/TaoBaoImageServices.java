/*
 * Declares a Retrofit GET endpoint that returns an item's detail-description images as an RxJava
 * Observable, with the caller's string passed as the data query parameter. Body holds a fixed type
 * and the item id.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.bean.TaoBaoImageBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TaoBaoImageServices {

    /**
     * 获取商品详情图片信息
     */
    @GET(IMAGE)
    Observable<TaoBaoImageBean> getTaoBaoImage(@Query("data")String data);

    /**
     * 商品详情接口的基础地址
     */
    public static final String Url = "http://h5api.m.taobao.com";

    /**
     * The path already has a query string, so Retrofit adds the data parameter after these fixed
     * pairs. The leading slash makes it resolve against the root of the base host.
     */
    public static final String IMAGE = "/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=12574478&api=mtop.taobao.detail.getdesc&v=6.0&type=json&dataType=json";

    public class Body extends BaseQuestBean {
        String type = "0";
        String id;

        public Body(String id) {
            this.id = id;
        }
    }
}
