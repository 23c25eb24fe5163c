/*
 * Declares a phone-and-code login: the View supplies getPhone and getCode for the presenter's
 * login and offers loginFinish.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;

public interface PhoneLoginContract extends BaseContract {

    interface  Presenter extends BasePresenter<View> {
        void login();

    }

    interface View extends BaseView  {

        String getCode();

         String getPhone();


        void loginFinish();
    }
}
