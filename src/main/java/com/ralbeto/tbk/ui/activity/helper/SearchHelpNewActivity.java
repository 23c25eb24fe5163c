package com.ralbeto.tbk.ui.activity.helper;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.ui.dialog.VideoDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Coupon-search tutorial: the steps as text plus the tutorial video, played in VideoDialog. The
 * video ships in res/raw and is copied to a local file, because the player takes a file path.
 */
public class SearchHelpNewActivity extends BaseActivity {

    /**
     * Kept as a field so that configuration changes and onDestroy can reach it; it stays null
     * until the first tap, and each tap replaces it.
     */
    private VideoDialog dialog;

    @Override
    public int getViewId() {
        return R.layout.activity_search_help_new;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_back, R.id.tv_video})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_video:
                showVideo();
                break;
        }
    }

    private void showVideo() {
        File file = getVideoFile();
        if (file == null) {
            showToast("视频加载失败");
            return;
        }
        dialog = new VideoDialog(this, file);
        // The dialog reports the orientation it is in; the activity turns to the other one, and
        // the change comes back to the dialog through onConfigurationChanged.
        dialog.setOnDialogFullListener(isLandscape -> setRequestedOrientation(isLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        dialog.show();
    }

    /**
     * Copies the bundled video to the cache folder on first use; null when the copy fails.
     */
    private File getVideoFile() {
        // A fixed name in the cache folder, so later calls return the copy without reading the
        // resource again.
        File file = new File(getCacheDir(), "help_video.mp4");
        if (file.exists()) {
            return file;
        }
        try (InputStream in = getResources().openRawResource(R.raw.help_video);
             OutputStream out = new FileOutputStream(file)) {
            // The copy goes in 4096-byte chunks, so the whole video is never held in memory.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            Loge.log(e);
            // The partial file is deleted so that the exists() check on the next call does not
            // return a truncated copy.
            file.delete();
            return null;
        }
    }

    /**
     * Needs configChanges="orientation|screenSize" on this activity, so that turning the screen
     * keeps the activity and its dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dialog != null) {
            dialog.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
