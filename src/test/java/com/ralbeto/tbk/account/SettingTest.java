/*
 * Drives the settings screen end to end against the test server. Each test calls settings() first,
 * which registers and signs in a user, opens the Me tab and taps through to SettingActivity. The
 * test then acts through taps and typed text and checks that the screen, the server's record
 * (serverUser) and the locally stored user (UserUtils) agree. Nickname, phone change with SMS
 * codes, WeChat bind and unbind through ShareSDK's test user, push switches with cache clearing,
 * and log out are covered.
 */
package com.ralbeto.tbk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.config.PullSetting;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.module.SearchContent;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.SettingActivity;
import com.ralbeto.tbk.ui.activity.SettingPhoneActivity;
import com.ralbeto.tbk.utils.Constant;
import com.ralbeto.tbk.utils.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class SettingTest extends AccountTestBase {
    /**
     * Both fields are set by settings() and read only after it. userId is used to query the
     * server, and phone is used to look up SMS codes and to build a WeChat openid.
     */
    private long userId;
    private String phone;

    /** A fresh user, logged in, on the settings screen opened from the Me tab. */
    private Activity settings() throws Exception {
        phone = freshPhone();
        // The reply of register is handed to signIn. The user id it yields is kept so later
        // asserts can read this user's record from the server.
        userId = signIn(register(phone, "888888")).getUserId();
        // The tab extra 3 opens the main screen on the tab whose layout holds iv_setting, so the
        // tap below can find it.
        Activity main = AppHost.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3));
        tap(main, R.id.iv_setting);
        // AppHost.next waits up to 3000 ms for the next started activity. The type check fails
        // fast if the tap opened some other screen.
        Activity settings = AppHost.next(3000);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /**
     * Confirms whatever dialog was shown last by clicking its tv_ok. The tests call it right after
     * a tap that asks for confirmation: unbinding, clearing the cache and logging out.
     */
    private static void ok() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void changeNickname() throws Exception {
        Activity s = settings();
        tap(s, R.id.rl_nickname);
        // The nickname form opens inside the same activity, not as a new one, so the test polls s
        // for et_nickname to appear.
        AppHost.waitFor(() -> s.findViewById(R.id.et_nickname) != null, 3000);
        assertEquals("设置", text(s, R.id.tv_title));
        // An empty nickname is submitted first, so the validation toast is checked before the
        // successful change.
        type(s, R.id.et_nickname, "");
        tap(s, R.id.tv_btn_submit);
        waitToast("请输入昵称");
        type(s, R.id.et_nickname, "新昵称");
        tap(s, R.id.tv_btn_submit);
        waitToast("修改成功!");
        // After the change the screen shows the list again, and tv_name must read the new
        // nickname.
        assertTrue(AppHost.waitFor(() -> s.findViewById(R.id.tv_name) != null && "新昵称".equals(text(s, R.id.tv_name)), 3000));
        assertEquals("新昵称", serverUser(userId).get("username").getAsString());
        assertEquals("新昵称", UserUtils.getUser().getUsername());
    }

    @Test
    public void changePhone() throws Exception {
        Activity s = settings();
        tap(s, R.id.rl_phone);
        Activity p = AppHost.next(3000);
        assertTrue(p instanceof SettingPhoneActivity);
        // Submitting with no code entered must only raise the validation toast.
        tap(p, R.id.tv_btn_submit);
        waitToast("请输入验证码!");
        tap(p, R.id.tv_send_code);
        // Waits until the server holds a code for this phone and the send button shows a countdown
        // such as "59s".
        assertTrue(AppHost.waitFor(() -> server.smsCode(phone) != null && text(p, R.id.tv_send_code).matches("\\d+s"), 8000));
        type(p, R.id.et_code, server.smsCode(phone));
        tap(p, R.id.tv_btn_submit);
        // Once the old number's code is accepted, the same activity switches to the new-number
        // step with its own title and an et_phone field.
        assertTrue(AppHost.waitFor(() -> "更换手机号码".equals(text(p, R.id.tv_title)) && p.findViewById(R.id.et_phone) != null, 8000));

        String newPhone = freshPhone();
        // This number is expected to belong to an existing account, so sending a code to it must
        // be refused with the already-registered toast.
        type(p, R.id.et_phone, "13800000002");
        tap(p, R.id.tv_send_code);
        waitToast("该手机号已注册");
        type(p, R.id.et_phone, newPhone);
        tap(p, R.id.tv_send_code);
        assertTrue(AppHost.waitFor(() -> server.smsCode(newPhone) != null, 8000));
        type(p, R.id.et_code, server.smsCode(newPhone));
        tap(p, R.id.tv_btn_submit);
        waitToast("更改成功");
        // A successful change finishes the phone activity.
        assertTrue(AppHost.waitFor(p::isFinishing, 3000));
        assertEquals(newPhone, serverUser(userId).get("mobile").getAsString());
        assertEquals(newPhone, UserUtils.getUser().getMobile());
    }

    @Test
    public void bindAndUnbindWechat() throws Exception {
        Activity s = settings();
        // The user starts unbound. A tap before any ShareSDK test user is set yields the
        // WeChat-not-installed toast.
        assertEquals("未绑定", text(s, R.id.tv_wx));
        tap(s, R.id.rl_wx);
        waitToast("请确定手机上安装了微信客户端！");

        // Building the openid from this test's phone keeps it distinct from other users' openids.
        String openid = "wx_" + phone;
        // From here on the WeChat authorisation hands back this openid, an avatar served by the
        // test server, and the nickname 微信名.
        ShareSDK.setTestUser(Wechat.NAME, openid, server.url() + "/img/wx.png", "微信名");
        tap(s, R.id.rl_wx);
        waitToast("绑定成功");
        assertEquals("已绑定", text(s, R.id.tv_wx));
        // Binding also replaces the shown name with the WeChat nickname.
        assertEquals("微信名", text(s, R.id.tv_name));
        assertEquals(openid, serverUser(userId).get("wxopenid").getAsString());
        assertEquals(openid, UserUtils.getUser().getWxopenid());

        // Tapping a bound row asks for confirmation before unbinding.
        tap(s, R.id.rl_wx);
        ok();
        waitToast("解绑成功！");
        assertEquals("未绑定", text(s, R.id.tv_wx));
        // Unbinding leaves wxopenid as an empty string, not null, both on the server and locally.
        assertEquals("", serverUser(userId).get("wxopenid").getAsString());
        assertEquals("", UserUtils.getUser().getWxopenid());
    }

    @Test
    public void pushSettingsAndClearCache() throws Exception {
        Activity s = settings();
        tap(s, R.id.rl_tuisong);
        // The push panel also opens inside the settings activity.
        assertTrue(AppHost.waitFor(() -> s.findViewById(R.id.fsb_order) != null, 3000));
        assertEquals("推送设置", text(s, R.id.tv_title));
        // A single tap turns order push off and leaves team push on. Each check reads a new
        // PullSetting so it sees what is stored.
        tap(s, R.id.fsb_order);
        assertFalse(new PullSetting(s).isOrderPull());
        assertTrue(new PullSetting(s).isTeamPull());
        // Back closes the push panel and returns to the settings list; the activity stays open.
        s.onBackPressed();
        assertTrue(AppHost.waitFor(() -> s.findViewById(R.id.rl_clear) != null, 3000));
        assertEquals("设置", text(s, R.id.tv_title));

        // Adds a search-history row to thd.db so the clear can be shown to empty that table as
        // well as the cache folder.
        new DaoMaster(new DaoMaster.DevOpenHelper(s, "thd.db", null).getWritableDatabase()).newSession()
                .getSearchContentDao().insert(new SearchContent(null, "连衣裙", 1L));
        File cached = new File(Constant.CACHE_PATH, "old.tmp");
        // The cache folder may not exist yet. createNewFile returning true proves the file is new
        // before clearing.
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(s, R.id.rl_clear);
        ok();
        waitToast("清理完毕");
        assertFalse(cached.exists());
        // A new session on the same database reads the count after the clear, which must be zero.
        assertEquals(0, new DaoMaster(new DaoMaster.DevOpenHelper(s, "thd.db", null).getWritableDatabase()).newSession()
                .getSearchContentDao().count());
    }

    @Test
    public void logOut() throws Exception {
        Activity s = settings();
        tap(s, R.id.tv_logout);
        // After confirmation the main screen starts again on tab 0. The default -1 tells a missing
        // extra apart from 0.
        ok();
        Activity main = AppHost.next(3000);
        assertTrue(main instanceof MainActivity);
        assertEquals(0, main.getIntent().getIntExtra("tab", -1));
        // Both the app's in-memory user and the stored user must be gone.
        assertNull(MyApp.getInstance().getUserBean());
        assertNull(UserUtils.getUser());
    }
}
