package com.ralbeto.tbk.base;

import com.ralbeto.tbk.config.MyApp;

/**
 * Holds the attached view in mView (null once detached). While attached the presenter is
 * registered with MyApp, which calls userChanged when the signed-in user changes.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    /**
     * Stops attachView from adding the presenter to MyApp twice when it runs for each new fragment
     * view.
     */
    private boolean registered;

    public BasePresenter() {
    }

    @Override
    public void attachView(V view) {
        mView = view;
        if (!registered) {
            MyApp.getInstance().addPresenter(this);
            registered = true;
        }
    }

    @Override
    public void detachView() {
        // mView is null after this, so code that runs later must check it.
        mView = null;
        if (registered) {
            MyApp.getInstance().removePresenter(this);
            registered = false;
        }
    }

    /**
     * Called by MyApp after the user was set, saved or removed; nothing by default.
     */
    public void userChanged() {
    }
}
