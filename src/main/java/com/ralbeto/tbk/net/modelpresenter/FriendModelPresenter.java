/*
 * Declares one call that emits the list of friend banner posters as an RxJava Observable.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.FriendBannerBean;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface FriendModelPresenter {

    Observable<ArrayList<FriendBannerBean>> getPosterList();

}
