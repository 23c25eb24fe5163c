/*
 * Retrofit interface with one POST call that sends a caller-built RequestBody and emits a
 * BaseHttpBean list of ShareDataBean; TypeBody pairs a type id with a page index.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：分享
 * <p>
 */

public interface ShareServices {

    @POST("/getCircleList")
    Observable<BaseHttpBean<List<ShareDataBean>>> getCircleList(@Body RequestBody requestBody);

    class TypeBody extends BaseQuestBean {
        /**
         * type_Id : int 类型id
         */
        int type_Id;
        int pageIndex;

        /**
         * Both values are fixed at construction, so the next page needs a new TypeBody.
         */
        public TypeBody(int type_Id, int pageIndex) {
            this.type_Id = type_Id;
            this.pageIndex = pageIndex;
        }
    }

}
