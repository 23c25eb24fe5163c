/*
 * Full-screen prompt that ShareMeterialDialog.shareWxQuan opens when there is not exactly one
 * image. Tapping the open view runs the registered OnOpenClickListener, if there is one, and then
 * dismisses. Tapping the surrounding layout dismisses without calling it.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbeto.tbk.R;

public class ShareWxDialog extends Dialog {


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    /**
     * Read only at click time, so setListener may be called after show().
     */
    OnOpenClickListener listener;

    public ShareWxDialog(@NonNull Context context) {
        super(context,R.style.DialogFullStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_share);
        init();
    }

    protected void init() {
        // Runs from onCreate after setContentView, so ll and tvOpen are bound before their
        // listeners are attached.
        ButterKnife.bind(this);
        tvOpen.setOnClickListener(view -> {
            if (listener != null){
                listener.openClick();
            }
            dismiss();
        });
        ll.setOnClickListener(view -> dismiss());
    }

    public void setListener(OnOpenClickListener listener) {
        this.listener = listener;
    }

    public interface OnOpenClickListener {
        void openClick();
    }
}
