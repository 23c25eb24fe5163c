/*
 * Stands in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity), which no registry serves.
 * The real one shows the camera preview and decodes QR codes from its frames. There is no camera here:
 * a frame is the picture a test holds up with showFrame(Bitmap). Every resumed CaptureFragment decodes
 * it with the served zxing core and hands the text to its AnalyzeCallback; a frame without a readable
 * code is passed over, as the camera would keep looking.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

public class CaptureFragment extends Fragment {
    private static final List<CaptureFragment> scanning = new ArrayList<>();

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The preview area: black, as a camera preview before the first frame.
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanning.add(this);
    }

    @Override
    public void onPause() {
        scanning.remove(this);
        super.onPause();
    }

    /**
     * Holds frame up to the camera of every scanning fragment. Returns true when a fragment read a
     * code from it.
     */
    public static boolean showFrame(Bitmap frame) {
        String text = decode(frame);
        if (text == null) {
            return false;
        }
        boolean read = false;
        for (CaptureFragment fragment : new ArrayList<>(scanning)) {
            if (fragment.analyzeCallback != null) {
                fragment.analyzeCallback.onAnalyzeSuccess(frame, text);
                read = true;
            }
        }
        return read;
    }

    private static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        try {
            int w = frame.getWidth();
            int h = frame.getHeight();
            int[] pixels = new int[w * h];
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
