package com.ralbeto.tbk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.AboutActivity;
import com.ralbeto.tbk.ui.activity.DownloadActivity;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

public class AboutTest extends AccountTestBase {

    @Test
    public void checkForUpdateAndDownloadIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(10001);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tab 3 is the tab that holds the about row.
        Activity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tab", 3));
        View[] about = new View[1];
        assertTrue(AppHost.waitFor(() -> (about[0] = withText(main.getWindow().getDecorView(), "关于我们")) != null, 8000));
        View item = about[0];
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        tap(item);
        Activity a = AppHost.next(3000);
        assertTrue(a instanceof AboutActivity);
        assertEquals("版本号：1.0", text(a, R.id.tv_version));
        // Just the title, the version and the update row: no row for a setting this screen lacks.
        assertEquals(Arrays.asList("关于我们", "版本号：1.0", "检查更新"), AppHost.texts(a));

        tap(a, R.id.tv_update);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000));
        Dialog version = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) version.findViewById(R.id.tv_version_info)).getText().toString().contains("修复已知问题"));
        version.findViewById(R.id.iv_version_submit).performClick();
        Activity down = AppHost.next(3000);
        assertTrue(down instanceof DownloadActivity);
        assertEquals(server.url() + "/apk/app-1.2.0.apk", down.getIntent().getStringExtra("url"));

        TextView progress = down.findViewById(R.id.tv_progress);
        assertTrue(AppHost.waitFor(() -> "下载完成".equals(progress.getText().toString()), 10000));
        File apk = new File(Environment.getExternalStorageDirectory(), "thd/1.2.0/1.2.0.apk");
        assertEquals(256 * 1024, apk.length());
        tap(down, R.id.tv_submit);
        // Read straight from the started list rather than through next, so the installer is not
        // launched.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralbeto.tbk.file_provider", install.getData().getAuthority());
    }

    @Test
    public void upToDateRefusedStorageAndFailedDownload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0";
        Activity a = AppHost.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        tap(a, R.id.tv_update);
        waitToast("已经是最新版本了");

        // Storage refused: the screen says so and closes.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, DownloadActivity.class)
                .putExtra("url", server.url() + "/apk/app-1.2.0.apk").putExtra("version", "1.2.0");
        // The refusal below goes straight into RxPermissions' fragment, as the system would
        // deliver it.
        Activity down = AppHost.launch(DownloadActivity.class, intent);
        ((RxPermissions.RequestFragment) down.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{PackageManager.PERMISSION_DENIED});
        // Gives the refusal dialog time to show.
        AppHost.waitFor(() -> false, 300);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(withText(refused.getWindow().getDecorView(), "权限被禁止，无法正常升级！"));
        refused.findViewById(R.id.tv_ok).performClick();
        assertTrue(down.isFinishing());

        // The file host is down: the download fails and back works again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same intent is reused, with the same url that is now unreachable.
        AppHost.withServerDown(() -> {
            Activity failed = AppHost.launch(DownloadActivity.class, intent);
            TextView progress = failed.findViewById(R.id.tv_progress);
            assertTrue(AppHost.waitFor(() -> "下载失败".equals(progress.getText().toString()), 10000));
            failed.onBackPressed();
            assertTrue(failed.isFinishing());
        });
    }
}
