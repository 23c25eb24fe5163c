/*
 * Loads one page of the share list from ShareModels and passes the outcome to an OnDateListener.
 * The request runs on an IO thread, and every callback arrives on the main thread, so listeners
 * may update views directly. Each callback of BaseErrorObserver is forwarded one-to-one.
 */
package com.ralbeto.tbk.ui.fragment.share;

import com.ralbeto.tbk.bean.ShareDataBean;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.ShareModels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SharePresenter {


    /**
     * type and page go to getCircleList unchanged; callers number pages from 1.
     */
    public static void requestData(int type, int page, OnDateListener onDateListener) {
        ShareModels.getInstance().getCircleList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<List<ShareDataBean>>() {
                    @Override
                    public void error(String msg) {
                        onDateListener.error(msg);
                    }

                    @Override
                    public void noNet() {
                        onDateListener.noNet();
                    }

                    @Override
                    public void onNext(List<ShareDataBean> entity) {
                        onDateListener.onNext(entity);
                    }

                    @Override
                    public void onNext() {
                        // The no-argument onNext forwards null, so OnDateListener.onNext can
                        // receive null rather than a list.
                        onDateListener.onNext(null);
                    }

                });
    }

    /**
     * The outcomes of a request are reported through these callbacks: error with a message, noNet,
     * or onNext with the page's items.
     */
    public interface OnDateListener {
        void error(String msg);

        void noNet();

        void onNext(List<ShareDataBean> entity);
    }

}
