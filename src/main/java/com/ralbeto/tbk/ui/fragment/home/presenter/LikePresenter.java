/*
 * Presenter for the like screen that adds nothing to the base presenter.
 */
package com.ralbeto.tbk.ui.fragment.home.presenter;

import com.ralbeto.tbk.base.BasePresenter;
import com.ralbeto.tbk.ui.fragment.home.contract.LikeContract;

public class LikePresenter extends BasePresenter<LikeContract.View> implements LikeContract.Presenter {
}
