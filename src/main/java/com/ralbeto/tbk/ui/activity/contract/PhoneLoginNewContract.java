/*
 * Declares a combined login-or-register flow over phone, code and YQM, with register views toggled
 * by showRegister and hideRegister and the send-code TextView exposed. It does not extend
 * BaseContract but reaches BasePresenter and BaseView through qualified names.
 */
package com.ralbeto.tbk.ui.activity.contract;

import android.widget.TextView;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.InviteUserBean;

public interface PhoneLoginNewContract {

    interface  Presenter extends BaseContract.BasePresenter<View> {
        void login();

        void getInvite();

        void isRegister();

        void register();

        boolean isLogin();

    }

    interface View extends BaseContract.BaseView  {

        String getCode();
        String getYQM();

         String getPhone();


        void loginFinish();

        void showRegister();

        void hideRegister();

        TextView getSendCode();

        void showInviteUser(InviteUserBean resultBean);
    }
}
