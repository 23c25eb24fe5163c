/*
 * Fetches pages of push messages as Observables. Both public methods send a TypeQuestBean to the
 * same getPushMessageList endpoint and differ only in its first argument: 0 for getSyMessageList
 * and 1 for getOtherMessageList. Results go through the inherited filterStatus.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.MessageSyBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.MessageModelPresenter;
import com.ralbeto.tbk.net.services.MessageServices;

import io.reactivex.Observable;

import java.util.List;

public class MessageModel extends BaseRetrofit implements MessageModelPresenter {


    private static MessageModel models;

    private MessageModel() {

    }

    public static MessageModel getInstance() {
        if (models == null) {
            models = new MessageModel();
        }
        return models;
    }

    /**
     * Built once, during construction of the single instance, because it is an instance field
     * initializer.
     */
    MessageServices services = getRetrofit().create(MessageServices.class);

    @Override
    public Observable<List<MessageSyBean>> getSyMessageList(int index) {
        String bean = new MessageServices.TypeQuestBean(0, index).toJsonBean();
        return filterStatus(services.getPushMessageList(getRequestBody(bean)));
    }

    @Override
    public Observable<List<MessageSyBean>> getOtherMessageList(int index) {
        String bean = new MessageServices.TypeQuestBean(1, index).toJsonBean();
        return filterStatus(services.getPushMessageList(getRequestBody(bean)));
    }
}
