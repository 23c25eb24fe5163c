/*
 * Full-screen loading dialog that by default appears only after a 500 ms delay, so short
 * operations that dismiss it first never show it. A dismiss that arrives before the delayed show
 * clears a flag that the timer checks. Callers can turn off the delay or set a background color.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoadingDialog extends Dialog {
    View layout;
    /**
     * When true, show() waits 500 ms before displaying; when false, it shows at once.
     */
    private boolean isTimer = true;
    /**
     * Cleared by a dismiss while not yet showing. Nothing sets it back to true, so afterwards
     * every timed show on this instance does nothing.
     */
    private boolean isShow = true;
    Long time = System.currentTimeMillis();
    /**
     * 0 means keep the layout's background; any other value replaces it.
     */
    int color;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogFullStyle);

    }

    public LoadingDialog(@NonNull Context context,int color) {
        super(context, R.style.DialogFullStyle);
        this.color=color;
    }

    public LoadingDialog(@NonNull Context context, boolean isTimer) {
        super(context, R.style.DialogFullStyle);
        this.isTimer = isTimer;
    }

    public LoadingDialog(@NonNull Context context,boolean isTimer,int color) {
        super(context, R.style.DialogFullStyle);
        this.isTimer = isTimer;
        this.color=color;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = View.inflate(getContext(), R.layout.dialog_loading, null);
        if (color != 0) {
            layout.setBackgroundColor(color);
        }
        setContentView(layout);
    }
    
    @Override
    public void dismiss() {
        // Example: show() then dismiss() 200 ms later finds the dialog not yet showing, so only
        // isShow becomes false and the timer firing at 500 ms skips the show. dismiss() after 600
        // ms finds it showing and closes it normally.
        if (isShowing()) {
            super.dismiss();
        } else {
            isShow = false;
        }
    }

    @Override
    public void show() {
        if (isTimer) {
            // The timer waits off the main thread, and the show runs on the main thread via
            // observeOn.
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (isShow) {
                            // Any exception from showing is swallowed, so a show that fails just
                            // leaves the dialog hidden.
                            try {
                                LoadingDialog.super.show();
                            } catch (Exception e) {
                            }
                        }
                    }).doOnError(throwable -> {
                // Errors from the stream itself are logged and not rethrown.
                Loge.log(throwable.getMessage());
            }).subscribe();
        } else {
            try {
                // Same swallowing of show failures as the timed path, without the isShow check.
                super.show();
            } catch (Exception e) {
            }
        }
    }
}
