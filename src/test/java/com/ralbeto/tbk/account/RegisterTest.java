package com.ralbeto.tbk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.UserBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.ScanActivity;
import com.ralbeto.tbk.ui.activity.login.InputYQMActivity;
import com.ralbeto.tbk.ui.activity.login.LoginHomeActivity;
import com.ralbeto.tbk.ui.activity.login.PhoneCodeActivity;
import com.ralbeto.tbk.utils.UserUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AccountTestBase {

    @Test
    public void registerWithScannedInviteCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = AppHost.launch(LoginHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginHomeActivity.class).putExtra("tab", 3));
        tap(home, R.id.tv_btn_register);
        Activity yqm = AppHost.next(3000);
        assertTrue(yqm instanceof InputYQMActivity);

        // The camera reads the inviter's poster code.
        tap(yqm, R.id.iv_scan);
        Activity scan = AppHost.next(3000);
        assertTrue(scan instanceof ScanActivity);
        String poster = server.url() + "/page/download.html?channel=share&invite_code=ABC123";
        // A generated QR of the poster link is fed in as the scanned frame.
        assertTrue(CaptureFragment.showFrame(CodeUtils.createImage(poster, 300, 300, null)));
        assertTrue(scan.isFinishing());
        // The scan's result is handed back to yqm by hand, as the system would return it.
        shadowOf(yqm).receiveResult(shadowOf(yqm).getNextStartedActivityForResult().intent,
                shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        View card = yqm.findViewById(R.id.rl_invite);
        assertTrue(AppHost.waitFor(() -> card.getVisibility() == View.VISIBLE, 8000));
        assertEquals("ABC123", text(yqm, R.id.et_yqm));
        // ABC123 is the invite code of user 10002.
        String inviter = serverUser(10002).get("username").getAsString();
        assertEquals(inviter, text(yqm, R.id.tv_userName));

        tap(yqm, R.id.tv_btn_next);
        Activity code = AppHost.next(3000);
        assertTrue(code instanceof PhoneCodeActivity);
        assertEquals("注册", text(code, R.id.tv_btn_login));
        String phone = freshPhone();
        type(code, R.id.et_phone, phone);
        tap(code, R.id.tv_send_code);
        assertTrue(AppHost.waitFor(() -> server.smsCode(phone) != null, 8000));
        type(code, R.id.et_code, server.smsCode(phone));
        tap(code, R.id.tv_btn_login);
        waitToast("注册成功");

        // The bind-WeChat prompt: closing it finishes the login on the asked tab.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertNotNull(bind.findViewById(R.id.tv_bind));
        bind.findViewById(R.id.iv_close).performClick();
        Activity main = AppHost.next(3000);
        assertTrue(main instanceof MainActivity);
        assertEquals(3, main.getIntent().getIntExtra("tab", 0));
        UserBean user = MyApp.getInstance().getUserBean();
        assertEquals(phone, user.getMobile());
        assertEquals(user.getUserId(), UserUtils.getUser().getUserId());

        // The new user is among the inviter's fans, and their own code finds them.
        boolean fan = false;
        // Only the last four digits, phone.substring(7), are compared with each fan's phone.
        for (JsonElement f : post("/getMyFans", 10002, "{}").getAsJsonArray("datas"))
            fan |= f.getAsJsonObject().get("phone").getAsString().endsWith(phone.substring(7));
        assertTrue(fan);
        JsonObject me = post("/getNameByInvitecode", -1, "{\"invitecode\":\"" + user.getInvitecode() + "\"}");
        assertEquals(user.getUsername(), me.getAsJsonObject("datas").get("username").getAsString());
    }

    @Test
    public void wrongInviteCodesAndScansAreRefused() {
        InputYQMActivity yqm = AppHost.launch(InputYQMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputYQMActivity.class));
        View card = yqm.findViewById(R.id.rl_invite);
        // Four characters, too short for an invite code.
        type(yqm, R.id.et_yqm, "8888");
        tap(yqm, R.id.tv_btn_next);
        waitToast("请输入正确的邀请码");
        // A good code shows its inviter; editing it into one nobody owns takes the inviter away.
        type(yqm, R.id.et_yqm, "888888");
        assertTrue(AppHost.waitFor(() -> card.getVisibility() == View.VISIBLE, 8000));
        type(yqm, R.id.et_yqm, "888889");
        // Not asserted here: the toast after the next tap is the check.
        AppHost.waitFor(() -> card.getVisibility() != View.VISIBLE, 8000);
        tap(yqm, R.id.tv_btn_next);
        waitToast("请输入正确的邀请码");
        assertNull(shadowOf(yqm).getNextStartedActivity());

        // A code that is no invite link, and a refused camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(yqm, R.id.iv_scan);
        Activity scan = AppHost.next(3000);
        // A link with no invite_code in it.
        CaptureFragment.showFrame(CodeUtils.createImage(server.url() + "/page/download.html", 300, 300, null));
        shadowOf(yqm).receiveResult(shadowOf(yqm).getNextStartedActivityForResult().intent,
                shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitToast("请扫描正确的二维码");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(yqm, R.id.iv_scan);
        ((RxPermissions.RequestFragment) yqm.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA},
                        new int[]{PackageManager.PERMISSION_DENIED});
        waitToast("没有权限访问相机");
        Intent asked = shadowOf(yqm).getNextStartedActivity();
        // After the refusal the app asks again, through the system's permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        // That second request is the only one.
        assertNull(shadowOf(yqm).getNextStartedActivity());
    }
}
