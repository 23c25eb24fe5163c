/*
 * Drives the 钻石VIP upgrade screen that is reached from the upgrade banner, for a user with three
 * friends and for a user with two. With three friends, the upgrade button leads to a success
 * dialog and to level 1. Closing that dialog finishes the screen and starts UpLevelNewActivity.
 * With two friends, the screen shows the invited and missing counts, its button opens
 * YaoQingActivity, and the level stays 0. Each test signs in the user built by userWithFriends
 * before tapping, so the banner sees that user's friends.
 */
package com.ralbeto.tbk.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.UpLevelNewActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.activity.uplevel.UpVipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A level-0 user upgrades to 钻石VIP from the goods banner once enough friends joined. */
public class UpgradeVipTest extends LevelsTestBase {

    @Test
    public void enoughFriendsUpgradeToVip() {
        JsonObject u = userWithFriends(3);
        signIn(u);
        Activity vip = tapUpgradeBanner();
        assertTrue(vip instanceof UpVipActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(vip).contains("立即升级"), 10000));
        assertTrue(AppHost.texts(vip).contains("升级钻石VIP"));
        tap(vip, R.id.ll_tab);
        assertTrue(AppHost.waitFor(() -> dialogTexts().contains("成功升级钻石VIP!"), 10000));
        // The level is read only after the success dialog has shown, so the upgrade is already
        // recorded when it is checked.
        assertEquals(1, level(u));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_ok));
        assertTrue(AppHost.waitFor(vip::isFinishing, 5000));
        assertTrue(AppHost.next(5000) instanceof UpLevelNewActivity);
    }

    @Test
    public void tooFewFriendsLeadToInviting() {
        JsonObject u = userWithFriends(2);
        signIn(u);
        Activity vip = tapUpgradeBanner();
        assertTrue(vip instanceof UpVipActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(vip).contains("邀请3位好友，升级钻石VIP"), 10000));
        // This wait's condition is never true, so it is a plain one-second pause; the check after
        // it shows the invite title was not replaced by a later reload.
        AppHost.waitFor(() -> false, 1000);
        assertTrue(AppHost.texts(vip).contains("邀请3位好友，升级钻石VIP"));
        // 已邀请 2 人，还需邀请 1 人
        assertEquals("2", text(vip, R.id.tv_num1));
        // With 2 friends invited and 3 needed, 3 − 2 = 1 remains.
        assertEquals("1", text(vip, R.id.tv_num2));
        tap(vip, R.id.ll_tab);
        assertTrue(AppHost.next(5000) instanceof YaoQingActivity);
        // Opening the invite screen does not change the level.
        assertEquals(0, level(u));
    }
}
