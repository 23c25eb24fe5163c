/*
 * Declares one Retrofit GET call with five query parameters, plus interface constants (implicitly
 * public static final) that a caller can pass as those parameters.
 */
package com.ralbeto.tbk.net.services;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * description：认证
 * <p>
 */

public interface AuthServices {
    String Url = "https://oauth.m.taobao.com/";
    String response_type = "code";
    String client = "YOUR_CLIENT_ID";
    String redirect = "http://192.168.2.231:9090/callback";
    String view = "wap";

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL, and
     * state is sent as a decimal int.
     */
    @GET("/callback")
    Observable<String>authTaoBao(@Query("response_type")String response_type, @Query("client") String client,
                      @Query("redirect") String redirect,@Query("state") int state,
                      @Query("view") String view);
}
