/*
 * Declares the two roles for the home screen: a presenter that gets, refreshes or clears the top
 * category data, and a view that receives it.
 */
package com.ralbeto.tbk.ui.fragment.main.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.ItemCateBean;

public interface HomeContract extends BaseContract {
    interface  Presenter extends BasePresenter<View>{
        void getTopBeans();
        void refreshTopBeans();
        void clearBean();
    }
    interface View extends BaseView {
        void setTopBeans(ItemCateBean itemCateBeans);
    }
}
