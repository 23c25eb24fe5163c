/*
 * Declares a level-up screen: the presenter's getLevelGoods takes a position, and the View accepts
 * a switch bean for its title image, a list of UpLevelBean for set-meal buttons, a goods bean, and
 * finish.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelGoodsBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;

import java.util.List;

public interface UpLevelContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void getUpLevelCondition();

        void getLevelSetMeal();

        void getLevelGoods(int position);

    }

    interface View extends BaseView {

        void setLevelTitleImage(UpLevelSwitchBean upLevelBeans);

        void setSetMealBtn(List<UpLevelBean> upLevelBeans);

        void setUpGoods(UpLevelGoodsBean levelGoodsBeans);

        void finish();
    }
}
