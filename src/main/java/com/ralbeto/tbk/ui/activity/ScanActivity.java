package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * QR scanner, started for a result after the caller has the camera permission. It always answers
 * RESULT_OK with the decoded text under "result_string" (empty when the scan failed), so the
 * caller's data intent is never null; back cancels.
 */
public class ScanActivity extends BaseActivity implements CodeUtils.AnalyzeCallback {

    @Override
    public int getViewId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        // The capture fragment shows the camera preview and reports results through this
        // activity's callback.
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(this);
        // replace keeps a single capture fragment in fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, captureFragment).commit();
    }

    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        setResult(RESULT_OK, new Intent()
                .putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                .putExtra(CodeUtils.RESULT_STRING, result));
        finish();
    }

    @Override
    public void onAnalyzeFailed() {
        // A failed scan still answers RESULT_OK, so callers must check RESULT_TYPE or the empty
        // string.
        setResult(RESULT_OK, new Intent()
                .putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
                .putExtra(CodeUtils.RESULT_STRING, ""));
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back sets no result, so the caller gets RESULT_CANCELED with no data intent.
        finish();
    }
}
