/*
 * Declares account calls as RxJava Observables: phone and login checks, password and WeChat login
 * and registration, SMS codes, profile edits, WeChat and Alipay binding, earnings, fans and
 * withdrawals.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.FansBean;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.bean.UserDrawBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface UserModelPresenter {

    Observable<String> checkPhone(String username);

    Observable<String> checkLogin(String username);

    Observable<UserBean> login(String username, String password, String phone_qq);

    Observable<UserBean> loginWX(String wxOpenId, String wxAppId);

    Observable<String> checkWeixin(String openid);

    /**
     * sendCode and verifySmsCode share the phone plus int type pair, while changedPhone and
     * bindAlipay take a code without a type.
     */
    Observable<String> sendCode(String phone, int type);

    /**
     * WeChat registration carries the open id and app id together with the fields plain register
     * also takes: phone, code, parent id and password.
     */
    Observable<UserBean> registerWX(String wxOpenId, String wxAppId, String nickName, String face, String phone, String code, String parentId, String password);

    Observable<UserBean> register(String password, String phone_qq, String msgCode, String parentId, String alias);

    Observable<InviteUserBean> getUserByInvite(String invite);

    Observable<UserBean> getUserInfo();

    Observable<String> changedUsername(String nickname);

    Observable<String> verifySmsCode(String phone, String code, int type);

    Observable<String> changedPhone(String phone, String code);

    Observable<String> bindWX(String wx_openid, String nickname, String face);

    Observable<String> unBindWX();

    Observable<SYBean> getUserMoneyInfo();

    Observable<ArrayList<FansBean>> getFans();

    /**
     * The withdrawal amount is an int; past withdrawals come back as a list from getUserDrawList.
     */
    Observable<String> userDraw(int money);

    Observable<List<UserDrawBean>> getUserDrawList();

    Observable<String> bindAlipay(String alipayName, String trueName, String phone, String code);

}
