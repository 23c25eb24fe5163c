/*
 * Requests an image bean by price from a separate image service. The class does not extend
 * BaseRetrofit; it keeps its own Retrofit client, built once in the private constructor on
 * Urls.TAOBAO_IMAGE_URL with a Gson converter and an RxJava2 call adapter.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.TaoBaoImageBean;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.services.TaoBaoImageServices;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TaoBaoImageModel {

    private static TaoBaoImageModel instance;

    private Retrofit retrofit;

    private TaoBaoImageModel() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Urls.TAOBAO_IMAGE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


    }

    public static TaoBaoImageModel getInstance() {
        if (instance == null) {
            instance = new TaoBaoImageModel();
        }
        return instance;
    }


    public Observable<TaoBaoImageBean> getTaobaoImage(String price) {
        String json = new TaoBaoImageServices.Body(price).toJsonBean();
        // The JSON string goes straight to the service method rather than through getRequestBody,
        // and the Observable is returned without any status filtering.
        return retrofit.create(TaoBaoImageServices.class).getTaoBaoImage(json);
    }
}
