/*
 * Declares the home feed screen contract: the View takes banner, menu, scrolling message, hot and
 * goods data plus loading and ad visibility calls, and the Presenter fetches, refreshes and pages
 * that data and exposes its cached lists.
 */
package com.ralbeto.tbk.ui.fragment.home.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.GoodsItemBean;
import com.ralbeto.tbk.bean.MessageBean;

import java.util.List;

public interface ChioicenessContract extends BaseContract {
    interface View extends BaseContract.BaseView {
        /**
         * Receives the top and center ad lists together, so both are set in one call.
         */
        void setBannerData(List<AppMenuBean> list_top, List<AppMenuBean> list_center);
        void setAutoTextViewData(List<MessageBean> textViewData);
        void setRecyclerData(GoodsItemBean recyclerData);
        void setHotBean(GoodsItemBean bean);
        void  setAppMenu(List<AppMenuBean> appMenu);
        void refreshFinish();
        void loadMoreBean(GoodsItemBean bean);
        void hideHot();
        void hideAD();
        void showAD();
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        List<AppMenuBean> getAdverCenterBeans();
        void firstQuestData();
        void refreshData();
        void loadMoreData();
        void questMessage();
        GoodsItemBean getGoodsBeans();
        List<AppMenuBean> getAppMenuBeanList();
    }
}
