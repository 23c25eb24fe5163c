/*
 * Handles account operations: SMS codes, phone checks, registration and login by phone or WeChat,
 * token checks, fans, WeChat and Alipay binding, balance, nickname and phone changes, withdrawal
 * requests, user info and invite lookups. Methods that take input build a UserServices body,
 * serialize it with toJsonBean and wrap it with getRequestBody; methods without input call their
 * endpoint directly. Every result goes through the inherited filterStatus. One UserServices proxy
 * serves all calls; it is created when the single, lazily built instance is constructed.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.FansBean;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.bean.UserDrawBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.UserModelPresenter;
import com.ralbeto.tbk.net.services.UserServices;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class UserModels extends BaseRetrofit implements UserModelPresenter {


    private static UserModels models;

    private UserModels() {

    }

    public static UserModels getInstance() {
        if (models == null) {
            models = new UserModels();
        }
        return models;
    }

    /**
     * An instance field initializer, so it runs during the private constructor and getRetrofit is
     * called once per instance.
     */
    UserServices services = getRetrofit().create(UserServices.class);


    /**
     * @param type 短信验证码发送类型 0注册
     */
    @Override
    public Observable<String> sendCode(String phone, int type) {
        // SendQuestBean takes the type before the phone, the reverse of the parameter order.
        String bean = new UserServices.SendQuestBean(type, phone).toJsonBean();
        return filterStatus(services.sendCode(getRequestBody(bean)));
    }

    @Override
    public Observable<String> checkPhone(String phone) {
        String bean = new UserServices.PhoneBody(phone).toJsonBean();
        return filterStatus(services.checkPhone(getRequestBody(bean)));
    }

    @Override
    public Observable<UserBean> register(String phone, String psw, String code, String parentId, String nick) {
        // Argument order matches the parameters: phone, password, code, parentId, nick.
        String bean = new UserServices.RegisterQuestBean(phone, psw, code, parentId, nick).toJsonBean();
        return filterStatus(services.register(getRequestBody(bean)));
    }

    /**
     * @param type 0=phone 1=wx
     */
    @Override
    public Observable<UserBean> login(String mobile, String password, String type) {

        // The three-argument LoginQuestBean constructor takes the type first, then mobile and
        // password; the type is a String here, not an int.
        String bean = new UserServices.LoginQuestBean(type, mobile, password).toJsonBean();
        return filterStatus(services.login(getRequestBody(bean)));
    }

    @Override
    public Observable<String> checkWeixin(String openId) {
        String json = new UserServices.CheckQuestBean(openId).toJsonBean();
        return filterStatus(services.checkWX(getRequestBody(json)));
    }

    @Override
    public Observable<UserBean> registerWX(String mobie, String psw, String code, String parentId, String openId, String nick, String union,String icon) {
        // The last three values are reordered: the body receives union, icon and nick, while the
        // method takes nick, union and icon, so check this order when changing either signature.
        String json = new UserServices.RegisterWXQuestBean(mobie, psw, code, parentId, openId, union, icon, nick).toJsonBean();
        return filterStatus(services.registerWX(getRequestBody(json)));
    }

    @Override
    public Observable<UserBean> loginWX(String code, String nick) {
        // Uses the two-argument LoginQuestBean constructor with the code and nick, and sends it to
        // loginWX rather than login.
        String json = new UserServices.LoginQuestBean(code, nick).toJsonBean();
        return filterStatus(services.loginWX(getRequestBody(json)));
    }

    @Override
    public Observable<String> checkLogin(String token) {
        String json = new UserServices.CheckLoginBody(token).toJsonBean();
        // The token travels in the JSON request body.
        return filterStatus(services.checkLogin(getRequestBody(json)));
    }

    @Override
    public Observable<ArrayList<FansBean>> getFans() {
        return filterStatus(services.getFans());
    }

    @Override
    public Observable<String> bindWX(String openid, String union, String code) {
        // BingWXBody carries openid, union and code in parameter order.
        String json = new UserServices.BingWXBody(openid,union,code).toJsonBean();
        return filterStatus(services.bindWX(getRequestBody(json)));
    }

    @Override
    public Observable<String> unBindWX() {
        // Sends no body, since the endpoint takes no arguments.
        return filterStatus(services.unBindWX());
    }

    @Override
    public Observable<String> bindAlipay(String account, String alipayUserName, String alipaySmsCode, String code) {
        // This is UserServices.AlipayBody, a different class from LevelServices.AlipayBody; it
        // takes account, alipayUserName, alipaySmsCode and code in parameter order.
        String json = new UserServices.AlipayBody(account, alipayUserName, alipaySmsCode, code).toJsonBean();
        return filterStatus(services.bindAlipay(getRequestBody(json)));
    }

    @Override
    public Observable<SYBean> getUserMoneyInfo() {
        return filterStatus(services.getMoney());
    }

    @Override
    public Observable<String> changedUsername(String name) {
        String json = new UserServices.ChangedNickBody(name).toJsonBean();
        return filterStatus(services.changedUsername(getRequestBody(json)));
    }

    @Override
    public Observable<String> verifySmsCode(String phone, String code, int type) {
        // Sends phone, code and type, in parameter order, to the verify endpoint.
        String json = new UserServices.VerifyBody(phone, code, type).toJsonBean();
        return filterStatus(services.verify(getRequestBody(json)));
    }

    @Override
    public Observable<String> changedPhone(String phone, String code) {
        String json = new UserServices.ChangedPhoneBody(phone, code).toJsonBean();
        return filterStatus(services.changedPhone(getRequestBody(json)));
    }

    @Override
    public Observable<String> userDraw(int type) {
        String json = new UserServices.DrawBody(type).toJsonBean();
        // Only the type is sent to userDraw.
        return filterStatus(services.userDraw(getRequestBody(json)));
    }

    @Override
    public Observable<List<UserDrawBean>> getUserDrawList() {
        return filterStatus(services.getUserDrawList());
    }

    @Override
    public Observable<UserBean> getUserInfo() {
        return filterStatus(services.getUserInfo());
    }

    @Override
    public Observable<InviteUserBean> getUserByInvite(String inviteCode) {
        String json = new UserServices.InviteUserBody(inviteCode).toJsonBean();
        // Sends the invite code to getNameByInviteUser and hands back the InviteUserBean it
        // yields.
        return filterStatus(services.getNameByInviteUser(getRequestBody(json)));
    }
}
