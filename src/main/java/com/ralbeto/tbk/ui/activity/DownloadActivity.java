/*
 * Downloads an update package from the URL passed in the launching intent and then hands it to the
 * system package installer. initView first asks for external storage write permission. Once it is
 * granted, downFile fetches the URL on a background thread and writes it under the external
 * storage root, posting progress, completion or failure codes to mHandler, which updates the views
 * on the activity's thread. The downloaded File is kept in the shared file field so the install
 * button enabled on completion can pass it to installApk. While isDown is true, back presses are
 * refused with a toast.
 */
package com.ralbeto.tbk.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.dialog.ToastDialog;
import com.ralbeto.tbk.utils.Loge;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadActivity extends BaseActivity {

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Stays true from launch until the handler gets a completion or failure message; onBackPressed
     * reads it to block leaving mid-download.
     */
    boolean isDown = true;
    /**
     * Set in onDestroy so messages still arriving from the worker thread do not touch views of a
     * destroyed activity.
     */
    boolean destroyed;
    /**
     * Written by the worker thread before the completion message is sent, and read later by the
     * install click listener.
     */
    File file;

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String version = getIntent().getStringExtra("version");
        tvVersion.setText(version);
        DownloadActivity context=this;
        // requestEach emits one result per permission, so with one permission the callback runs
        // once: it either starts the download or shows a dialog whose OK button closes the
        // activity.
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(per -> {
                    if (per.granted) {
                        downFile(url, version);
                    } else {
                        ToastDialog dialog=new ToastDialog(context,"权限被禁止，无法正常升级！");
                        dialog.setOnOkListener(()->{
                            context.finish();
                        });
                        dialog.show();
                    }
                }).subscribe();
    }

    private static final int DOWNLOADING = 100;
    private static final int DOWNLOAD_COMPLETE = 200;
    private static final int DOWNLOAD_FAILED = 300;

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Passing null removes every pending message, so queued progress updates are dropped as
        // well.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void downFile(String url, String version) {
        Loge.log(url + "  " + version);
        new Thread() {
            @Override
            public void run() {
                try {
                    URL mUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
                    conn.setRequestMethod("GET");
                    // Only connecting is limited to five seconds; no read timeout is set here.
                    conn.setConnectTimeout(5 * 1000);
                    int code = conn.getResponseCode();
                    // Any status other than 200 is reported as a failure, and the thread ends
                    // before any file is created.
                    if (code != 200) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DOWNLOAD_FAILED;
                        mHandler.sendMessage(msg);
                        MobclickAgent.reportError(getContext(),"下载错误：没有这个地址");
                        return;
                    }
                    InputStream is = conn.getInputStream();
                    if (is != null) {
                        file = getFile(url, version);
                        // Only makes sure the parent directories exist; FileOutputStream creates
                        // or truncates the file itself.
                        createFile(file.getAbsolutePath());
                        FileOutputStream fileOutputStream = null;

                        try {
                            fileOutputStream = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int len;
                            int total = 0;
                            int count = conn.getContentLength();
                            while ((len = is.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                                fileOutputStream.flush();
                                total += len;

                                Message msg = mHandler.obtainMessage();
                                msg.what = DOWNLOADING;
                                // Computed in float so total*100 cannot overflow int on large
                                // files; e.g. total 512000 of count 1024000 gives 50. A message is
                                // sent after every 1024-byte read, so the same percentage usually
                                // arrives many times.
                                msg.arg1 = (int) (total * 1.0f * 100 / count);
                                mHandler.sendMessage(msg);
                            }

                        } catch (Exception e) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = DOWNLOAD_FAILED;
                            mHandler.sendMessage(msg);
                            MobclickAgent.reportError(getContext(),"下载错误："+e.getMessage());
                            // Returning here skips the completion message, while the finally block
                            // still runs its closes.
                            return;
                        } finally {

                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                            if (fileOutputStream != null) {
                                is.close();
                            }
                        }

                    }
                    // Reached when the read loop ends normally at end of stream.
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_COMPLETE;
                    mHandler.sendMessage(msg);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                }
            }

        }.start();

    }

    /**
     * Built in a field initializer without a Looper argument, so it is bound to the looper of the
     * thread creating the activity, and every view change below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }

            switch (msg.what) {
                case DOWNLOADING:
                    // Keeps the install button hidden while progress is still arriving.
                    tvSubmit.setVisibility(View.INVISIBLE);
                    int m = msg.arg1;
                    progressBar.setProgress(Math.abs(m));
                    tvProgress.setText(m + "%");
                    break;
                case DOWNLOAD_COMPLETE:
                    isDown = false;
                    progressBar.setProgress(100);
                    tvProgress.setText("下载完成");
                    ivBack.setVisibility(View.VISIBLE);
                    // Back and install listeners are attached only here, after the whole file has
                    // been written.
                    ivBack.setOnClickListener(view -> onBackPressed());
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setOnClickListener(view -> installApk(file));
                    break;
                case DOWNLOAD_FAILED:
                    isDown = false;
                    progressBar.setVisibility(View.INVISIBLE);
                    tvProgress.setText("下载失败");
                    ivBack.setVisibility(View.VISIBLE);
                    ivBack.setOnClickListener(view -> onBackPressed());
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (isDown) {
            showToast("正在更新App，请勿关闭页面");
        } else {
            super.onBackPressed();
        }
    }

    final void installApk(File file) {
        // Reports the upgrade with the current user's name and id only when a user bean is
        // present.
        if(MyApp.getInstance().getUserBean()!=null)
            MobclickAgent.reportError(getApplicationContext(), "用户：" + MyApp.getInstance().getUserBean().getUsername() + " ,id:" + MyApp.getInstance().getUserBean().getUserId()+"升级新版本");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Loge.log(file.getAbsolutePath());
            // From API 24, passing a file URI to another app throws, so a FileProvider content URI
            // with a temporary read grant is used instead.
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(this, "com.ralbeto.tbk.file_provider", file);   //在AndroidManifest中的android:authorities值
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            showCenterToast("下载失败，请访问各大应用市场更新！");
        }
    }

    private File getFile(String url, String version) {
        // The path is relative to the external storage root, which is why write permission is
        // requested before downloading.
        return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), getFilePath(url, version));
    }

    private String getFilePath(String url, String version) {
        String filePath = "";
        int index = -1;
        // lastIndexOf matches the two-character sequence of a backslash followed by a slash. When
        // it is found, the tail from that pair onward becomes the name; otherwise the name is the
        // version plus ".apk".
        if ((index = url.lastIndexOf("\\/")) != -1) {
            filePath = url.substring(index);
        } else {
            filePath = version + ".apk";
        }
        // Example: version "2.1" with no match gives "thd/2.1/2.1.apk".
        filePath = "thd/" + version + "/" + filePath;
        return filePath;
    }

    private void createFile(String path) {
        File file = new File(path);
        // mkdirs creates every missing level, so both thd and the version folder are made when
        // neither exists.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    @Override
    public int getViewId() {
        // Supplies the layout whose views the BindView fields above refer to.
        return R.layout.activity_download;
    }
}
