/*
 * Tests the invite screen YaoQingActivity for user 10001: its poster pager, the copied invite
 * text, sharing a poster, and refusing storage permission. Native graphics mode lets posters be
 * drawn and saved as real image files, which are then read back to check their QR content. Storage
 * permission is granted or denied on the application shadow before the screen starts, because the
 * screen already has its permission fragment right after launch.
 */
package com.ralbeto.tbk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.YaoQingActivity;
import com.ralbeto.tbk.ui.dialog.ShareMeterialDialog;
import com.ralbeto.tbk.ui.dialog.ToastDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Invite posters with my code, the invite text, sharing a poster. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest extends MoneyTest {

    /** Native graphics, as the start draws: a saved poster is decoded from its file. */
    @Test
    public void postersWithMyCodeCopyAndShare() {
        signIn(10001);
        // Write access is granted before the screen opens, so posters can be saved to a file; the
        // share check below needs that file on disk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = meTab();
        tap(main, R.id.tv_btn_yq);
        YaoQingActivity y = next(YaoQingActivity.class);
        int posters = api("/getPosterList", 10001, "{}").getAsJsonArray().size();
        ViewPager vp = y.findViewById(R.id.vp);
        // The pager can still be empty when the screen starts, so the wait lasts until the adapter
        // exists and its count equals the /getPosterList size.
        AppHost.waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == posters, 10000);
        assertEquals(posters, vp.getAdapter().getCount());

        tap(y, R.id.ll_copy);
        waitToast("下载链接已复制");
        String downUrl = api("/getAppVersionInfo", 10001, "{\"version\":\"az\"}").getAsJsonObject().get("down_url").getAsString();
        // The copied text must contain both the down_url from /getAppVersionInfo and the
        // invite-code line; the clip itself is the failure message.
        assertTrue(clip(), clip().contains(downUrl) && clip().contains("我的邀请码是：888888"));

        // Existing records are counted instead of being reset, so this tap must add exactly one,
        // found as the last record.
        int shared = ShareSDK.getShareRecords().size();
        tap(y, R.id.ll_share);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareMeterialDialog, 5000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareMeterialDialog && sheet.isShowing());
        tap(sheet.findViewById(R.id.tv_share_wechar));
        AppHost.waitFor(() -> ShareSDK.getShareRecords().size() > shared, 5000);
        List<ShareSDK.ShareRecord> records = ShareSDK.getShareRecords();
        assertEquals(shared + 1, records.size());
        ShareSDK.ShareRecord last = records.get(records.size() - 1);
        assertEquals(Wechat.NAME, last.platform);
        // The image path comes from getImagePath, or from the first entry of getImageArray when
        // that is null. The file is named after the invite code and must exist.
        String path = last.params.getImagePath() != null ? last.params.getImagePath() : last.params.getImageArray()[0];
        assertTrue(path, path.endsWith("888888.jpg") && new File(path).exists());
        // The poster's QR code carries the download link with my invite code.
        assertEquals(downUrl + "&invite_code=888888", qr(new File(path)));

        // A second visit decodes the saved poster instead of drawing it again.
        tap(y, R.id.iv_back);
        tap(main, R.id.tv_btn_yq);
        YaoQingActivity again = next(YaoQingActivity.class);
        ViewPager vp2 = again.findViewById(R.id.vp);
        // This time only the adapter is awaited, and then the count is asserted at once, unlike
        // the first visit's wait on the count.
        AppHost.waitFor(() -> vp2.getAdapter() != null, 10000);
        assertEquals(posters, vp2.getAdapter().getCount());
    }

    @Test
    public void storageRefusedSaysSoAndCloses() {
        signIn(10001);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YaoQingActivity y = AppHost.launch(YaoQingActivity.class, new Intent(RuntimeEnvironment.getApplication(), YaoQingActivity.class));
        // The user says no in the system's permission prompt.
        Fragment asker = y.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToastDialog, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ToastDialog);
        tap(d.findViewById(R.id.tv_ok));
        // Tapping OK on the ToastDialog finishes the invite screen.
        assertTrue(y.isFinishing());
    }
}
