/*
 * Pairs a phone-binding screen with its presenter: the View supplies the phone, code, Yqm, info
 * map and login state for bindPhone and getInvite, and receives results through registerFinish and
 * showInviteUser.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.InviteUserBean;

import java.util.Map;

public interface BindPhoneContract extends BaseContract {

    interface  Presenter extends BasePresenter<View> {
        void bindPhone();

        void getInvite();

    }

    interface View extends BaseView  {

        Map<String, String> getInfo();
        String getCode();

         String getPhone();

        boolean isLogin();

        String getYqm();


        void registerFinish();

        void showInviteUser(InviteUserBean resultBean);
    }
}
