/*
 * Message dialog on BaseDialog with a title, body text and an OK view, using the layout returned
 * by getResLayoutId. init copies the two strings into their views and wires OK, so it needs the
 * bound views. Tapping OK dismisses the dialog and then runs the optional OnOkListener.
 */
package com.ralbeto.tbk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseDialog;

public class TitleMessageDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Optional; when null, OK only closes the dialog.
     */
    OnOkListener onOkListener;

    private final String title;
    private final String content;

    public TitleMessageDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void init() {
        tvTitle.setText(title);
        tvContent.setText(content);
        // dismiss() runs before the listener, so the listener is called after the dialog has begun
        // closing.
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
        return R.layout.dialog_titlemsg;
    }

    public interface OnOkListener {
        void okclick();
    }
}
