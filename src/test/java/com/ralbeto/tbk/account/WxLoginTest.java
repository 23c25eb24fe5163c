/*
 * Tests WeChat login from the login home screen, with ShareSDK.setTestUser supplying the WeChat
 * profile the app receives on authorisation. An openid the server already links to a user logs
 * straight into the main screen. With no test user set, the tap starts nothing. An unbound openid
 * goes through bindScreen (invite code, then the phone-code screen in bind mode) and then
 * submitCode. Submitting a new phone registers an account carrying the WeChat openid and nickname;
 * submitting a phone that already has an account logs into it and binds the openid there.
 */
package com.ralbeto.tbk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.login.InputYQMActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.activity.login.PhoneCodeActivity;
import com.ralbeto.tbk.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class WxLoginTest extends AccountTestBase {

    private Activity home() {
        // The tab extra 3 is passed to the login screen; logInWithBoundWechat checks that the main
        // screen opens on that same tab.
        return AppHost.launch(LoginHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginHomeActivity.class).putExtra("tab", 3));
    }

    @Test
    public void logInWithBoundWechat() {
        // This openid is expected to be linked to user 10001 in the server's starting data, as the
        // asserts below require.
        ShareSDK.setTestUser(Wechat.NAME, "wx_seed_10001", server.url() + "/img/wx.png", "微信用户");
        tap(home(), R.id.ll_login_wx);
        // 8000 ms leaves room for the authorisation and the server round trips before the main
        // screen starts.
        Activity main = AppHost.next(8000);
        assertTrue(main instanceof MainActivity);
        assertEquals(3, main.getIntent().getIntExtra("tab", 0));
        assertEquals(10001, MyApp.getInstance().getUserBean().getUserId());
        assertEquals("wx_seed_10001", UserUtils.getUser().getWxopenid());
    }

    /** Without WeChat nothing happens; an unbound WeChat user gives an invite code and a phone. */
    @Test
    public void unboundWechatRegistersOrBindsItsPhone() throws Exception {
        Activity home = home();
        tap(home, R.id.ll_login_wx);
        // No test user has been set yet, so no activity may start within 1000 ms.
        assertNull(AppHost.next(1000));

        // A new phone: the account is made with the WeChat profile.
        String openid = "wx_" + freshPhone();
        ShareSDK.setTestUser(Wechat.NAME, openid, server.url() + "/img/wx1.png", "小微");
        Activity code = bindScreen(home);
        String phone = freshPhone();
        // A phone with no account yet takes the registration path. The new account's username
        // becomes the WeChat nickname 小微.
        submitCode(code, phone);
        waitToast("注册成功");
        assertTrue(AppHost.next(3000) instanceof MainActivity);
        assertEquals(phone, MyApp.getInstance().getUserBean().getMobile());
        JsonObject made = serverUser(MyApp.getInstance().getUserBean().getUserId());
        assertEquals(openid, made.get("wxopenid").getAsString());
        assertEquals("小微", made.get("username").getAsString());

        // A phone that has an account: log in with it and bind the WeChat user to it.
        String owned = freshPhone();
        // The phone is registered first, so submitting it takes the login path. openid2 must then
        // be bound to that existing id.
        long id = register(owned, "888888").get("userId").getAsLong();
        String openid2 = "wx_" + freshPhone();
        ShareSDK.setTestUser(Wechat.NAME, openid2, server.url() + "/img/wx2.png", "小信");
        code = bindScreen(home);
        submitCode(code, owned);
        waitToast("登陆成功");
        assertTrue(AppHost.next(3000) instanceof MainActivity);
        assertEquals(id, UserUtils.getUser().getUserId());
        assertEquals(openid2, UserUtils.getUser().getWxopenid());
        assertEquals(openid2, serverUser(id).get("wxopenid").getAsString());
    }

    /**
     * Taps WeChat login and expects the invite-code screen, then fills in an invite code. It waits
     * up to 8000 ms for the rl_invite row to show before tapping next. The phone-code screen that
     * follows must label its button 立即绑定. The test calls this twice from the same home activity.
     */
    private Activity bindScreen(Activity home) {
        tap(home, R.id.ll_login_wx);
        Activity yqm = AppHost.next(8000);
        assertTrue(yqm instanceof InputYQMActivity);
        type(yqm, R.id.et_yqm, "888888");
        AppHost.waitFor(() -> yqm.findViewById(R.id.rl_invite).isShown(), 8000);
        tap(yqm, R.id.tv_btn_next);
        Activity code = AppHost.next(3000);
        assertTrue(code instanceof PhoneCodeActivity);
        assertEquals("立即绑定", text(code, R.id.tv_btn_login));
        return code;
    }

    private void submitCode(Activity code, String phone) {
        // Notes the code the server already holds for this phone, which may be null. The wait
        // below then accepts only a code sent after this tap, never an older one.
        String before = server.smsCode(phone);
        type(code, R.id.et_phone, phone);
        tap(code, R.id.tv_send_code);
        assertTrue(AppHost.waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before), 8000));
        type(code, R.id.et_code, server.smsCode(phone));
        tap(code, R.id.tv_btn_login);
    }
}
