/*
 * Declares two message list calls as RxJava Observables, one paged by page number and one selected
 * by an int type.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.MessageSyBean;

import io.reactivex.Observable;

import java.util.List;

public interface MessageModelPresenter {

    Observable<List<MessageSyBean>> getSyMessageList(int page);

    Observable<List<MessageSyBean>> getOtherMessageList(int type);

}
