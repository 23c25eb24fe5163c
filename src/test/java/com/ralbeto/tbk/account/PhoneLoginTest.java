package com.ralbeto.tbk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.activity.login.PhoneCodeActivity;
import com.ralbeto.tbk.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PhoneLoginTest extends AccountTestBase {

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        ActivityController<LoginHomeActivity> home = Robolectric.buildActivity(LoginHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginHomeActivity.class)).setup();
        tap(home.get(), R.id.ll_login_phone);
        Activity code = AppHost.next(3000);
        assertTrue(code instanceof PhoneCodeActivity);
        assertEquals("登录", text(code, R.id.tv_btn_login));

        type(code, R.id.et_phone, "13800000001");
        tap(code, R.id.tv_send_code);
        TextView send = code.findViewById(R.id.tv_send_code);
        // Once the code is sent, the button shows a countdown such as 59s.
        assertTrue(AppHost.waitFor(() -> send.getText().toString().matches("\\d+s"), 8000));
        type(code, R.id.et_code, server.smsCode("13800000001"));
        tap(code, R.id.tv_btn_login);
        waitToast("登陆成功");
        assertEquals(10001, MyApp.getInstance().getUserBean().getUserId());
        assertEquals(10001, UserUtils.getUser().getUserId());

        // No tab was asked for: the login home (single task, so the screens above it go) comes
        // back to the front and closes itself.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // The intent is delivered by hand, because Robolectric does not bring the activity to the
        // front itself.
        home.newIntent(back);
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void badInputWrongCodeAndServerDownAreRefused() throws Exception {
        Activity code = AppHost.launch(PhoneCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneCodeActivity.class).putExtra("isLogin", true));
        // Seven digits, too short for a mobile number.
        type(code, R.id.et_phone, "1380000");
        // With the code empty, the code is checked before the number.
        tap(code, R.id.tv_btn_login);
        waitToast("请输入验证码");
        type(code, R.id.et_code, "123456");
        tap(code, R.id.tv_btn_login);
        waitToast("请输入正确的手机号");
        // Sending checks the number as well, with its own toast ending in "!".
        tap(code, R.id.tv_send_code);
        waitToast("请输入正确的手机号!");

        // A number nobody registered gets no code; a wrong code logs nobody in.
        type(code, R.id.et_phone, freshPhone());
        tap(code, R.id.tv_send_code);
        waitToast("该手机号未注册");
        type(code, R.id.et_phone, "13800000003");
        tap(code, R.id.tv_send_code);
        TextView send = code.findViewById(R.id.tv_send_code);
        assertTrue(AppHost.waitFor(() -> send.getText().toString().matches("\\d+s"), 8000));
        type(code, R.id.et_code, "000000".equals(server.smsCode("13800000003")) ? "111111" : "000000");
        tap(code, R.id.tv_btn_login);
        waitToast("验证码错误");
        assertNull(MyApp.getInstance().getUserBean());
        AppHost.withServerDown(() -> {
            Activity offline = AppHost.launch(PhoneCodeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PhoneCodeActivity.class).putExtra("isLogin", true));
            type(offline, R.id.et_phone, "13800000003");
            type(offline, R.id.et_code, "123456");
            tap(offline, R.id.tv_btn_login);
            // No request gets through, so the app reports a timeout.
            waitToast("访问超时，请检查网络!");
        });
    }
}
