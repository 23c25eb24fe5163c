/*
 * Two-button prompt that shows a title and reports which button was tapped through an optional
 * listener. Either button notifies the listener first and then dismisses.
 */
package com.ralbeto.tbk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseDialog;

public class MessageDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Title text shown in tvTitle; it is fixed at construction.
     */
    private final String title;

    public MessageDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.dialog_message;
    }

    /**
     * Relies on tvTitle, tvCancel and tvOk being bound before init runs; this class does not bind
     * them itself.
     */
    @Override
    protected void init() {
        tvTitle.setText(title);
        // Calls cancel only if a listener is set, then dismisses in every case.
        tvCancel.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.cancel();
            }
            dismiss();
        });
        // Same order for OK: submit is called first, then the dialog closes.
        tvOk.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.submit();
            }
            dismiss();
        });
    }

    /**
     * Optional; with none set, both buttons just dismiss.
     */
    OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * cancel and submit map one-to-one to the two buttons.
     */
    public interface OnDialogClickListener {
        void cancel();

        void submit();
    }
}
