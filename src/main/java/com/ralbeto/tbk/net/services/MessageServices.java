/*
 * Retrofit interface with one POST call that sends a caller-built RequestBody and emits a
 * BaseHttpBean list of MessageSyBean; TypeQuestBean groups a type and a page index for such a
 * body.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.MessageSyBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageServices {

    @POST("/getPushMessageList")
    Observable<BaseHttpBean<List<MessageSyBean>>> getPushMessageList(@Body RequestBody requestBody);

    class TypeQuestBean extends BaseQuestBean {
        int type;
        int pageIndex;


        public TypeQuestBean(int type, int pageIndex) {
            this.type = type;
            this.pageIndex = pageIndex;
        }
    }
}
