/*
 * Declares the account endpoints as Retrofit POST calls, each returning an Observable that wraps
 * its payload in BaseHttpBean, along with the request beans that carry their arguments. Methods
 * with a RequestBody parameter take the body built by the caller; methods with no parameter send
 * an empty POST. SMS flows run in two steps: sendCode with a SendQuestBean type, then a call that
 * takes the received code, such as register, login, verify, bindAlipay or changedPhone. Each bean
 * extends BaseQuestBean and only stores its constructor arguments.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.FansBean;
import com.ralbeto.tbk.bean.InviteUserBean;
import com.ralbeto.tbk.bean.SYBean;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.bean.UserDrawBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserServices {

    /**
     * Sends an SMS code for the flow that SendQuestBean.busType selects; the returned payload is a
     * plain String.
     */
    @POST("/sendCode")
    Observable<BaseHttpBean<String>> sendCode(@Body RequestBody requestBody);

    @POST("/registerByPhone")
    Observable<BaseHttpBean<UserBean>> register(@Body RequestBody requestBody);

    @POST("/verifySmsCode")
    Observable<BaseHttpBean<String>> verify(@Body RequestBody requestBody);

    @POST("/registerByWeixin")
    Observable<BaseHttpBean<UserBean>> registerWX(@Body RequestBody requestBody);

    @POST("/checkWeixinId")
    Observable<BaseHttpBean<String>> checkWX(@Body RequestBody requestBody);

    @POST("/loginBySmsCode")
    Observable<BaseHttpBean<UserBean>> login(@Body RequestBody requestBody);

    /**
     * With no parameter, this POST has no body, so the request names no user.
     */
    @POST("/getUserInfo")
    Observable<BaseHttpBean<UserBean>> getUserInfo();

    @POST("/getUserDrawList")
    Observable<BaseHttpBean<List<UserDrawBean>>> getUserDrawList();

    @POST("/loginByWeixin")
    Observable<BaseHttpBean<UserBean>> loginWX(@Body RequestBody requestBody);

    @POST("/checkIsLogin")
    Observable<BaseHttpBean<String>> checkLogin(@Body RequestBody requestBody);

    @POST("/bindWeixin")
    Observable<BaseHttpBean<String>> bindWX(@Body RequestBody requestBody);

    @POST("/unBindWeixin")
    Observable<BaseHttpBean<String>> unBindWX();

    /**
     * Unlike the other list endpoint, this one declares ArrayList rather than List as the payload
     * type.
     */
    @POST("/getMyFans")
    Observable<BaseHttpBean<ArrayList<FansBean>>> getFans();

    @POST("/getNameByInvitecode")
    Observable<BaseHttpBean<InviteUserBean>> getNameByInviteUser(@Body RequestBody requestBody);

    @POST("/bindAlipay")
    Observable<BaseHttpBean<String>> bindAlipay(@Body RequestBody requestBody);

    @POST("/getUserMoneyInfo")
    Observable<BaseHttpBean<SYBean>> getMoney();

    @POST("/updateUserName")
    Observable<BaseHttpBean<String>> changedUsername(@Body RequestBody requestBody);

    @POST("/updatePhone")
    Observable<BaseHttpBean<String>> changedPhone(@Body RequestBody requestBody);

    @POST("/userDraw")
    Observable<BaseHttpBean<String>> userDraw(@Body RequestBody requestBody);

    @POST("/checkPhone")
    Observable<BaseHttpBean<String>> checkPhone(@Body RequestBody requestBody);

    /**
     * 获取短信验证码bean
     */
    class SendQuestBean extends BaseQuestBean {

        /**
         * The busType values are 1, 4, 5, 6 and 7; 2 and 3 are not defined here. VerifyBody uses
         * the same numbering.
         */
        public static final int TYPE_REGISTER = 1;
        public static final int TYPE_BIND_ALIPAY = 4;
        public static final int TYPE_LOGIN = 5;
        public static final int TYPE_VERIFY = 6;
        public static final int TYPE_CHANGED = 7;

        int busType; //业务类型， 1注册， 4 绑定支付宝， 5 手机登录， 6 短信验证
        String mobile; //手机号
        /**
         * busType is not checked against the constants, so any int is stored as given.
         */
        public SendQuestBean(int busType, String mobile) {
            this.busType = busType;
            this.mobile = mobile;
        }

        @Override
        public String toString() {
            // The result includes the phone number in clear text.
            return "SendQuestBean{" +
                    "busType=" + busType +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }

    /**
      *注册bean
      */
    class RegisterQuestBean extends BaseQuestBean{
        String inviteCode;
        String ip;
        String phone;
        String smsCode;
        String token;

        /**
         * Each argument is stored as is, and null values are kept.
         */
        public RegisterQuestBean(String inviteCode, String ip, String phone, String smsCode, String token) {
            this.inviteCode = inviteCode;
            this.ip = ip;
            this.phone = phone;
            this.smsCode = smsCode;
            this.token = token;
        }

        /**
         * Leaves every field null, so phone can only be filled in afterwards through setPhone.
         */
        public RegisterQuestBean() {

        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
      *微信注册bean
      */
    class RegisterWXQuestBean extends RegisterQuestBean{
        /**
         * These WeChat profile fields are added on top of the phone registration fields, which the
         * super constructor fills.
         */
        String   wxheadpic;
        String   wxnickname;
        String   wxopenid;

        public RegisterWXQuestBean(String inviteCode, String ip, String phone, String smsCode, String token,String wxheadpic, String wxnickname, String wxopenid) {
            super(inviteCode, ip, phone, smsCode, token);
            this.wxheadpic = wxheadpic;
            this.wxnickname = wxnickname;
            this.wxopenid = wxopenid;
        }
    }

    /**
      *微信bean
      */
    class CheckQuestBean extends BaseQuestBean{
        String weixinId;

        public CheckQuestBean(String weixinId) {
            this.weixinId = weixinId;
        }
    }
    /**
      *登录bean
      */
    class LoginQuestBean extends BaseQuestBean{
        /**
         * The class holds two login modes. The two-argument constructor sets the WeChat open id
         * and leaves phone and smsCode null. The three-argument constructor sets phone and smsCode
         * and leaves weixinOpenId null. mac_token is set in both modes.
         */
        String mac_token;
        String weixinOpenId;
        String phone;
        String smsCode;

        public LoginQuestBean(String mac_token, String weixinOpenId) {
            this.mac_token = mac_token;
            this.weixinOpenId = weixinOpenId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public LoginQuestBean(String mac_token, String phone, String smsCode) {
            this.mac_token = mac_token;
            this.phone = phone;
            this.smsCode = smsCode;
        }
    }

    /**
      *mac token bean
      */
    class CheckLoginBody extends BaseQuestBean{
         /**
          * Carries only the mac_token, which is the same value LoginQuestBean sends, for the
          * checkLogin call.
          */
         String mac_token;

        public CheckLoginBody(String mac_token) {
            this.mac_token = mac_token;
        }
    }

    /**
      *绑定微信 bean
      */
    class BingWXBody extends BaseQuestBean{
        /**
         * The open id, avatar and nickname for linking WeChat to the current account; unBindWX
         * needs no body.
         */
        String   wxopenid;
        String   wxheadpic;
        String   wxnickname;

        public BingWXBody(String wxopenid, String wxheadpic, String wxnickname) {
            this.wxopenid = wxopenid;
            this.wxheadpic = wxheadpic;
            this.wxnickname = wxnickname;
        }
    }


    /**
      *绑定支付宝账号 bean
      */
    class AlipayBody extends BaseQuestBean{
        String   realname;
        String   alipay_account;
        /**
         * The SMS code that goes with phone; TYPE_BIND_ALIPAY is the send type named for this
         * flow.
         */
        String   smscode ;
        String  phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public AlipayBody(String realname, String alipay_account, String smscode, String phone) {
            this.realname = realname;
            this.alipay_account = alipay_account;
            this.smscode = smscode;
            this.phone = phone;
        }
    }

    /**
      *修改用户名 bean
      */
    class ChangedNickBody extends BaseQuestBean{
        String username;

        public ChangedNickBody(String username) {
            this.username = username;
        }
    }

    /**
      *修改用户手机号 bean
      */
    class ChangedPhoneBody extends BaseQuestBean{
        /**
         * The new phone number and the SMS code needed to confirm it for changedPhone.
         */
        String phone;
        String smsCode ;

        public ChangedPhoneBody(String phone, String smsCode) {
            this.phone = phone;
            this.smsCode = smsCode;
        }
    }

    /**
      *短信验证 bean
      */
    class VerifyBody extends BaseQuestBean{
        String mobile ;
        String   smsCode ;
        /**
         * The busType must be the same one used in sendCode for this mobile, taken from the
         * SendQuestBean constants.
         */
        int busType; //业务类型， 1注册， 4 绑定支付宝， 5 手机登录， 6 短信验证

        public VerifyBody(String mobile, String smsCode, int busType) {
            this.mobile = mobile;
            this.smsCode = smsCode;
            this.busType = busType;
        }
    }

    /**
      *提现 bean
      */
    class DrawBody  extends BaseQuestBean{
        /**
         * The amount is an int, so a fractional value cannot be sent in this body.
         */
        int   money;

        public DrawBody(int money) {
            this.money = money;
        }
    }

    /**
      *邀请码 bean
      */
    class InviteUserBody extends BaseQuestBean{
        /**
         * Sent to getNameByInviteUser to look up the owner of an invite code.
         */
        String invitecode ;

        public InviteUserBody(String invitecode) {
            this.invitecode = invitecode;
        }
    }

    /**
      *用户手机号 bean
      */
    class PhoneBody extends BaseQuestBean{
        /**
         * Sent to checkPhone to query a single phone number.
         */
        String phone ;

        public PhoneBody(String phone) {
            this.phone = phone;
        }
    }

}
