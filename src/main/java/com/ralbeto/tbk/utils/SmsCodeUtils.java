/*
 * Sends an SMS verification code for a phone number and turns the send button into a 60-second
 * countdown. sendCode checks the number, disables the button and asks UserModels to send the code.
 * A successful reply starts the countdown, which sets the button text every second through
 * setTimer and restores it at the end. The subscription and the current tick sit in static fields
 * shared by all callers, so only one countdown runs at a time; stopTimer cancels it.
 */
package com.ralbeto.tbk.utils;

import android.widget.TextView;
import android.widget.Toast;

import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.UserModels;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SmsCodeUtils {
    /**
     * Non-null exactly while a countdown runs; startTime checks it to refuse a second countdown.
     */
    private static Disposable disposable;
    public static long time = 0;

    /**
     * Returns -1 without touching the view when PhoneUtils rejects the number, otherwise 0 as soon
     * as the request is started.
     */
    public static int sendCode(String phone, TextView tvSendCode,int type) {
        if (!PhoneUtils.isMatch(phone)) {
            return -1;
        }
        tvSendCode.setEnabled(false);
        tvSendCode.setText("正在发送");
        UserModels.getInstance().sendCode(phone,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> tvSendCode.setEnabled(true)).subscribe(new BaseErrorObserver<String>() {

            @Override
            public void error(String msg) {
                try {
                    Toast.makeText(tvSendCode.getContext(), msg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
                tvSendCode.setText(StringConstant.TEXT_GET_CODE);
                tvSendCode.setEnabled(true);
            }

            @Override
            public void noNet() {
                tvSendCode.setEnabled(true);
            }

            @Override
            public void onNext() {
                // The countdown starts only after the server has accepted the request.
                startTime(tvSendCode);
            }
        });
        return 0;
    }

    private static void startTime(TextView tvSendCode) {
        if (disposable == null) {
            // Emits 0 to 59, the first value at once and then one per second. setTimer therefore
            // shows 60s, 59s, down to 1s, and completion restores the button text.
            disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnError(e -> {
                setTimer(tvSendCode,-1);
                time=0;
            }).doOnNext(l -> {
                setTimer(tvSendCode,l.intValue());
                time=l;
            }).doOnComplete(() -> {
                setTimer(tvSendCode,-1);
                time=0;
            }).subscribe();
        }
    }
    /**
     * Inside this method, time is the parameter, not the static field. Any negative value resets
     * the button and stops the countdown.
     */
    private static void setTimer(TextView tvSendCode,int time){
        if (time>=0) {
            tvSendCode.setText(60 - time + "s");
        }else{
            tvSendCode.setText(StringConstant.TEXT_GET_CODE);
            tvSendCode.setEnabled(true);
            stopTimer();
        }
    }

    /**
     * Can be called when no countdown is running, in which case it does nothing. Clearing
     * disposable lets the next startTime begin a new countdown.
     */
    public static void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            time = 0;
        }
    }
}
