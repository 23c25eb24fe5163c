/*
 * Empty contract pairing a View and a Presenter with no members beyond the base ones.
 */
package com.ralbeto.tbk.ui.fragment.home.contract;

import com.ralbeto.tbk.base.BaseContract;

public interface LikeContract extends BaseContract {
     interface View extends BaseContract.BaseView{

     }
     interface Presenter extends BaseContract.BasePresenter<View>{

     }
}
