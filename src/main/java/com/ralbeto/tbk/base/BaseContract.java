package com.ralbeto.tbk.base;

import android.content.Context;

/**
 * Base of every screen contract: the view methods all presenters call, and the presenter's
 * attach/detach.
 */
public interface BaseContract {

    /**
     * V is the view type the presenter drives.
     */
    interface BasePresenter<V extends BaseView> {

        /**
         * Holds the view and registers the presenter with MyApp for user changes.
         */
        void attachView(V view);

        /**
         * Drops the view and unregisters from MyApp.
         */
        void detachView();
    }

    interface BaseView {

        void showLoading();

        void hideLoading();

        void showToast(String msg);

        void showNoNet();

        void showFailed(String msg);

        void showSuccess(String msg);

        /**
         * Gives presenters a context without tying them to an activity type.
         */
        Context getContext();

        /**
         * Each screen decides what retrying reloads.
         */
        void onRetry();
    }
}
