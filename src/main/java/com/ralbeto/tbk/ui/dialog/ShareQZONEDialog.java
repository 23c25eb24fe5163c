/*
 * Full-screen prompt with an open view inside a layout. Tapping open calls the registered listener
 * and then dismisses; tapping the layout only dismisses. ShareMeterialDialog shows it from the
 * onError of its shareQZone listener.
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

public class ShareQZONEDialog extends Dialog {


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    /**
     * Optional, and read only when open is tapped, so it may be set before or after show().
     */
    OnOpenClickListener listener;

    public ShareQZONEDialog(@NonNull Context context) {
        super(context, R.style.DialogFullStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qzone_share);
        init();
    }

    protected void init() {
        ButterKnife.bind(this);
        // The listener call comes before dismiss(); with no listener the tap only closes the
        // dialog.
        tvOpen.setOnClickListener(view -> {
            if (listener != null) listener.openClick();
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
