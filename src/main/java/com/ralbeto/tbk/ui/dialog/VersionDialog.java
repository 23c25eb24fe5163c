/*
 * Update prompt showing a message with a submit view and, unless the update is forced, a cancel
 * view. In forced mode the cancel view is hidden and the dialog cannot be cancelled, so the back
 * key and outside taps do not close it. In both modes, submit runs the optional listener and then
 * dismisses.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbeto.tbk.R;

public class VersionDialog extends Dialog {
    @BindView(R.id.iv_version_cancel)
    ImageView ivVersionCancel;
    @BindView(R.id.iv_version_submit)
    ImageView ivVersionSubmit;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    private final boolean isForce;
    private final String message;
    private OnDialogSubmitClickListener onDialogSubmitClickListener;

    public VersionDialog(@NonNull Context context, boolean isForce, String text) {
        super(context, R.style.DialogFullStyle);
        this.isForce = isForce;
        this.message = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version);
        ButterKnife.bind(this);
        // isForce is fixed at construction, so the mode set here cannot change later.
        if (isForce) {
            ivVersionCancel.setVisibility(View.GONE);
            // With cancel hidden and setCancelable(false), submit is the only on-screen way out;
            // for isForce true there is no cancel view and the back key is ignored.
            setCancelable(false);
        } else {
            setCancelable(true);
            ivVersionCancel.setVisibility(View.VISIBLE);
            ivVersionCancel.setOnClickListener(view -> dismiss());
        }
        // The listener runs before dismiss(), and dismiss() follows even in forced mode, so what
        // happens next is up to the listener.
        ivVersionSubmit.setOnClickListener(view -> {
            if (onDialogSubmitClickListener != null) {
                onDialogSubmitClickListener.onSubmitClick();
            }
            dismiss();
        });
        tvVersionInfo.setText(message);
    }

    public void setOnDialogSubmitClickListener(OnDialogSubmitClickListener onDialogSubmitClickListener) {
        this.onDialogSubmitClickListener = onDialogSubmitClickListener;
    }

    public interface OnDialogSubmitClickListener {
        void onSubmitClick();
    }
}
