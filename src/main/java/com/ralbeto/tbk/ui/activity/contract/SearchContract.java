/*
 * Declares a goods search: search and loadmore both take the query text, which the View also
 * exposes through getContent; setData replaces results, addData appends them, and the View offers
 * refreshFinish.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.GoodsItemBean;

import java.util.List;

public interface SearchContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void search(String content);

        void loadmore(String content);

    }

    interface View extends BaseView {
        String getContent();

        void setData(List<GoodsItemBean.ResultsBean> resultsBeans);

        void addData(List<GoodsItemBean.ResultsBean> resultsBeans);

        void refreshFinish();

    }
}
