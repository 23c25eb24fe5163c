/*
 * Shows a two-item chooser that launches either a camera capture into a new cache file or an image
 * picker, and reports the outcome through OnGetPictureListener. The waiting flag ties the steps
 * together: start sets it, onDismiss and onCancel then stand aside, and onActivityResult clears
 * it, reports once and removes the fragment. If no app handles the request, start reports a cancel
 * without setting waiting, so the fragment is dismissed normally.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择头像图片：拍照或从相册选择。结果总是以本地文件的 Uri 交给 onComplete（getPath() 即文件路径），
 * 相册里选的图片先复制到缓存目录。取消或失败时调用 onCancel。
 */
public class GetPictureFragment extends DialogFragment {
    /**
     * Request codes for the two launches; any other code reaching onActivityResult is ignored and
     * leaves waiting untouched.
     */
    private static final int REQUEST_CAMERA = 301;
    private static final int REQUEST_ALBUM = 302;

    public interface OnGetPictureListener {
        void onComplete(Uri data);

        void onCancel();
    }

    private OnGetPictureListener onGetPictureListener;
    /**
     * Kept only in memory; if it is null when the camera result arrives, the capture counts as a
     * cancel.
     */
    private File photoFile;
    /** True while a camera or album screen is open, so closing the chooser is not a cancel. */
    private boolean waiting;

    public void setOnGetPictureListener(OnGetPictureListener onGetPictureListener) {
        this.onGetPictureListener = onGetPictureListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openAlbum();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create();
    }

    private File newImageFile() {
        File dir = new File(getContext().getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, "head_" + System.currentTimeMillis() + ".jpg");
    }

    private void openCamera() {
        photoFile = newImageFile();
        // The authority must match a FileProvider declared as the package name plus
        // ".file_provider" whose paths cover the cache images folder, or getUriForFile throws
        // IllegalArgumentException; the write grant lets the camera app fill that file.
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".file_provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    private void start(Intent intent, int requestCode) {
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            cancel();
            return;
        }
        // Set before startActivityForResult and before the list dialog closes itself after the
        // tap, so onDismiss already sees it.
        waiting = true;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) return;
        waiting = false;
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with an empty or absent file still counts as a cancel, since File.length
            // is 0 for a missing file.
            if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.length() > 0) {
                result = Uri.fromFile(photoFile);
            } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
                result = copyToCache(data.getData());
            }
        }
        if (result != null && onGetPictureListener != null) {
            onGetPictureListener.onComplete(result);
        } else {
            cancel();
        }
        // waiting is already false, so onDismiss passes through and the fragment is removed; the
        // state-loss variant allows this when the result arrives after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    private Uri copyToCache(Uri source) {
        File file = newImageFile();
        try (InputStream in = getContext().getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream leaves an empty cache file and reports a cancel, as does any
            // IOException; the try block closes both streams.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    private void cancel() {
        if (onGetPictureListener != null) {
            onGetPictureListener.onCancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back from the camera or album, the chooser stays hidden until the result is in.
        if (waiting && getDialog() != null) {
            getDialog().hide();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The chooser closes itself when an entry is tapped; the fragment must stay added to get
        // the camera or album result, and is removed in onActivityResult instead.
        if (waiting) return;
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The back key and the cancel button land here; while a camera or album screen is open the
        // outcome belongs to onActivityResult, so the listener is not told twice.
        if (!waiting) cancel();
    }
}
