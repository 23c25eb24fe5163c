/*
 * A dialog with a close image and an auth image. onCreate sets the layout returned by
 * getResLayoutId, then init binds the views and wires the clicks. Both hooks are protected so a
 * subclass can swap the layout. Tapping auth calls the optional listener and then dismisses; close
 * only dismisses.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbeto.tbk.R;

public class AuthDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;

    public AuthDialog(@NonNull Context context) {
        super(context, R.style.DialogFullStyle);
    }

    protected void init() {
        // Binding must follow setContentView, which onCreate guarantees by calling init after it.
        ButterKnife.bind(this);
        ivClose.setOnClickListener(view -> dismiss());
        ivAuth.setOnClickListener(view -> {
            if (onAuthDialogClickListener != null) {
                onAuthDialogClickListener.onAuthClick();
            }
            dismiss();
        });
    }


    /**
     * This is read only on click, so it can be set before or after show.
     */
    OnAuthDialogClickListener onAuthDialogClickListener;

    public void setOnAuthDialogClickListener(OnAuthDialogClickListener onAuthDialogClickListener) {
        this.onAuthDialogClickListener = onAuthDialogClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResLayoutId());
        init();
    }

    /**
     * A subclass that overrides this needs a layout that still contains iv_close and iv_auth.
     */
    protected int getResLayoutId() {
        return R.layout.dialog_auth;
    }

    public interface OnAuthDialogClickListener {
        void onAuthClick();
    }
}
