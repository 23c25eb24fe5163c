package com.ralbeto.tbk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.ralbeto.tbk.R;

/**
 * Dialog in the app's style: on creation it sets getResLayoutId, binds the views and calls init,
 * so subclasses may set their fields after super(context) and read them in init.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        // Every dialog takes R.style.DialogStyle; this constructor offers no other theme.
        super(context, R.style.DialogStyle);
    }

    protected abstract int getResLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate rather than the constructor, so views exist only once the
        // dialog is created.
        setContentView(getResLayoutId());
        ButterKnife.bind(this);
        // Runs after binding, so bound views are set.
        init();
    }
}
