/*
 * Retrofit interface with one bodyless POST whose BaseHttpBean payload is declared as a concrete
 * ArrayList of FriendBannerBean rather than a List.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.FriendBannerBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.POST;

/**
 * description：拉新
 * <p>
 */

public interface FriendServices {

    @POST("/getPosterList")
    Observable<BaseHttpBean<ArrayList<FriendBannerBean>>> getPosterList();
}
