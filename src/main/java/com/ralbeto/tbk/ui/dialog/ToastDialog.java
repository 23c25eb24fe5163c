/*
 * One-line notice on BaseDialog: init puts the title into tvTitle and makes the OK view dismiss
 * the dialog, then call the optional OnOkListener.
 */
package com.ralbeto.tbk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseDialog;

public class ToastDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Read when OK is tapped, so it can be set at any time before that; when null, OK only
     * dismisses.
     */
    OnOkListener onOkListener;

    private final String title;

    public ToastDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void init() {
        tvTitle.setText(title);
        tvOk.setOnClickListener(view -> {
            dismiss();
            if (onOkListener != null) onOkListener.okclick();
        });
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.dialog_toast;
    }

    public interface OnOkListener {
        void okclick();
    }
}
