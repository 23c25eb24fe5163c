/*
 * Confirmation dialog that shows an optional message and calls back only when the OK view is
 * tapped. Cancel, a tap on the root view, or OK all dismiss it.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.utils.StringUtils;

public class DeleteDialog extends Dialog {

    private OnDialogOkClickListener onDialogOkClickListener;
    private String message;

    /**
     * With no message, the text set in the layout is kept.
     */
    public DeleteDialog(@NonNull Context context) {
        super(context, R.style.DialogFullStyle);
    }

    public DeleteDialog(@NonNull Context context, String message) {
        super(context, R.style.DialogFullStyle);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);

        TextView textView = findViewById(R.id.tv_message);
        // A null or empty message leaves the layout's own text in place, going by the
        // StringUtils.isEmpty name.
        if (!StringUtils.isEmpty(message)) {
            textView.setText(message);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Tapping the root area behaves like cancel: it dismisses and calls no listener.
        findViewById(R.id.root).setOnClickListener(v -> dismiss());

        // Dismisses first and then calls the listener if one is set, so OK with no listener just
        // closes the dialog.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (null != onDialogOkClickListener)
                onDialogOkClickListener.okClick();
        });
    }

    /**
     * May be set before or after show, since the click handler reads the field when the click
     * happens.
     */
    public void setOnDialogOkClickListener(OnDialogOkClickListener onDialogOkClickListener) {
        this.onDialogOkClickListener = onDialogOkClickListener;
    }

    public interface OnDialogOkClickListener {
        void okClick();
    }
}
