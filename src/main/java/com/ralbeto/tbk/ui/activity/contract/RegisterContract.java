/*
 * Declares a registration screen: the View supplies phone, code and YQM for the presenter's
 * register and getInvite, and offers registerFinish and showInviteUser.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.InviteUserBean;

public interface RegisterContract extends BaseContract {
    interface Presenter extends BasePresenter<View> {

        void register();

        void  getInvite();
    }

    interface View extends BaseView {

        String getCode();

        String getPhone();

        String getYQM();

        void registerFinish();


        void showInviteUser(InviteUserBean inviteUserBean);
    }
}
