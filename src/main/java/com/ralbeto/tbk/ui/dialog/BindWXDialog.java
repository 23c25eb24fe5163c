/*
 * A dialog asking the user to bind WeChat, with a close image and a bind button. It supplies its
 * layout and its click setup by overriding getResLayoutId and init. Close simply dismisses. Bind
 * removes the dismiss listener, dismisses, and then calls the optional click listener.
 */
package com.ralbeto.tbk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseDialog;

public class BindWXDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    public BindWXDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        ivClose.setOnClickListener(view -> dismiss());
        tvBind.setOnClickListener(view -> {
            // Removing the dismiss listener first stops a caller's dismiss handler from running
            // when the user chooses to bind; the close path still runs it.
            setOnDismissListener(null);
            dismiss();
            // The listener runs after dismiss, so it acts with the dialog already closing.
            if (onDialogClickListener != null) {
                onDialogClickListener.onClick();
            }
        });
    }


    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClick();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.dialog_bindwx;
    }

}
