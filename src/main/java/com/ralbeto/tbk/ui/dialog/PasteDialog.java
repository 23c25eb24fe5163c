/*
 * Dialog that shows a given text and offers to act on it. Cancel and OK both pass through a click
 * guard and dismiss, and OK then notifies an optional listener. Every dismissal, however it
 * happens, passes an empty string to ShareUtils.copyToClip.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.ShareUtils;

public class PasteDialog extends Dialog {
    String msg;
    @BindView(R.id.tv_paste)
    TextView tvPaste;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    public PasteDialog(@NonNull Context context, String msg) {
        // Uses DialogStyle, unlike the full-screen style of the other dialogs in this package.
        super(context, R.style.DialogStyle);
        this.msg = msg;
    }

    /**
     * Returns the text passed to the constructor.
     */
    public String getMsg() {
        return msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound right after the content view is set, so they are usable from here on.
        setContentView(R.layout.dialog_search);
        ButterKnife.bind(this);
        tvPaste.setText(msg);
        // Runs on every dismissal, including back press and the two buttons, not only on cancel.
        setOnDismissListener(dialog -> {
            ShareUtils.copyToClip("");
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        // When ClickUtils.clickValid rejects a click, the method returns without dismissing or
        // calling back.
        if (!ClickUtils.clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Dismisses, then calls onOkClick if a listener is set; cancel only dismisses.
            case R.id.tv_ok:
                dismiss();
                if (onOkListener != null) {
                    onOkListener.onOkClick();
                }
                break;
        }
    }

    public void setOnOkListener(OnOkClickListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    /**
     * Null until setOnOkListener is called; OK still dismisses without it.
     */
    private OnOkClickListener onOkListener;

    public interface OnOkClickListener {
        public void onOkClick();
    }
}
