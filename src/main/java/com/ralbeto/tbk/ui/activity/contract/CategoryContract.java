/*
 * Pairs a category screen with its presenter: the View supplies a menu id for questMenu and
 * accepts either a list of menu categories for its tabs or setNullTabLayout for the empty state.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.AppMenuCateBean;

import java.util.List;

public interface CategoryContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void questMenu();

    }

    interface View extends BaseView {


        int getMenuId();

        void setTabLayoutData(List<AppMenuCateBean> menuCates);

        void setNullTabLayout();
    }


}
