/*
 * Ties a presenter to the fragment's lifecycle: onCreate builds it once, onViewCreated attaches
 * this fragment as its view, and onDestroyView and onDestroy detach it. The BaseView reports
 * become toasts.
 */
package com.ralbeto.tbk.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fragment with a presenter. The presenter is made once per fragment (initPresenter may return
 * null), so data it holds outlives a rebuilt view; it is attached each time the view is created
 * and detached when the view is destroyed.
 */
public abstract class BaseMVPFragment<P extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.BaseView {

    protected P mPresenter;

    protected abstract P initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only filled while null, so a presenter already set is never replaced.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // detachView thus runs twice when the view and the fragment are destroyed together: once
        // in onDestroyView, once here.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showNoNet() {
        showToast("访问超时，请检查网络!");
    }

    @Override
    public void showFailed(String msg) {
    }

    @Override
    public void showSuccess(String msg) {
        showToast(msg);
    }
}
