package com.ralbeto.tbk.base;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Screen with a presenter: after initView the presenter from initPresenter (may be null) is
 * attached, then preInit runs. The presenter is detached when the screen is destroyed.
 */
public abstract class BaseMVPActivity<P extends BaseContract.BasePresenter> extends BaseActivity implements BaseContract.BaseView {

    /**
     * Null when initPresenter returns null, so check it before use.
     */
    protected P mPresenter;

    /**
     * The loading dialog the screens show in showLoading and close in hideLoading.
     */
    protected Dialog dialog;

    /**
     * Called after initView, so it may use bound views.
     */
    protected abstract P initPresenter();

    /**
     * Runs after the presenter is attached, so it may ask the presenter to load.
     */
    public abstract void preInit();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // super sets the layout, binds the views and runs initView first.
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        preInit();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy takes the presenter out of MyApp before the activity
        // leaves its list.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showNoNet() {
        showToast("访问超时，请检查网络!");
    }

    /**
     * Only the message is passed here; the screens that want a toast call showToast themselves.
     */
    @Override
    public void showFailed(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
        showToast(msg);
    }
}
