/*
 * Declares a WeChat login: for the presenter's wechatLogin the View offers loginFinish, or
 * jumpSettingPhone with a string map of info.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;

import java.util.HashMap;

public interface WxLoginContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void wechatLogin();
    }

    interface View extends BaseView {

        void loginFinish();

        void jumpSettingPhone(HashMap<String, String> info);
    }
}
