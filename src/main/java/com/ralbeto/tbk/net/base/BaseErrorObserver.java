/*
 * Base RxJava observer that sorts a failed request into one of three callbacks. Timeouts, refused
 * connections and unknown hosts go to noNet(). A SuccessException, meaning a successful response
 * with no data, goes to the no-argument onNext(). Everything else becomes a short text passed to
 * error(). Subclasses must implement error and noNet and may override either onNext, while
 * onSubscribe and onComplete do nothing.
 */
package com.ralbeto.tbk.net.base;

import com.google.gson.JsonSyntaxException;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.utils.Loge;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseErrorObserver<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof TimeoutException | e instanceof SocketTimeoutException
                | e instanceof ConnectException) {
            noNet();
            return;
        }
        if (e instanceof SuccessException) {
            onNext();
            return;
        }
        String message = "";
        if (e instanceof JsonSyntaxException) {
            Loge.log(e.getMessage());
            message = "接口数据异常！";
        } else if (e instanceof UnknownHostException) {
            noNet();
            return;
        } else {
            //友盟统计  接口异常
            MobclickAgent.reportError(MyApp.getInstance(), e);
            message = e.getMessage();
            // Drops the API and user suffixes that ResultFilter joins on with colons, so "Out of
            // stock:X-getItems:42-" is shown as "Out of stock".
            if (message != null && message.contains(":")) {
                message = message.split(":")[0];
            }
        }

        error(message);
    }

    public void onNext() {

    }

    @Override
    public void onComplete() {

    }




    public abstract void error(String message);

    public abstract void noNet();


}
