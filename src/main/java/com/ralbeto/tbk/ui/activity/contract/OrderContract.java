/*
 * Declares a paged list of OrderGoodsBean rows: request (optionally with a loading indicator),
 * reFrishRequest and loadMore on the presenter, with setData replacing and addData appending rows
 * in the View.
 */
package com.ralbeto.tbk.ui.activity.contract;

import com.ralbeto.tbk.base.BaseContract;
import com.ralbeto.tbk.bean.OrderGoodsBean;

import java.util.List;

public interface OrderContract extends BaseContract {

    interface Presenter extends BasePresenter<View> {

        void request(boolean isShowLoad);

        void reFrishRequest();

        void loadMore();
    }

    interface View extends BaseView {

        void setData(List<OrderGoodsBean> beans);

        void addData(List<OrderGoodsBean> beans);
    }
}
